package com.kakao.rocket.tracker

/**
 * Holiday hours input click. BusinessHoursPublicHolidayHoursDetailClickEvent is the matching detail
 * click.
 */
data object BusinessHoursPublicHolidayHoursInputClickEvent : Action(
    page = BusinessHoursPage,
    actionName = "공휴일_영업시간_입력_클릭"
)
