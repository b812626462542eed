/*
 * Page descriptor for the explore tooltip view, placed in the dashboard section under the explore
 * page name.
 */
package com.kakao.rocket.tracker

data object DashBoardExploreTooltipPage : Page {

    override val page: String
        get() = "탐색"

    override val section: DashBoardSection
        get() = DashBoardSection
    override val pageView: String
        get() = "탐색_툴팁_조회"
}
