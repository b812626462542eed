package com.kakao.rocket.tracker

/**
 * Carries no post id. The page and hint alone locate where it fired.
 */
data object PostDetailPinClick : Action(
    page = PostDetailPage,
    actionName = "상단고정_클릭",
    clickLayers = listOf(
        "헤더"
    )
)
