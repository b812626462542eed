package com.kakao.rocket.tracker

/**
 * Same popup and prop key as MessageWriteLeavePopupCancelClickEvent, but with a different action name.
 */
data class MessageWriteLeavePopupExitClickEvent(
    val isAiMessage: Boolean
) : Action(
    MessageWritePage,
    "나가기_클릭",
    listOf("메시지_작성_이탈_팝업"),
    mapOf("AI_메시지_여부" to isAiMessage.toString())
)
