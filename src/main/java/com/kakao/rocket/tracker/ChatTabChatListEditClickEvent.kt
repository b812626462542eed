/*
 * Tracks the chat list edit click on the chat list page, tagged as a header item.
 */
package com.kakao.rocket.tracker

data object ChatTabChatListEditClickEvent : Action(ChatListPage, "채팅목록_편집_클릭", listOf("헤더"))
