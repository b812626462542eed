package com.kakao.rocket.tracker

/**
 * A completion event carrying the same two tags as SearchChatRoomReadClickEvent.
 */
data object SearchChatRoomLeaveCompleteEvent : Action(SearchChatRoomPage, "검색_채팅방탭_나가기_완료", listOf("검색결과", "제스처_액션"))
