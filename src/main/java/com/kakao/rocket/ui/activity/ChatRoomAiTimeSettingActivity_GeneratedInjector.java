package com.kakao.rocket.ui.activity;

/**
 * Entry point that injects the fields of a ChatRoomAiTimeSettingActivity.
 */
public interface ChatRoomAiTimeSettingActivity_GeneratedInjector {
  void injectChatRoomAiTimeSettingActivity(ChatRoomAiTimeSettingActivity chatRoomAiTimeSettingActivity);
}
