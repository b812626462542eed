/*
 * Singleton Page tying MyBusinessSection to fixed page and page-view name strings.
 */
package com.kakao.rocket.tracker

data object MyBusinessPage : Page {
    override val section: MyBusinessSection = MyBusinessSection
    override val page: String = "내_비즈니스_정보"
    override val pageView: String = "내_비즈니스_정보_조회"
}
