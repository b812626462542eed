/*
 * Declares one method that takes a MessageButtonInfoBottomSheet to inject into.
 */
package com.kakao.rocket.ui.fragment;

public interface MessageButtonInfoBottomSheet_GeneratedInjector {
  void injectMessageButtonInfoBottomSheet(
      MessageButtonInfoBottomSheet messageButtonInfoBottomSheet);
}
