package com.kakao.rocket.tracker

/**
 * Shares impressionIds with SearchEvent4, 5 and 6; only actionType differs.
 */
data object SearchEvent3 : Action(
    section = GlobalSearchPage,
    actionType = "검색_전체탭_클릭",
    impressionIds = listOf("서브탭")
)
