package com.kakao.rocket.tracker

/**
 * A "_완료" event tagged only "검색결과", without the gesture tag.
 */
data object SearchChatRoomUnblockIconCompleteEvent : Action(SearchChatRoomPage, "검색_채팅방탭_차단해제아이콘_완료", listOf("검색결과"))
