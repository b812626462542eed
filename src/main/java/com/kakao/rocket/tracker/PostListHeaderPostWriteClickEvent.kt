package com.kakao.rocket.tracker

/**
 * Header action on the list page. No meta is attached.
 */
data object PostListHeaderPostWriteClickEvent : Action(
    page = PostListPage,
    actionName = "소식_작성_클릭",
    clickLayers = listOf(
        "헤더"
    )
)
