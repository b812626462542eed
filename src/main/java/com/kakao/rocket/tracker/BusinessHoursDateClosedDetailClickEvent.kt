package com.kakao.rocket.tracker

/**
 * Detail click for date-specific closed days. BusinessHoursDateClosedInputClickEvent is the
 * matching input click.
 */
data object BusinessHoursDateClosedDetailClickEvent : Action(
    page = BusinessHoursPage,
    actionName = "날짜_지정_휴무일_상세_클릭"
)
