package com.kakao.rocket.tracker

/**
 * Data object with no per-event fields, so every send is identical.
 */
data object SearchEvent24 : Action(
    section = GlobalSearchPage,
    actionType = "검색_상단이동_클릭",
    impressionIds = listOf("하단")
)
