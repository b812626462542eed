/*
 * Names the notification settings page and its view event within NotificationSettingSection.
 */
package com.kakao.rocket.tracker

data object NotificationSettingPage : Page {
    override val section: Section = NotificationSettingSection
    override val page: String = "알림_설정"
    override val pageView: String = "알림_설정_조회"
}
