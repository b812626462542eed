/*
 * Page descriptor for the inflow tooltip view, in the dashboard section under the inflow page
 * name.
 */
package com.kakao.rocket.tracker

data object DashBoardInflowTooltipPage : Page {

    override val page: String
        get() = "유입"

    override val section: DashBoardSection
        get() = DashBoardSection
    override val pageView: String
        get() = "유입_툴팁_조회"
}
