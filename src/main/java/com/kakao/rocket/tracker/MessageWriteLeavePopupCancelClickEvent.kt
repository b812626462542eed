package com.kakao.rocket.tracker

/**
 * A class rather than an object because each instance carries a flag, sent as "true" or "false".
 */
data class MessageWriteLeavePopupCancelClickEvent(
    val isAiMessage: Boolean
) : Action(
    MessageWritePage,
    "취소_클릭",
    listOf("메시지_작성_이탈_팝업"),
    mapOf("AI_메시지_여부" to isAiMessage.toString())
)
