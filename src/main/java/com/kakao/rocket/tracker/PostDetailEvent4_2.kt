package com.kakao.rocket.tracker

/**
 * Same shape as PostDetailEvent4_1. Only the kinds value differs.
 */
data object PostDetailEvent4_2: Action(
    page = PostDetailPage,
    actionName = "삭제하기_클릭",
    clickLayers = listOf(
        "헤더"
    )
)
