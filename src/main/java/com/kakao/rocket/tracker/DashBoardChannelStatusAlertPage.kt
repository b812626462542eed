/*
 * Singleton Page under DashBoardSection with fixed page and page-view names.
 */
package com.kakao.rocket.tracker

data object DashBoardChannelStatusAlertPage : Page {
    override val section: DashBoardSection = DashBoardSection
    override val page = "채널상태얼럿"
    override val pageView = "채널상태얼럿_조회"
}
