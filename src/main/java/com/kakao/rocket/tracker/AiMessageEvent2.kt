package com.kakao.rocket.tracker

/**
 * Header-layer action, like AiMessageEvent1 and AiMessageEvent7 on this page.
 */
data object AiMessageEvent2 : Action(
    page = AiMessagePage,
    actionName = "만들기_클릭",
    clickLayers = listOf("헤더")
)
