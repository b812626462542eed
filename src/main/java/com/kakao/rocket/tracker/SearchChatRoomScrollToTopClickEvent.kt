package com.kakao.rocket.tracker

/**
 * Matches SearchChatLogScrollToTopClickEvent and SearchMessageScrollToTopClickEvent except for the tab segment in its name.
 */
data object SearchChatRoomScrollToTopClickEvent : Action(SearchChatRoomPage, "검색_채팅방탭_상단이동_클릭", listOf("하단"))
