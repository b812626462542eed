/*
 * Interface that Hilt_NewChatRoomActivity casts its component to in order to inject a
 * NewChatRoomActivity.
 */
package com.kakao.rocket.chatroom.ui;

public interface NewChatRoomActivity_GeneratedInjector {
  void injectNewChatRoomActivity(NewChatRoomActivity newChatRoomActivity);
}
