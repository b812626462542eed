package com.kakao.rocket.tracker

/**
 * Carries neither props nor custom; the name alone marks this click.
 */
data object MyStoreReviewCommentReplyClickEvent : Action(
    page = MyStoreReviewPage,
    actionName = "댓글_답글_클릭",
)
