package com.kakao.rocket.tracker

/**
 * Holiday hours detail click. Event16 is the matching input click.
 */
data object BusinessHoursEvent6 : Action(
    page = BusinessHoursPage,
    actionName = "공휴일_영업시간_상세_클릭"
)
