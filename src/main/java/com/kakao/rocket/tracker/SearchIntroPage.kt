/*
 * Singleton Page for SearchIntro; each getter returns the same constant value on every call, under
 * GlobalSearchSection.
 */
package com.kakao.rocket.tracker

data object SearchIntroPage : Page {

    override val section: GlobalSearchSection
        get() = GlobalSearchSection
    override val page: String
        get() = "글로벌검색_초기화면"
    override val pageView: String
        get() = "검색_초기화면_조회"
}
