package com.kakao.rocket.tracker

/**
 * The floating action label separates this from header clicks on PostListPage.
 */
data object PostTabEvent8 : Action(
    page = PostListPage,
    action = "소식_작성_클릭",
    label = listOf("플로팅_액션")
)
