package com.kakao.rocket.tracker

/**
 * Tagged "필터", matching the message tab's filter click in SearchMessageFilterSettingClickEvent.
 */
data object SearchChatRoomFilterSettingClickEvent : Action(SearchChatRoomPage, "검색_채팅방탭_필터설정_클릭", listOf("필터"))
