package com.kakao.rocket.v3.ui.activity;

/**
 * Entry point that injects the fields of a ChatRoomAddToExistingGroupActivity.
 */
public interface ChatRoomAddToExistingGroupActivity_GeneratedInjector {
  void injectChatRoomAddToExistingGroupActivity(ChatRoomAddToExistingGroupActivity chatRoomAddToExistingGroupActivity);
}
