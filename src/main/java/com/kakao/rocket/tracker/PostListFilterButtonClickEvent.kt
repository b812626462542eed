package com.kakao.rocket.tracker

/**
 * Filter button tap, on the same bar as the three type filters.
 */
data object PostListFilterButtonClickEvent : Action(
    PostListPage,
    "필터_버튼_클릭",
    listOf("필터_바")
)
