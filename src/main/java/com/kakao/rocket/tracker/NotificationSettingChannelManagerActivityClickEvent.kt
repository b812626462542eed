package com.kakao.rocket.tracker

/**
 * Like NotificationSettingChannelCustomerActivityClickEvent, the extra key is the action name itself, ending in 클릭.
 */
data class NotificationSettingChannelManagerActivityClickEvent(
    val encodedId: String?,
    val isOn: Boolean,
) : Action(
    page = NotificationSettingPage,
    actionName = "채널_관리자_활동_알림_클릭",
    customProps = mapOf("채널_관리자_활동_알림_클릭" to isOn.toString()),
    eventMeta = notificationChannelMeta(encodedId),
)
