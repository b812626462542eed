package com.kakao.rocket.tracker

/**
 * Same shape as PostDetailEditClick. Only the kinds value differs.
 */
data object PostDetailDeleteClick: Action(
    page = PostDetailPage,
    actionName = "삭제하기_클릭",
    clickLayers = listOf(
        "헤더"
    )
)
