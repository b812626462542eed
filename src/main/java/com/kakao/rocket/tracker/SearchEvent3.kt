package com.kakao.rocket.tracker

/**
 * Shares impressionIds with SearchEvent4, 5 and 6; only actionType differs.
 */
data object SearchEvent3 : Action(
    page = GlobalSearchPage,
    actionName = "검색_전체탭_클릭",
    clickLayers = listOf("서브탭")
)
