package com.kakao.rocket.tracker

/**
 * Carries no impressionIds, like SearchEvent2 and SearchMessage4.
 */
data object SearchEvent18 : Action(
    page = GlobalSearchPage,
    actionName = "검색_채팅방탭_필터설정_완료"
)
