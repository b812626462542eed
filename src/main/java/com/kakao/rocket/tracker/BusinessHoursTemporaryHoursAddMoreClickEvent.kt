package com.kakao.rocket.tracker

/**
 * Add-more click for temporary hours, mirroring BusinessHoursDateClosedAddMoreClickEvent for
 * date-specific closed days.
 */
data object BusinessHoursTemporaryHoursAddMoreClickEvent : Action(
    page = BusinessHoursPage,
    actionName = "임시_영업시간_추가입력_클릭"
)
