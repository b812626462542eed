/*
 * Holds one day's consultation hours as four-digit HHMM strings, serialized under start_at and
 * end_at and also Java-serializable. The factories fill in 0900 to 1800 where no time is given,
 * the accessors split the strings into hour and minute numbers, and "0000" at both ends marks a
 * 24-hour day.
 */
package com.kakao.rocket.chat

import java.io.Serializable
import kotlinx.serialization.SerialName

@kotlinx.serialization.Serializable
data class ConsultTimeRow(
    val day: WeekOfDay? = null,
    @SerialName(value = "start_at") var startAt: String = DEFAULT_START_AT,
    @SerialName(value = "end_at") var endAt: String = DEFAULT_END_AT,
) : Serializable {

    companion object {
        const val DEFAULT_START_AT = "0900"
        const val DEFAULT_END_AT = "1800"
        const val TWENTY_FOUR_HOUR = "0000"

        /**
         * Leaves day null, and each null time from the consult becomes its default.
         */
        fun of(consult: PfProfileConsult) =
            ConsultTimeRow(
                startAt = consult.startAt ?: DEFAULT_START_AT,
                endAt = consult.endAt ?: DEFAULT_END_AT
        )

        fun onlySetDay(day: WeekOfDay) =
            ConsultTimeRow(
                day = day,
                startAt = DEFAULT_START_AT,
                endAt = DEFAULT_END_AT
            )
    }

    /**
     * Characters 0–1 are the hour and 2–3 the minute, so "0930" gives 9 and 30; a non-numeric pair
     * gives 0, but a string shorter than four characters makes substring throw.
     */
    fun startHour() = startAt.substring(0, 2).toIntOrNull() ?: 0

    fun startMin() = startAt.substring(2, 4).toIntOrNull() ?: 0

    fun endHour() = endAt.substring(0, 2).toIntOrNull() ?: 0

    fun endMin() = endAt.substring(2, 4).toIntOrNull() ?: 0

    val is24Hours get() = startAt == TWENTY_FOUR_HOUR && endAt == TWENTY_FOUR_HOUR

    val isValidTimeAt get() = startAt.isNotBlank() && endAt.isNotBlank()

    fun refinedStartAt() = PfProfileConsult.refinedDate(startAt)
    fun refinedEndAt() = PfProfileConsult.refinedDate(endAt)

}
