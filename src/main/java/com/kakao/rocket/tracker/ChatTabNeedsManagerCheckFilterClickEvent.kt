/*
 * Tracks the needs-manager-check filter click, sending isOn as the string on or off.
 */
package com.kakao.rocket.tracker

data class ChatTabNeedsManagerCheckFilterClickEvent(
    val isOn: Boolean,
) : Action(
    ChatListPage,
    "관리자_확인필요_필터_클릭",
    customProps = mapOf("필터" to if (isOn) "on" else "off"),
)
