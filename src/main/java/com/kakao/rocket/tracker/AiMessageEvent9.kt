package com.kakao.rocket.tracker

/**
 * Shares the leave-popup layer with AiMessageEvent8. Only actionName differs.
 */
data object AiMessageEvent9 : Action(
    page = AiMessagePage,
    actionName = "나가기_클릭",
    clickLayers = listOf("AI_메시지_프롬프트_이탈_팝업")
)
