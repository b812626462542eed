/*
 * Holds one day's entry: date text, weekday and its color, plus an optional sub-item list.
 */
package com.kakao.rocket.model

import com.kakao.rocket.v4.domain.model.BaseModel

data class DashBoardOperationInfo(
    val day: String? = null,
    val dayOfWeek: String? = null,
    val dayOfWeekColor: String? = null,
    val subContents: List<DashBoardOperationSubContent>? = null
) : BaseModel
