package com.kakao.rocket.tracker

/**
 * Holiday hours detail click. BusinessHoursPublicHolidayHoursInputClickEvent is the matching input
 * click.
 */
data object BusinessHoursPublicHolidayHoursDetailClickEvent : Action(
    page = BusinessHoursPage,
    actionName = "공휴일_영업시간_상세_클릭"
)
