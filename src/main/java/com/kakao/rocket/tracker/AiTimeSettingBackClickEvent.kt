package com.kakao.rocket.tracker

/**
 * Same actionName and layer as AiMessageBackClickEvent. Only the page differs.
 */
data object AiTimeSettingBackClickEvent : Action(
    page = AiTimeSettingPage,
    actionName = "뒤로_클릭",
    clickLayers = listOf("헤더")
)
