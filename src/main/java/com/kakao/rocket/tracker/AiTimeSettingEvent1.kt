package com.kakao.rocket.tracker

/**
 * Same actionName and layer as AiMessageEvent1. Only the page differs.
 */
data object AiTimeSettingEvent1 : Action(
    page = AiTimeSettingPage,
    actionName = "뒤로_클릭",
    clickLayers = listOf("헤더")
)
