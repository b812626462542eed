package com.kakao.rocket.tracker

/**
 * Sent without props, so the affected review is not identified.
 */
data object MyStoreReviewReviewExposureClickEvent : Action(
    page = MyStoreReviewPage,
    actionName = "후기노출_클릭",
)
