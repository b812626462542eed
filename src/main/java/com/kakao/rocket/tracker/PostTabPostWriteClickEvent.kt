package com.kakao.rocket.tracker

/**
 * The floating action label separates this from header clicks on PostListPage.
 */
data object PostTabPostWriteClickEvent : Action(
    page = PostListPage,
    actionName = "소식_작성_클릭",
    clickLayers = listOf("플로팅_액션")
)
