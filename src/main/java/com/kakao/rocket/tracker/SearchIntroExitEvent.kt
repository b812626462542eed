package com.kakao.rocket.tracker

/**
 * Passes no impressionIds, relying on Action accepting their omission.
 */
data object SearchIntroExitEvent : Action(
    page = GlobalSearchPage,
    actionName = "검색_종료",
)
