/*
 * Single page descriptor for the pay bottom sheet, grouped under DashBoardSection.
 */
package com.kakao.rocket.tracker

data object PayBottomSheetPage : Page {
    override val section: DashBoardSection = DashBoardSection
    override val page = "대시보드"
    override val pageView = "카카오페이_툴팁_조회"
}
