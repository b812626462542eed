package com.kakao.rocket.tracker

/**
 * The state is stored under a 설정 key, matching the channel toggle and channel chat events.
 */
data class NotificationSettingChannelAppRunningClickEvent(
    val encodedId: String?,
    val isOn: Boolean,
) : Action(
    page = NotificationSettingPage,
    actionName = "채널_앱_실행중_알림_클릭",
    customProps = mapOf("채널_앱_실행중_알림_설정" to isOn.toString()),
    eventMeta = notificationChannelMeta(encodedId),
)
