/*
 * Declares one method that takes a MessageAdSettingBottomSheet to inject into.
 */
package com.kakao.rocket.ui.fragment;

public interface MessageAdSettingBottomSheet_GeneratedInjector {
  void injectMessageAdSettingBottomSheet(MessageAdSettingBottomSheet messageAdSettingBottomSheet);
}
