package com.kakao.rocket.tracker

/**
 * Same actionName as AiMessageErrorPopUpCancelClickEvent. Only the leave-popup click layer differs.
 */
data object AiMessageLeavePopUpCancelClickEvent : Action(
    page = AiMessagePage,
    actionName = "취소_클릭",
    clickLayers = listOf("AI_메시지_프롬프트_이탈_팝업")
)
