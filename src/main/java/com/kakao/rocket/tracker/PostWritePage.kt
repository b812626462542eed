/*
 * Supplies fixed page and page-view strings for a writing Page grouped under PostSection.
 */
package com.kakao.rocket.tracker

data object PostWritePage : Page {
    override val section = PostSection
    override val page = "소식_작성"
    override val pageView = "소식_작성_조회"
}
