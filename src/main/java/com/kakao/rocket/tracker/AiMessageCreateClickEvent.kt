package com.kakao.rocket.tracker

/**
 * Header-layer action, like AiMessageBackClickEvent and AiMessageTooltipCloseEvent on this page.
 */
data object AiMessageCreateClickEvent : Action(
    page = AiMessagePage,
    actionName = "만들기_클릭",
    clickLayers = listOf("헤더")
)
