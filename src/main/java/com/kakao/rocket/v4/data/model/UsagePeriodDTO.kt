/*
 * Carries a serialized usage period as seven strings, each defaulting to empty when its key is
 * absent, and maps them one to one into the UsagePeriod model.
 */
package com.kakao.rocket.v4.data.model

import com.kakao.rocket.model.UsagePeriod
import kotlinx.serialization.Serializable

@Serializable
data class UsagePeriodDTO(
        val startDate: String = "",
        val endDate: String = "",
        val startTime: String = "",
        val endTime: String = "",
        val scheduleManageType: String = "",
        val startDateTime: String = "",
        val endDateTime: String = ""
) : BaseDTO<UsagePeriod> {
    /**
     * Copies every string unchanged, without parsing or validation, so empty or malformed date and
     * time text reaches the model as is.
     */
    override fun toModel(): UsagePeriod {
        return UsagePeriod(
                startDate = startDate,
                endDate = endDate,
                startTime = startTime,
                endTime = endTime,
                scheduleManageType = scheduleManageType,
                startDateTime = startDateTime,
                endDateTime = endDateTime
        )
    }
}
