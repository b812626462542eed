package com.kakao.rocket.tracker

/**
 * Per-weekday setting input click. BusinessHoursWeekdayDetailClickEvent is the detail click for the
 * same setting.
 */
data object BusinessHoursWeekdaySettingClickEvent : Action(
    page = BusinessHoursPage,
    actionName = "요일별_영업시간_휴무일_설정_클릭"
)
