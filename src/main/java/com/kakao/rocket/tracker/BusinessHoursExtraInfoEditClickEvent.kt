package com.kakao.rocket.tracker

/**
 * Only the action string tells the edit click apart from the BusinessHoursExtraInfoDeleteClickEvent
 * delete click.
 */
data object BusinessHoursExtraInfoEditClickEvent : Action(
    page = BusinessHoursPage,
    actionName = "추가영업정보_수정_클릭"
)
