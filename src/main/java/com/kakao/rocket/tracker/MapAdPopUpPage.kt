/*
 * Names the advertising pop-up page for tracking, under the dashboard section.
 */
package com.kakao.rocket.tracker

data object MapAdPopUpPage : Page {
    override val section = DashBoardSection
    override val page: String = "광고하기_팝업"
    override val pageView: String = "광고하기_팝업_조회"
}
