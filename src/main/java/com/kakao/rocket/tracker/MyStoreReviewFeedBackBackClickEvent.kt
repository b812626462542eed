package com.kakao.rocket.tracker

/**
 * Header back action for the review feedback page. Other pages use the same eventName, so the page
 * field tells them apart.
 */
data object MyStoreReviewFeedBackBackClickEvent : Action(
    page = MyStoreReviewFeedBackPage,
    actionName = "뒤로_클릭",
    clickLayers = listOf("헤더")
)
