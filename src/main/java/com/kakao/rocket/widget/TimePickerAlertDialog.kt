package com.kakao.rocket.widget

import android.app.TimePickerDialog
import android.content.Context

/**
 * Time picker dialog in spinner form (hour, minute and AM/PM wheels) instead of the clock face.
 */
open class TimePickerAlertDialog(
    context: Context,
    listener: OnTimeSetListener?,
    hourOfDay: Int,
    minute: Int,
    is24HourView: Boolean
) : TimePickerDialog(context, android.R.style.Theme_Holo_Light_Dialog_NoActionBar, listener, hourOfDay, minute, is24HourView)
