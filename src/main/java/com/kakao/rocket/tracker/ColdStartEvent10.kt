package com.kakao.rocket.tracker

/**
 * Shares the "GNB" eventSource with ColdStartEvent5, so both carry the same source tag.
 */
data object ColdStartEvent10 : Action(ColdStartPage, "글로벌검색_클릭", clickLayers = listOf("GNB"))
