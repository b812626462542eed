package com.kakao.rocket.tracker

/**
 * Uses the same header action type as the back click in BusinessHoursBackClickEvent.
 */
data object BusinessHoursSaveClickEvent : Action(
    page = BusinessHoursPage,
    actionName = "저장_클릭",
    clickLayers = listOf("헤더")
)
