package com.kakao.rocket.tracker

/**
 * Shares actionName with AiMessageLeavePopUpCancelClickEvent. Only the error-popup click layer
 * differs.
 */
data object AiMessageErrorPopUpCancelClickEvent : Action(
    page = AiMessagePage,
    actionName = "취소_클릭",
    clickLayers = listOf("AI_메시지_프롬프트_에러_팝업")
)
