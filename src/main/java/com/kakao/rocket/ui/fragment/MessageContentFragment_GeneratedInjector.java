/*
 * Declares one method that takes a MessageContentFragment to inject into.
 */
package com.kakao.rocket.ui.fragment;

public interface MessageContentFragment_GeneratedInjector {
  void injectMessageContentFragment(MessageContentFragment messageContentFragment);
}
