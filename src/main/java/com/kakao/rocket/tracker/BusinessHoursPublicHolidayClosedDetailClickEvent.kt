package com.kakao.rocket.tracker

/**
 * Holiday closed-day detail click. BusinessHoursPublicHolidayClosedInputClickEvent is the matching
 * input click.
 */
data object BusinessHoursPublicHolidayClosedDetailClickEvent : Action(
    page = BusinessHoursPage,
    actionName = "공휴일_휴무일_상세_클릭"
)
