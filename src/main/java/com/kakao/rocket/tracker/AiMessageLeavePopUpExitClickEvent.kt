package com.kakao.rocket.tracker

/**
 * Shares the leave-popup layer with AiMessageLeavePopUpCancelClickEvent. Only actionName differs.
 */
data object AiMessageLeavePopUpExitClickEvent : Action(
    page = AiMessagePage,
    actionName = "나가기_클릭",
    clickLayers = listOf("AI_메시지_프롬프트_이탈_팝업")
)
