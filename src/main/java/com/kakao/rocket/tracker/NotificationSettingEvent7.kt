package com.kakao.rocket.tracker

/**
 * The state is stored under a 설정 key, matching events 5 and 6.
 */
data class NotificationSettingEvent7(
    val encodedId: String?,
    val isOn: Boolean,
) : Action(
    page = NotificationSettingPage,
    action = "채널_앱_실행중_알림_클릭",
    extra = mapOf("채널_앱_실행중_알림_설정" to isOn.toString()),
    meta = encodedId.notificationChannelMeta(),
)
