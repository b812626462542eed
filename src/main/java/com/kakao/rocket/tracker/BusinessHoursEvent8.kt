package com.kakao.rocket.tracker

/**
 * Temporary hours detail click. Event18 is the input click and Event9 the add-more click.
 */
data object BusinessHoursEvent8 : Action(
    page = BusinessHoursPage,
    actionName = "임시_영업시간_상세_클릭"
)
