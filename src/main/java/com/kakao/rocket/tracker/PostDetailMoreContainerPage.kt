package com.kakao.rocket.tracker

data object PostDetailMoreContainerPage : Page {
    override val section: PostSection = PostSection
    /**
     * Same page value as PostDetailBottomSheetPage, so only pageView tells these two views apart.
     */
    override val page: String = "소식_댓글"
    override val pageView: String = "소식_댓글_더보기_조회"
}
