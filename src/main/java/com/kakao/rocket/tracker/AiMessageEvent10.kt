package com.kakao.rocket.tracker

/**
 * Shares actionName with AiMessageEvent8. Only the error-popup click layer differs.
 */
data object AiMessageEvent10 : Action(
    page = AiMessagePage,
    actionName = "취소_클릭",
    clickLayers = listOf("AI_메시지_프롬프트_에러_팝업")
)
