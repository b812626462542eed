package com.kakao.rocket.tracker

/**
 * Message-tab counterpart of the SearchChatRoom9 and SearchChatLog2 events.
 */
data object SearchMessage3 : Action(SearchMessagePage, "검색_메시지탭_상단이동_클릭", listOf("하단"))
