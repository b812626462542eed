package com.kakao.rocket.v3.ui.activity;

/**
 * Entry point that injects the fields of a ChatRoomRadioSelectActivity.
 */
public interface ChatRoomRadioSelectActivity_GeneratedInjector {
  void injectChatRoomRadioSelectActivity(ChatRoomRadioSelectActivity chatRoomRadioSelectActivity);
}
