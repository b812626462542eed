/*
 * Singleton tracking page that links GlobalSearchSection to constant page and page-view labels.
 */
package com.kakao.rocket.tracker

data object GlobalSearchPage : Page {
    override val section: GlobalSearchSection
        get() = GlobalSearchSection
    override val page: String
        get() = "글로벌_검색"
    override val pageView: String
        get() = "글로벌검색_조회"
}
