package com.kakao.rocket.tracker

/**
 * Only this event and the save click in BusinessHoursSaveClickEvent pass the header action type.
 */
data object BusinessHoursBackClickEvent : Action(
    page = BusinessHoursPage,
    actionName = "뒤로_클릭",
    clickLayers = listOf("헤더")
)
