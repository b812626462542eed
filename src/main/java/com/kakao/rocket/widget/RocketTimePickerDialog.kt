package com.kakao.rocket.widget

import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.widget.NumberPicker
import android.widget.TimePicker

/**
 * Spinner time picker whose minutes go in 10-minute steps (00, 10, ... 50). The step needs the
 * platform's minute wheel; where it can't be found the picker keeps every minute and
 * isIntervalUsed stays false, so the caller can tell the user the time is taken as chosen.
 */
class RocketTimePickerDialog(
    context: Context,
    private val listener: OnTimeSetListener?,
    hourOfDay: Int,
    minute: Int,
    is24HourView: Boolean
) : TimePickerAlertDialog(context, null, hourOfDay, minute / INTERVAL * INTERVAL, is24HourView) {

    var isIntervalUsed: Boolean = false
        private set

    private var minutePicker: NumberPicker? = null
    private var timePicker: TimePicker? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val picker = findTimePicker() ?: return
        timePicker = picker
        val minuteId = Resources.getSystem().getIdentifier("minute", "id", "android")
        val wheel = picker.findViewById<NumberPicker>(minuteId) ?: return
        val current = picker.minute
        wheel.minValue = 0
        wheel.maxValue = 60 / INTERVAL - 1
        wheel.displayedValues = Array(60 / INTERVAL) { String.format("%02d", it * INTERVAL) }
        wheel.value = current / INTERVAL
        minutePicker = wheel
        isIntervalUsed = true
    }

    override fun onClick(dialog: android.content.DialogInterface, which: Int) {
        if (which == BUTTON_POSITIVE) {
            val picker = timePicker
            if (picker != null) {
                picker.clearFocus()
                val minute = minutePicker?.let { it.value * INTERVAL } ?: picker.minute
                listener?.onTimeSet(picker, picker.hour, minute)
            }
        }
        super.onClick(dialog, which)
    }

    private fun findTimePicker(): TimePicker? {
        val id = Resources.getSystem().getIdentifier("timePicker", "id", "android")
        return if (id != 0) findViewById(id) else null
    }

    private companion object {
        const val INTERVAL = 10
    }
}
