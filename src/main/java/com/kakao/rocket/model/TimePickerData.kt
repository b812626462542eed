package com.kakao.rocket.model

import org.threeten.bp.LocalTime

/**
 * Callbacks default to null, so a picker built without them reports nothing; isEnabled starts
 * true.
 */
data class TimePickerData(
    override var titleId: Int,
    var startAt: LocalTime,
    var endAt: LocalTime,
    var onEnabledChange: ((startAt: LocalTime, endAt: LocalTime, isEnabled: Boolean) -> Unit)? = null,
    var isEnabled: Boolean = true,
    var onStartPicked: ((time: LocalTime) -> Unit)? = null,
    var onEndPicked: ((time: LocalTime) -> Unit)? = null
) : FilterItem(titleId, FilterItemViewType.TIME_PICKER)
