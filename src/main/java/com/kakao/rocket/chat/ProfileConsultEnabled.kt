/*
 * Serializable consult settings, a flag and weekly ConsultTimeRow list under snake_case keys,
 * defaulting to false and empty when keys are absent.
 */
package com.kakao.rocket.chat

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ProfileConsultEnabled(
    @SerialName(value = "consult_flag")
    var isConsultFlag: Boolean = false,
    @SerialName(value = "week_timetable")
    val weekTimeTable: List<ConsultTimeRow> = listOf()
) {
    companion object {
        /**
         * Passes the profile's flag and timetable list straight into the constructor.
         */
        fun create(consult: PfProfileConsult): ProfileConsultEnabled {
            return ProfileConsultEnabled(consult.isConsultFlag, consult.weekTimeTable)
        }
    }
}
