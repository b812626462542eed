package com.kakao.rocket.tracker

/**
 * Holiday closed-day detail click. Event17 is the matching input click.
 */
data object BusinessHoursEvent7 : Action(
    page = BusinessHoursPage,
    actionName = "공휴일_휴무일_상세_클릭"
)
