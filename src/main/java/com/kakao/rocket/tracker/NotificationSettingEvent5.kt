package com.kakao.rocket.tracker

/**
 * encodedId may be null, and notificationChannelMeta is called on the nullable value as is.
 */
data class NotificationSettingEvent5(
    val encodedId: String?,
    val isOn: Boolean,
) : Action(
    page = NotificationSettingPage,
    action = "채널_알림_토글_클릭",
    extra = mapOf("채널_알림_설정" to isOn.toString()),
    meta = encodedId.notificationChannelMeta(),
)
