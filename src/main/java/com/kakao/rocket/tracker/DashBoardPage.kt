/*
 * Singleton page descriptor that ties the dashboard tab to its section and page-view label.
 */
package com.kakao.rocket.tracker

data object DashBoardPage : Page {
    override val section: DashBoardSection
        get() = DashBoardSection
    override val page: String
        get() = "대시보드"
    override val pageView: String
        get() = "대시보드탭_조회"
}
