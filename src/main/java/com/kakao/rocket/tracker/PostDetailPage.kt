/*
 * Singleton Page holding the tracking names for the post detail screen, grouped under PostSection.
 */
package com.kakao.rocket.tracker

data object PostDetailPage : Page {
    override val section: PostSection = PostSection
    override val page: String = "소식_상세"
    override val pageView: String = "소식_상세_조회"
}
