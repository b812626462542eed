package com.kakao.rocket.tracker

/**
 * Per-weekday detail click. BusinessHoursWeekdaySettingClickEvent is the input click for the same
 * setting.
 */
data object BusinessHoursWeekdayDetailClickEvent : Action(
    page = BusinessHoursPage,
    actionName = "요일별_영업시간_휴무일_상세_클릭"
)
