/*
 * Tracked page under MyStoreInformationSection, giving its page name and page-view event name.
 */
package com.kakao.rocket.tracker

data object MyStoreReviewFeedBackPage : Page {
    override val section: Section = MyStoreInformationSection
    override val page: String = "카카오맵_후기_노출_설정"
    override val pageView: String = "카카오맵_후기_노출_설정_조회"
}
