package com.kakao.rocket.tracker

/**
 * Add-more click sharing the date-specific closed-day prefix with
 * BusinessHoursDateClosedDetailClickEvent and BusinessHoursDateClosedInputClickEvent.
 */
data object BusinessHoursDateClosedAddMoreClickEvent : Action(
    page = BusinessHoursPage,
    actionName = "날짜_지정_휴무일_추가입력_클릭"
)
