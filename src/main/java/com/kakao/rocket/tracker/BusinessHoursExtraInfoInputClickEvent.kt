package com.kakao.rocket.tracker

/**
 * Additional-info input click. BusinessHoursExtraInfoDeleteClickEvent (delete) and
 * BusinessHoursExtraInfoEditClickEvent (edit) complete the group.
 */
data object BusinessHoursExtraInfoInputClickEvent : Action(
    page = BusinessHoursPage,
    actionName = "추가영업정보_입력창_클릭"
)
