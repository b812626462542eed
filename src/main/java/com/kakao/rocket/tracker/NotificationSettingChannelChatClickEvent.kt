package com.kakao.rocket.tracker

/**
 * Same shape as NotificationSettingChannelToggleClickEvent. Only the action name and the extra key differ.
 */
data class NotificationSettingChannelChatClickEvent(
    val encodedId: String?,
    val isOn: Boolean,
) : Action(
    page = NotificationSettingPage,
    actionName = "채널_채팅_알림_클릭",
    customProps = mapOf("채널_채팅_알림_설정" to isOn.toString()),
    eventMeta = notificationChannelMeta(encodedId),
)
