package com.kakao.rocket.tracker

/**
 * The label entry groups this click with the other header events.
 */
data object PostTabEvent1 : Action(
    page = PostListPage,
    action = "메인메뉴_클릭",
    label = listOf("헤더")
)
