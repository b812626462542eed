package com.kakao.rocket.tracker

/**
 * A close action on the review page with no props or custom.
 */
data object MyStoreReviewCommentCloseEvent : Action(
    page = MyStoreReviewPage,
    actionName = "댓글_닫기",
)
