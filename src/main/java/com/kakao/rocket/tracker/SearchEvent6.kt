package com.kakao.rocket.tracker

/**
 * Fixed singleton with no profile id, unlike SearchEvent7, which builds meta.
 */
data object SearchEvent6 : Action(
    page = GlobalSearchPage,
    actionName = "검색_메시지탭_클릭",
    clickLayers = listOf("서브탭")
)
