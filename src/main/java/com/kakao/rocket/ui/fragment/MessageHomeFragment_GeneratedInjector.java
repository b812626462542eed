/*
 * Declares one method that takes a MessageHomeFragment to inject into.
 */
package com.kakao.rocket.ui.fragment;

public interface MessageHomeFragment_GeneratedInjector {
  void injectMessageHomeFragment(MessageHomeFragment messageHomeFragment);
}
