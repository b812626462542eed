package com.kakao.rocket.tracker

/**
 * Header back click; the shared name needs the page to tell pages apart.
 */
data object MyStoreReviewBackClickEvent : Action(
    page = MyStoreReviewPage,
    actionName = "뒤로_클릭",
    clickLayers = listOf("헤더"),
)
