package com.kakao.rocket.tracker

/**
 * The header hint groups this with the other header actions on PostDetailPage.
 */
data object PostDetailShareClick : Action(
    page = PostDetailPage,
    actionName = "소식_공유_클릭",
    clickLayers = listOf(
        "헤더"
    )
)
