/*
 * Supplies the dashboard section, page name and page-view label for one tracked page.
 */
package com.kakao.rocket.tracker

data object ChannelAdPopUpPage : Page {
	override val section = DashBoardSection
	override val page = "광고하기_팝업_채널광고"
	override val pageView = "채널_광고하기_팝업_조회"
}
