package com.kakao.rocket.tracker

/**
 * Temporary hours detail click. BusinessHoursTemporaryHoursInputClickEvent is the input click and
 * BusinessHoursTemporaryHoursAddMoreClickEvent the add-more click.
 */
data object BusinessHoursTemporaryHoursDetailClickEvent : Action(
    page = BusinessHoursPage,
    actionName = "임시_영업시간_상세_클릭"
)
