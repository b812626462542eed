package com.kakao.rocket.tracker

/**
 * Only this event and the save click in Event2 pass the header action type.
 */
data object BusinessHoursEvent1 : Action(
    page = BusinessHoursPage,
    actionName = "뒤로_클릭",
    clickLayers = listOf("헤더")
)
