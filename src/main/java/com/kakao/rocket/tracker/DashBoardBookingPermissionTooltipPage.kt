/*
 * Singleton Page under DashBoardSection, giving fixed page and page-view names for this tooltip.
 */
package com.kakao.rocket.tracker

data object DashBoardBookingPermissionTooltipPage : Page {
    override val section: DashBoardSection = DashBoardSection
    override val page = "예약하기_권한안내"
    override val pageView = "예약하기_권한안내_조회"
}
