/*
 * Supplies fixed page and page-view strings for another Page grouped under PostSection.
 */
package com.kakao.rocket.tracker

data object PostStatisticsPage : Page {
    override val section = PostSection
    override val page = "소식_통계"
    override val pageView = "소식_통계_조회"
}
