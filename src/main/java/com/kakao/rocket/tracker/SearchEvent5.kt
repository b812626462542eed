package com.kakao.rocket.tracker

/**
 * Passes no props or meta, so Action's defaults for them apply.
 */
data object SearchEvent5 : Action(
    section = GlobalSearchPage,
    actionType = "검색_채팅내용탭_클릭",
    impressionIds = listOf("서브탭")
)
