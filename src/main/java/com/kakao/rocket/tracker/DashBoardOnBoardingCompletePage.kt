/*
 * Page descriptor for the onboarding-complete view, reported under the dashboard page name within
 * the dashboard section.
 */
package com.kakao.rocket.tracker

data object DashBoardOnBoardingCompletePage : Page {

    override val page: String
        get() = "대시보드"

    override val section: DashBoardSection
        get() = DashBoardSection
    override val pageView: String
        get() = "온보딩_완료_조회"
}
