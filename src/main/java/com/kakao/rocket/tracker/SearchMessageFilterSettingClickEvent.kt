package com.kakao.rocket.tracker

/**
 * Message-tab counterpart of SearchChatRoomFilterSettingClickEvent, with the same "필터" tag.
 */
data object SearchMessageFilterSettingClickEvent : Action(SearchMessagePage, "검색_메시지탭_필터설정_클릭", listOf("필터"))
