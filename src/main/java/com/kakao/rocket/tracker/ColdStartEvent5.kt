package com.kakao.rocket.tracker

/**
 * Passes "GNB" by name as eventSource, like ColdStartEvent10.
 */
data object ColdStartEvent5 : Action(ColdStartPage, "활동알림_클릭", clickLayers = listOf("GNB"))
