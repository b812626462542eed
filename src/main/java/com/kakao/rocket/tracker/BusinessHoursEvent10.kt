package com.kakao.rocket.tracker

/**
 * Detail click for date-specific closed days. Event19 is the matching input click.
 */
data object BusinessHoursEvent10 : Action(
    page = BusinessHoursPage,
    actionName = "날짜_지정_휴무일_상세_클릭"
)
