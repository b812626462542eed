/*
 * Declares one method that takes a MessageListFragment to inject into.
 */
package com.kakao.rocket.ui.fragment;

public interface MessageListFragment_GeneratedInjector {
  void injectMessageListFragment(MessageListFragment messageListFragment);
}
