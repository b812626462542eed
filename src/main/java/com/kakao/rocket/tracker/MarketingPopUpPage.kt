/*
 * Names the marketing-consent pop-up page for tracking, under the launch section.
 */
package com.kakao.rocket.tracker

data object MarketingPopUpPage : Page {
    override val section = LaunchSection
    override val page: String = "마케팅수신동의_팝업"
    override val pageView: String = "마케팅수신동의_팝업_조회"
}
