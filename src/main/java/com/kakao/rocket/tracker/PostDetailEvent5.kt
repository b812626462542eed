package com.kakao.rocket.tracker

/**
 * The only PostDetailPage event here without a header hint.
 */
data object PostDetailEvent5 : Action(
    page = PostDetailPage,
    kinds = "댓글_등록_클릭",
)
