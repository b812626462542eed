package com.kakao.rocket.tracker

/**
 * Header-layer action. Besides page, only actionName separates it from AiTimeSettingBackClickEvent.
 */
data object AiTimeSettingSaveClickEvent : Action(
    page = AiTimeSettingPage,
    actionName = "저장_클릭",
    clickLayers = listOf("헤더")
)
