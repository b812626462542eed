package com.kakao.rocket.tracker

/**
 * Message-tab counterpart of the SearchChatRoomScrollToTopClickEvent and SearchChatLogScrollToTopClickEvent events.
 */
data object SearchMessageScrollToTopClickEvent : Action(SearchMessagePage, "검색_메시지탭_상단이동_클릭", listOf("하단"))
