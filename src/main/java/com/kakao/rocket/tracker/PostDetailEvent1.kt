package com.kakao.rocket.tracker

/**
 * Same kinds and hint as PostListEvent1, so only the page keeps them apart.
 */
data object PostDetailEvent1 : Action(
    page = PostDetailPage,
    actionName = "뒤로_클릭",
    clickLayers = listOf(
        "헤더"
    )
)
