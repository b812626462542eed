/*
 * Page constant whose section is StatisticSection, so Tracker reports that section string.
 */
package com.kakao.rocket.tracker

@Suppress("unused")
data object StatisticPage : Page {
    override val page: String = "통계"
    override val pageView: String = "통계_조회"
    override val section: StatisticSection = StatisticSection
}
