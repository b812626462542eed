/*
 * Onboarding popup page descriptor; it shares page name and section with the onboarding-complete
 * page and differs only in page view.
 */
package com.kakao.rocket.tracker

data object DashBoardOnBoardingPopUpPage : Page {

    override val page: String
        get() = "대시보드"

    override val section: DashBoardSection
        get() = DashBoardSection
    override val pageView: String
        get() = "온보딩_팝업_조회"
}
