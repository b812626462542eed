/*
 * An immutable value holding a period's dates, times, schedule type and combined date-times as
 * strings, each defaulting to empty.
 */
package com.kakao.rocket.model

import com.kakao.rocket.v4.domain.model.BaseModel

data class UsagePeriod(
    val startDate: String = "",
    val endDate: String = "",
    val startTime: String = "",
    val endTime: String = "",
    val scheduleManageType: String = "",
    val startDateTime: String = "",
    val endDateTime: String = ""
) : BaseModel
