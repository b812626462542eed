package com.kakao.rocket.tracker

/**
 * Same "서브탭" tag as the other SearchCommon tab-click events.
 */
data object SearchCommonChatRoomTabClickEvent : Action(SearchCommonPage, "검색_채팅방탭_클릭", listOf("서브탭"))
