package com.kakao.rocket.v3.ui.activity;

/**
 * Entry point that injects the fields of a ChatRoomLabelManageActivity.
 */
public interface ChatRoomLabelManageActivity_GeneratedInjector {
  void injectChatRoomLabelManageActivity(ChatRoomLabelManageActivity chatRoomLabelManageActivity);
}
