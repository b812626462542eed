/*
 * Tracks the chat list filter click on the chat list page, with no extra tags.
 */
package com.kakao.rocket.tracker

data object ChatTabChatListFilterClickEvent : Action(ChatListPage, "채팅목록_필터_클릭")
