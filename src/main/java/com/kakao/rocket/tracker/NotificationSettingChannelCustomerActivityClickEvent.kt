package com.kakao.rocket.tracker

/**
 * The extra key repeats the action name ending in 클릭, unlike the 설정 keys of the channel toggle, chat and
 * app-running events.
 */
data class NotificationSettingChannelCustomerActivityClickEvent(
    val encodedId: String?,
    val isOn: Boolean,
) : Action(
    page = NotificationSettingPage,
    actionName = "채널_고객_활동_알림_클릭",
    customProps = mapOf("채널_고객_활동_알림_클릭" to isOn.toString()),
    eventMeta = notificationChannelMeta(encodedId),
)
