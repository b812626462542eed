package com.kakao.rocket.v3.ui.activity;

/**
 * Entry point that injects the fields of a ChatRoomAddToNewGroupActivity.
 */
public interface ChatRoomAddToNewGroupActivity_GeneratedInjector {
  void injectChatRoomAddToNewGroupActivity(ChatRoomAddToNewGroupActivity chatRoomAddToNewGroupActivity);
}
