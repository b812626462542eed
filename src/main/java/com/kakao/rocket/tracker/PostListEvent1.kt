package com.kakao.rocket.tracker

/**
 * Shares kinds and hint with PostDetailEvent1. The page keeps them apart.
 */
data object PostListEvent1 : Action(
    page = PostListPage,
    actionName = "뒤로_클릭",
    clickLayers = listOf(
        "헤더"
    )
)
