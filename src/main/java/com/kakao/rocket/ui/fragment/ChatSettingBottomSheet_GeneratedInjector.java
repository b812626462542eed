/*
 * Hilt entry point whose one method injects a ChatSettingBottomSheet's dependencies.
 */
package com.kakao.rocket.ui.fragment;

public interface ChatSettingBottomSheet_GeneratedInjector {
  void injectChatSettingBottomSheet(ChatSettingBottomSheet chatSettingBottomSheet);
}
