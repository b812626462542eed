/*
 * Declares one method that takes a MessageButtonSelectBottomSheet to inject into.
 */
package com.kakao.rocket.ui.fragment;

public interface MessageButtonSelectBottomSheet_GeneratedInjector {
  void injectMessageButtonSelectBottomSheet(
      MessageButtonSelectBottomSheet messageButtonSelectBottomSheet);
}
