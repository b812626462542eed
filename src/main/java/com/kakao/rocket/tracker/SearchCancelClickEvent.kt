package com.kakao.rocket.tracker

/**
 * Passes no impressionIds, so Action's default for them applies.
 */
data object SearchCancelClickEvent : Action(
    page = GlobalSearchPage,
    actionName = "취소_클릭",
)
