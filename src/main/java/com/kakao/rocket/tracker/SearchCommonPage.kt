/*
 * Singleton Page for SearchCommon; its section override narrows the type to GlobalSearchSection,
 * which Kotlin allows for overridden vals.
 */
package com.kakao.rocket.tracker

data object SearchCommonPage : Page {

    override val section: GlobalSearchSection
        get() = GlobalSearchSection
    override val page: String
        get() = "글로벌검색_결과"
    override val pageView: String
        get() = "검색_검색결과_조회"
}
