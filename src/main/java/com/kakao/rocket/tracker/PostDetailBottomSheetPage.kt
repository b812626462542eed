/*
 * Singleton Page holding the tracking names for the post-detail bottom sheet, grouped under
 * PostSection.
 */
package com.kakao.rocket.tracker

data object PostDetailBottomSheetPage : Page {
    override val section: PostSection = PostSection
    override val page: String = "소식_댓글"
    override val pageView: String = "소식_댓글_조회"
}
