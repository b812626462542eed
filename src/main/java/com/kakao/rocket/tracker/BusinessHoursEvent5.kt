package com.kakao.rocket.tracker

/**
 * Per-weekday detail click. Event15 is the input click for the same setting.
 */
data object BusinessHoursEvent5 : Action(
    page = BusinessHoursPage,
    actionName = "요일별_영업시간_휴무일_상세_클릭"
)
