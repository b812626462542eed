package com.kakao.rocket.tracker

/**
 * Follows the same "상단이동_클릭" name and "하단" tag as SearchChatRoomScrollToTopClickEvent.
 */
data object SearchChatLogScrollToTopClickEvent : Action(SearchChatLogPage, "검색_채팅내용탭_상단이동_클릭", listOf("하단"))
