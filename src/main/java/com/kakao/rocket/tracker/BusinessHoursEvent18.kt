package com.kakao.rocket.tracker

/**
 * Temporary hours input click. Event8 (detail) and Event9 (add-more) share this prefix.
 */
data object BusinessHoursEvent18 : Action(
    page = BusinessHoursPage,
    actionName = "임시_영업시간_입력_클릭"
)
