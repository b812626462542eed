/*
 * Tracking page for the app tour screen, placed in the launch section.
 */
package com.kakao.rocket.tracker

data object AppTourPage : Page {
    override val section: Section = LaunchSection
    override val page: String = "앱_투어"
    override val pageView: String = "앱_투어_조회"
}
