/*
 * Supplies the my-business section, page name and page-view label for one tracked page.
 */
package com.kakao.rocket.tracker

data object ChannelHomeCardSettingPage : Page {
	override val section: Section = MyBusinessSection
	override val page = "채널홈_카드_설정"
	override val pageView = "채널홈_카드_설정_조회"
}
