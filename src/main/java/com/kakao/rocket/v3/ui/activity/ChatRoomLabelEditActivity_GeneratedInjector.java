package com.kakao.rocket.v3.ui.activity;

/**
 * Entry point that injects the fields of a ChatRoomLabelEditActivity.
 */
public interface ChatRoomLabelEditActivity_GeneratedInjector {
  void injectChatRoomLabelEditActivity(ChatRoomLabelEditActivity chatRoomLabelEditActivity);
}
