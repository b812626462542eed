/*
 * Interface that Hilt_ChatRoomTitleMemoEditActivity casts its component to in order to inject a
 * ChatRoomTitleMemoEditActivity.
 */
package com.kakao.rocket.chatroom.ui;

public interface ChatRoomTitleMemoEditActivity_GeneratedInjector {
  void injectChatRoomTitleMemoEditActivity(
      ChatRoomTitleMemoEditActivity chatRoomTitleMemoEditActivity);
}
