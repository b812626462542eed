/*
 * Declares the hook Hilt calls to inject fields into a ChatRoomActivity.
 */
package com.kakao.rocket.chatroom.ui;

public interface ChatRoomActivity_GeneratedInjector {
  void injectChatRoomActivity(ChatRoomActivity chatRoomActivity);
}
