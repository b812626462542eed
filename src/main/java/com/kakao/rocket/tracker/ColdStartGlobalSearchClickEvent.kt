package com.kakao.rocket.tracker

/**
 * Shares the "GNB" eventSource with ColdStartActivityNotificationClickEvent, so both carry the same
 * source tag.
 */
data object ColdStartGlobalSearchClickEvent : Action(ColdStartPage, "글로벌검색_클릭", clickLayers = listOf("GNB"))
