package com.kakao.rocket.tracker

/**
 * Data object equality means every reference compares equal to this one.
 */
data object SearchEvent4 : Action(
    section = GlobalSearchPage,
    actionType = "검색_채팅방탭_클릭",
    impressionIds = listOf("서브탭")
)
