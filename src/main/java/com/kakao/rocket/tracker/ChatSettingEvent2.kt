package com.kakao.rocket.tracker

/**
 * The Boolean becomes "on" or "off" text, e.g. true gives "on".
 */
data class ChatSettingEvent2(
    val isOn: Boolean,
) : Action(
    page = ChatSettingPage,
    name = "채팅_사용_클릭",
    etc = mapOf("채팅 사용" to if (isOn) "on" else "off"),
)
