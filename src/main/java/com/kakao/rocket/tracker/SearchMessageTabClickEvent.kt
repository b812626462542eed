package com.kakao.rocket.tracker

/**
 * Fixed singleton with no profile id, unlike SearchFeatureTabClickEvent, which builds meta.
 */
data object SearchMessageTabClickEvent : Action(
    page = GlobalSearchPage,
    actionName = "검색_메시지탭_클릭",
    clickLayers = listOf("서브탭")
)
