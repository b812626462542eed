package com.kakao.rocket.tracker

/**
 * Fixed event with no ids, so a single shared instance is enough.
 */
data object PostDetailStatClick : Action(
    page = PostDetailPage,
    actionName = "소식_통계_클릭",
    clickLayers = listOf(
        "헤더"
    )
)
