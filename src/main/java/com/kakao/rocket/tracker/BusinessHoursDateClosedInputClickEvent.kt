package com.kakao.rocket.tracker

/**
 * Date-specific closed-day input click. It pairs with BusinessHoursDateClosedDetailClickEvent
 * (detail) and BusinessHoursDateClosedAddMoreClickEvent (add-more).
 */
data object BusinessHoursDateClosedInputClickEvent : Action(
    page = BusinessHoursPage,
    actionName = "날짜_지정_휴무일_입력_클릭"
)
