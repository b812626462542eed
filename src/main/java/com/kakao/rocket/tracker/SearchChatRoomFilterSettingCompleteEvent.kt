package com.kakao.rocket.tracker

/**
 * Omits the tag list, so Action's default or overload supplies it.
 */
data object SearchChatRoomFilterSettingCompleteEvent : Action(SearchChatRoomPage, "검색_채팅방탭_필터설정_완료")
