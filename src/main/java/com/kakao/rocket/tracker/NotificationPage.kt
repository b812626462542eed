/*
 * Tracked page whose section property is typed as NotificationSection itself rather than the
 * general Section.
 */
package com.kakao.rocket.tracker

data object NotificationPage : Page {
    override val section: NotificationSection = NotificationSection
    override val page: String = "활동_알림"
    override val pageView: String = "활동_알림_조회"
}
