/*
 * Callback for a picked date-time, with optional cancel handling.
 */
package com.kakao.talk.calendar.widget.calendarselector

import org.threeten.bp.ZonedDateTime

interface DateSelectListener {
    fun onChanged(dateTime: ZonedDateTime, isStart: Boolean)

    fun onCanceled() {}
}
