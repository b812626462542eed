/*
 * Singleton Page for SearchAll that supplies a fixed section, a page name and a page-view name.
 */
package com.kakao.rocket.tracker

data object SearchAllPage : Page {

    override val section: GlobalSearchSection
        get() = GlobalSearchSection
    override val page: String
        get() = "글로벌검색_전체탭"
    override val pageView: String
        get() = "검색_전체탭_조회"
}
