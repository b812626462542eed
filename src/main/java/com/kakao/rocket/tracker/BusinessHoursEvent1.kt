package com.kakao.rocket.tracker

/**
 * Only this event and the save click in Event2 pass the header action type.
 */
data object BusinessHoursEvent1 : Action(
    page = BusinessHoursPage,
    action = "뒤로_클릭",
    actionTypes = listOf("헤더")
)
