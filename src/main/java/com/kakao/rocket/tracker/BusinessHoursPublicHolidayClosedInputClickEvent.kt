package com.kakao.rocket.tracker

/**
 * Holiday closed-day input click. BusinessHoursPublicHolidayClosedDetailClickEvent is the matching
 * detail click.
 */
data object BusinessHoursPublicHolidayClosedInputClickEvent : Action(
    page = BusinessHoursPage,
    actionName = "공휴일_휴무일_입력_클릭"
)
