package com.kakao.rocket.tracker

/**
 * Header layer, the same layer used by AiMessageBackClickEvent and AiMessageCreateClickEvent.
 */
data object AiMessageTooltipCloseEvent : Action(
    page = AiMessagePage,
    actionName = "툴팁_닫기",
    clickLayers = listOf("헤더")
)
