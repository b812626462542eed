package com.kakao.rocket.tracker

/**
 * Holiday closed-day input click. Event7 is the matching detail click.
 */
data object BusinessHoursEvent17 : Action(
    page = BusinessHoursPage,
    actionName = "공휴일_휴무일_입력_클릭"
)
