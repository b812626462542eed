package com.kakao.rocket.tracker

/**
 * Same shape as SearchEvent18: section and actionType only, no impressionIds.
 */
data object SearchMessage4 : Action(
    page = GlobalSearchPage,
    actionName = "검색_메시지탭_필터설정_완료"
)
