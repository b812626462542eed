/*
 * Singleton tracking page that links MainMenuSection with fixed page and page-view name strings.
 */
package com.kakao.rocket.tracker

data object MainMenuPage : Page {
    override val section: MainMenuSection = MainMenuSection
    override val page: String = "메인_메뉴"
    override val pageView: String = "메인_메뉴_조회"
}
