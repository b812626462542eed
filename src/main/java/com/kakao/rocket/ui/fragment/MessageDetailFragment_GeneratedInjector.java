/*
 * Declares one method that takes a MessageDetailFragment to inject into.
 */
package com.kakao.rocket.ui.fragment;

public interface MessageDetailFragment_GeneratedInjector {
  void injectMessageDetailFragment(MessageDetailFragment messageDetailFragment);
}
