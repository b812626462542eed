/*
 * Tracked page in MyStoreInformationSection, where pageView is the page string followed by "_조회".
 */
package com.kakao.rocket.tracker

data object MyStoreReviewPage : Page {
    override val section: Section = MyStoreInformationSection
    override val page: String = "매장_후기"
    override val pageView: String = "매장_후기_조회"
}
