package com.kakao.rocket.tracker

/**
 * Per-weekday setting input click. Event5 is the detail click for the same setting.
 */
data object BusinessHoursEvent15 : Action(
    page = BusinessHoursPage,
    actionName = "요일별_영업시간_휴무일_설정_클릭"
)
