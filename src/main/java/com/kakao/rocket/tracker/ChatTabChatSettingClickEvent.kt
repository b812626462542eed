/*
 * Tracks the chat settings click on the chat list page, tagged as a header item.
 */
package com.kakao.rocket.tracker

data object ChatTabChatSettingClickEvent : Action(ChatListPage, "채팅_설정_클릭", listOf("헤더"))
