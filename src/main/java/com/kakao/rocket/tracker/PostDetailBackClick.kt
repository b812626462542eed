package com.kakao.rocket.tracker

/**
 * Same kinds and hint as PostListBackClickEvent, so only the page keeps them apart.
 */
data object PostDetailBackClick : Action(
    page = PostDetailPage,
    actionName = "뒤로_클릭",
    clickLayers = listOf(
        "헤더"
    )
)
