/*
 * Page constant tracked under LaunchSection; Tracker sends its page and pageView strings.
 */
package com.kakao.rocket.tracker

@Suppress("unused")
data object ServiceFailureNotificationPage : Page {
    override val page: String = "장애_안내"
    override val pageView: String = "장애_안내_조회"
    override val section: Section = LaunchSection
}
