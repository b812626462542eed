package com.kakao.rocket.tracker

/**
 * The label list places the click within the page, here with one entry.
 */
data object ManagementBackClickEvent : Action(
    page = ManagementPage,
    actionName = "뒤로_클릭",
    clickLayers = listOf("헤더")
)
