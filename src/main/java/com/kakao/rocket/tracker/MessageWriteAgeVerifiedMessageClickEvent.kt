package com.kakao.rocket.tracker

/**
 * Extras take strings, so the flag is sent as "true" or "false".
 */
data class MessageWriteAgeVerifiedMessageClickEvent(
    val isAgeMessage: Boolean
) : Action(
    page = MessageWritePage,
    actionName = "연령인증_메시지_클릭",
    customProps = mapOf("연령인증_메시지" to if (isAgeMessage) "true" else "false")
)
