package com.kakao.rocket.tracker

/**
 * Input click; only the page distinguishes it from same-named events elsewhere.
 */
data object MyStoreReviewInputClickEvent : Action(
    page = MyStoreReviewPage,
    actionName = "입력_클릭",
)
