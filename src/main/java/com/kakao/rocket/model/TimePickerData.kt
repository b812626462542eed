/*
 * A time-range filter entry using the time-picker view type: it holds start and end times, an
 * enabled flag, and optional callbacks for toggling or picking either end.
 */
package com.kakao.rocket.model

import org.threeten.bp.ZonedDateTime

data class TimePickerData(
    override var titleId: Int,
    var startAt: ZonedDateTime,
    var endAt: ZonedDateTime,
    var onEnabledChange: ((startAt: ZonedDateTime, endAt: ZonedDateTime, isEnabled: Boolean) -> Unit)? = null,
    var isEnabled: Boolean = true,
    var onStartPicked: ((time: ZonedDateTime) -> Unit)? = null,
    var onEndPicked: ((time: ZonedDateTime) -> Unit)? = null
) : FilterItem(titleId, FilterItemViewType.TIME_PICKER)
