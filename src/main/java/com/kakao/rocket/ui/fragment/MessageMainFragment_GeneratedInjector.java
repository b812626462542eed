/*
 * Declares one method that takes a MessageMainFragment to inject into.
 */
package com.kakao.rocket.ui.fragment;

public interface MessageMainFragment_GeneratedInjector {
  void injectMessageMainFragment(MessageMainFragment messageMainFragment);
}
