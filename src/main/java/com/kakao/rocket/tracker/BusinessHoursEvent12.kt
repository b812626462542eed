package com.kakao.rocket.tracker

/**
 * Additional-info input click. Event13 (delete) and Event14 (edit) complete the group.
 */
data object BusinessHoursEvent12 : Action(
    page = BusinessHoursPage,
    actionName = "추가영업정보_입력창_클릭"
)
