/*
 * Page singleton shared by these menu tab events, placing them under MenuTabSection with a
 * page-view name.
 */
package com.kakao.rocket.tracker

data object MenuTabPage : Page {
    override val section: MenuTabSection = MenuTabSection
    override val page: String = "전체_메뉴"
    override val pageView: String = "전체_메뉴탭_조회"
}
