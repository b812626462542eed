/*
 * Toggle action on NotificationSettingPage that sends id as the Meta channelId with type "채널", and
 * sends isOn as the string "true" or "false".
 */
package com.kakao.rocket.tracker

import com.kakao.tiara.data.Meta

data class NotificationSettingMarketingToggleClickEvent(
    val id: String,
    val isOn: Boolean,
) : Action(
    page = NotificationSettingPage,
    actionName = "마케팅_알림_토글_클릭",
    eventMeta = Meta.Builder().channelId(id).type("채널").build(),
    customProps = mapOf("카카오비즈니스_마케팅활용동의" to isOn.toString()),
)
