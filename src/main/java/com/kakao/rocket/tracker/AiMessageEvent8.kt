package com.kakao.rocket.tracker

/**
 * Same actionName as AiMessageEvent10. Only the leave-popup click layer differs.
 */
data object AiMessageEvent8 : Action(
    page = AiMessagePage,
    actionName = "취소_클릭",
    clickLayers = listOf("AI_메시지_프롬프트_이탈_팝업")
)
