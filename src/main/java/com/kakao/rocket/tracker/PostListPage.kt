/*
 * Supplies fixed page and page-view strings for a Page grouped under PostSection.
 */
package com.kakao.rocket.tracker

data object PostListPage : Page {
    override val section = PostSection
    override val page = "내_소식"
    override val pageView = "내_소식_조회"
}
