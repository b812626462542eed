package com.kakao.rocket.tracker

/**
 * Same actionName as AccountBackClickEvent. The page alone separates the two.
 */
data object AiMessageBackClickEvent : Action(
    page = AiMessagePage,
    actionName = "뒤로_클릭",
    clickLayers = listOf("헤더")
)
