package com.kakao.rocket.tracker

/**
 * Singleton with fixed values; use a data class if props are needed.
 */
data object SearchEvent25 : Action(
    section = GlobalSearchPage,
    actionType = "검색_메시지탭_필터설정_클릭",
    impressionIds = listOf("필터")
)
