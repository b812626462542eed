package com.kakao.rocket.tracker

/**
 * Header layer, the same layer used by AiMessageEvent1 and AiMessageEvent2.
 */
data object AiMessageEvent7 : Action(
    page = AiMessagePage,
    actionName = "툴팁_닫기",
    clickLayers = listOf("헤더")
)
