package com.kakao.rocket.tracker

/**
 * The label entry groups this click with the other header events.
 */
data object PostTabMainMenuClickEvent : Action(
    page = PostListPage,
    actionName = "메인메뉴_클릭",
    clickLayers = listOf("헤더")
)
