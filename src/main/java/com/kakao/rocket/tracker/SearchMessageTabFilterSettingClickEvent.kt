package com.kakao.rocket.tracker

/**
 * Singleton with fixed values; use a data class if props are needed.
 */
data object SearchMessageTabFilterSettingClickEvent : Action(
    page = GlobalSearchPage,
    actionName = "검색_메시지탭_필터설정_클릭",
    clickLayers = listOf("필터")
)
