package com.kakao.rocket.tracker

/**
 * Tagged "제스처_액션" alongside "검색결과", the same pair as SearchChatRoomLeaveCompleteEvent.
 */
data object SearchChatRoomReadClickEvent : Action(SearchChatRoomPage, "검색_채팅방탭_읽음_클릭", listOf("검색결과", "제스처_액션"))
