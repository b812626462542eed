/*
 * Logs a BusinessHoursPage action whose custom property carries isEarlyClosing as "true" or
 * "false".
 */
package com.kakao.rocket.tracker

data class BusinessHoursEarlyClosingClickEvent(val isEarlyClosing: Boolean) : Action(
    page = BusinessHoursPage,
    actionName = "조기영업마감_클릭",
    customProps = mapOf("조기영업마감_설정" to isEarlyClosing.toString())
)
