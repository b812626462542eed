package com.kakao.rocket.v3.ui.activity;

/**
 * Entry point that injects the fields of a ChatOperationTimeSettingActivity.
 */
public interface ChatOperationTimeSettingActivity_GeneratedInjector {
  void injectChatOperationTimeSettingActivity(ChatOperationTimeSettingActivity chatOperationTimeSettingActivity);
}
