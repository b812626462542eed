package com.kakao.rocket.tracker

/**
 * Date-specific closed-day input click. It pairs with Event10 (detail) and Event11 (add-more).
 */
data object BusinessHoursEvent19 : Action(
    page = BusinessHoursPage,
    actionName = "날짜_지정_휴무일_입력_클릭"
)
