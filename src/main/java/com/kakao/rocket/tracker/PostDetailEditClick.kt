package com.kakao.rocket.tracker

/**
 * Like the other header actions, it carries no meta, only the header hint.
 */
data object PostDetailEditClick: Action(
    page = PostDetailPage,
    actionName = "수정하기_클릭",
    clickLayers = listOf(
        "헤더"
    )
)
