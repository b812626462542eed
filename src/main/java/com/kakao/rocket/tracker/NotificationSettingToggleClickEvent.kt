/*
 * Records the overall notification toggle, sending isOn as text without channel meta.
 */
package com.kakao.rocket.tracker

data class NotificationSettingToggleClickEvent(val isOn: Boolean) : Action(
    NotificationSettingPage,
    "알림_토글_클릭",
    customProps = mapOf("알림_설정" to isOn.toString())
)
