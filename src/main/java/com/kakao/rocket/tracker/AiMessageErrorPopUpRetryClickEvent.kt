package com.kakao.rocket.tracker

/**
 * Same click layer as AiMessageErrorPopUpCancelClickEvent. Only actionName differs.
 */
data object AiMessageErrorPopUpRetryClickEvent : Action(
    page = AiMessagePage,
    actionName = "재시도_클릭",
    clickLayers = listOf("AI_메시지_프롬프트_에러_팝업")
)
