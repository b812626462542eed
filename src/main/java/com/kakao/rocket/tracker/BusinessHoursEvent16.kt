package com.kakao.rocket.tracker

/**
 * Holiday hours input click. Event6 is the matching detail click.
 */
data object BusinessHoursEvent16 : Action(
    page = BusinessHoursPage,
    actionName = "공휴일_영업시간_입력_클릭"
)
