package com.kakao.rocket.tracker

/**
 * Same actionName as AccountEvent1. The page alone separates the two.
 */
data object AiMessageEvent1 : Action(
    page = AiMessagePage,
    actionName = "뒤로_클릭",
    clickLayers = listOf("헤더")
)
