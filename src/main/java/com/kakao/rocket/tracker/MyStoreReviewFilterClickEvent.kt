package com.kakao.rocket.tracker

/**
 * No filter value is attached, so only the click itself is recorded.
 */
data object MyStoreReviewFilterClickEvent : Action(
    page = MyStoreReviewPage,
    actionName = "필터_클릭",
)
