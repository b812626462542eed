package com.kakao.rocket.tracker

/**
 * Only the action string tells the edit click apart from the Event13 delete click.
 */
data object BusinessHoursEvent14 : Action(
    page = BusinessHoursPage,
    actionName = "추가영업정보_수정_클릭"
)
