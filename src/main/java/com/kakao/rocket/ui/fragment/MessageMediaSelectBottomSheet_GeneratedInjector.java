/*
 * Declares one method that takes a MessageMediaSelectBottomSheet to inject into.
 */
package com.kakao.rocket.ui.fragment;

public interface MessageMediaSelectBottomSheet_GeneratedInjector {
  void injectMessageMediaSelectBottomSheet(MessageMediaSelectBottomSheet messageMediaSelectBottomSheet);
}
