/*
 * Declares one method that takes a MessageInputBottomSheet to inject into.
 */
package com.kakao.rocket.ui.fragment;

public interface MessageInputBottomSheet_GeneratedInjector {
  void injectMessageInputBottomSheet(MessageInputBottomSheet messageInputBottomSheet);
}
