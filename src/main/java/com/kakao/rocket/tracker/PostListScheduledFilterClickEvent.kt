package com.kakao.rocket.tracker

/**
 * Scheduled-posts type filter tap, also filed under the "필터_바" list.
 */
data object PostListScheduledFilterClickEvent : Action(
    PostListPage,
    "예약_유형필터_클릭",
    listOf("필터_바")
)
