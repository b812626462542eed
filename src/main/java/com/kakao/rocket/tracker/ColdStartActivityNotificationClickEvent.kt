package com.kakao.rocket.tracker

/**
 * Passes "GNB" by name as eventSource, like ColdStartGlobalSearchClickEvent.
 */
data object ColdStartActivityNotificationClickEvent : Action(ColdStartPage, "활동알림_클릭", clickLayers = listOf("GNB"))
