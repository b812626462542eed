package com.kakao.rocket.tracker

/**
 * Temporary hours input click. BusinessHoursTemporaryHoursDetailClickEvent (detail) and
 * BusinessHoursTemporaryHoursAddMoreClickEvent (add-more) share this prefix.
 */
data object BusinessHoursTemporaryHoursInputClickEvent : Action(
    page = BusinessHoursPage,
    actionName = "임시_영업시간_입력_클릭"
)
