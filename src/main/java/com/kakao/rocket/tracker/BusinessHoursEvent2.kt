package com.kakao.rocket.tracker

/**
 * Uses the same header action type as the back click in Event1.
 */
data object BusinessHoursEvent2 : Action(
    page = BusinessHoursPage,
    action = "저장_클릭",
    actionTypes = listOf("헤더")
)
