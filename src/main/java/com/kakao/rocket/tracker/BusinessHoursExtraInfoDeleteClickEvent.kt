/*
 * A single stateless action on BusinessHoursPage that passes only an action name.
 */
package com.kakao.rocket.tracker

data object BusinessHoursExtraInfoDeleteClickEvent : Action(
    page = BusinessHoursPage,
    actionName = "추가영업정보_삭제_클릭"
)
