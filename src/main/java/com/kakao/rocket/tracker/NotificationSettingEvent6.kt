package com.kakao.rocket.tracker

/**
 * Same shape as event 5. Only the action name and the extra key differ.
 */
data class NotificationSettingEvent6(
    val encodedId: String?,
    val isOn: Boolean,
) : Action(
    page = NotificationSettingPage,
    action = "채널_채팅_알림_클릭",
    extra = mapOf("채널_채팅_알림_설정" to isOn.toString()),
    meta = encodedId.notificationChannelMeta(),
)
