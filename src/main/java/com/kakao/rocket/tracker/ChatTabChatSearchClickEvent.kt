package com.kakao.rocket.tracker

/**
 * Chat search click. It has the same page and "헤더" list as ChatTabMainMenuClickEvent.
 */
data object ChatTabChatSearchClickEvent : Action(ChatListPage, "채팅_검색_클릭", listOf("헤더"))
