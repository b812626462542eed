/*
 * Supplies the section name that NotificationSettingPage reports for its events.
 */
package com.kakao.rocket.tracker

data object NotificationSettingSection : Section {
    override val section: String = "알림_설정"
}
