/*
 * Hilt entry point whose one method injects a ChatRoomListFragment's dependencies.
 */
package com.kakao.rocket.ui.fragment;

public interface ChatRoomListFragment_GeneratedInjector {
  void injectChatRoomListFragment(ChatRoomListFragment chatRoomListFragment);
}
