/*
 * A single stateless action on BusinessHoursPage that passes only an action name.
 */
package com.kakao.rocket.tracker

data object BusinessHoursSettingClickEvent : Action(
    page = BusinessHoursPage,
    actionName = "영업시간_휴무일_설정_클릭"
)
