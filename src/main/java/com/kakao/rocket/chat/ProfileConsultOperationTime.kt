/*
 * Serializable consult timetable: the flag defaults to true, and the mutable week_timetable list
 * starts empty for callers to fill.
 */
package com.kakao.rocket.chat

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class ProfileConsultOperationTime {
    @SerialName(value = "consult_flag") val consultFlag: Boolean = true
    @SerialName(value = "week_timetable") var weekTimeTable: MutableList<ConsultTimeRow> = mutableListOf()
}
