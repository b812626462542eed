package com.kakao.rocket.tracker

/**
 * Shares kinds and hint with PostDetailBackClick. The page keeps them apart.
 */
data object PostListBackClickEvent : Action(
    page = PostListPage,
    actionName = "뒤로_클릭",
    clickLayers = listOf(
        "헤더"
    )
)
