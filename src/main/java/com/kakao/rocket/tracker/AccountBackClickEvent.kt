package com.kakao.rocket.tracker

/**
 * Singleton action. The same actionName is used on other pages, so only page and clickLayers tell
 * them apart.
 */
data object AccountBackClickEvent : Action(
    page = AccountPage,
    actionName = "뒤로_클릭",
    clickLayers = listOf("헤더")
)
