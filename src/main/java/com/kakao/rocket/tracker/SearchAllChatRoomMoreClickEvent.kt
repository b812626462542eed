package com.kakao.rocket.tracker

/**
 * Its tags name chat-room results, but it is logged on SearchAllPage.
 */
data object SearchAllChatRoomMoreClickEvent : Action(SearchAllPage, "검색_전체탭_채팅방_더보기_클릭", listOf("검색결과", "채팅방_검색결과"))
