/*
 * Records a channel's notification toggle tap, sending isOn as the text "true" or "false" under
 * 채널_알림_설정.
 */
package com.kakao.rocket.tracker

data class NotificationSettingChannelToggleClickEvent(
    val encodedId: String?,
    val isOn: Boolean,
) : Action(
    page = NotificationSettingPage,
    actionName = "채널_알림_토글_클릭",
    customProps = mapOf("채널_알림_설정" to isOn.toString()),
    eventMeta = notificationChannelMeta(encodedId),
)
