package com.kakao.rocket.tracker

/**
 * The only PostDetailPage event here without a header hint.
 */
data object PostDetailCommentWrite : Action(
    page = PostDetailPage,
    actionName = "댓글_등록_클릭",
)
