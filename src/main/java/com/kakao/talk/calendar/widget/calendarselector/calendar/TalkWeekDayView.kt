/*
 * Shows a weekday label as centered 12sp text, built from the short display name of the
 * constructor's weekday in the default locale.
 */
package com.kakao.talk.calendar.widget.calendarselector.calendar

import android.annotation.SuppressLint
import android.content.Context
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import org.threeten.bp.DayOfWeek
import org.threeten.bp.format.TextStyle
import java.util.Locale

@SuppressLint("ViewConstructor")
class TalkWeekDayView(context: Context, dayOfWeek: DayOfWeek):
    AppCompatTextView(context) {
    /**
     * Computed once from the constructor's weekday; setDayOfWeek passes it to String.format as the
     * pattern.
     */
    private val formatter = dayOfWeek.getDisplayName(TextStyle.SHORT, Locale.getDefault())
    /**
     * This default is replaced in init.
     */
    private var dayOfWeek = DayOfWeek.SUNDAY

    init {
        gravity = Gravity.CENTER
        textAlignment = View.TEXT_ALIGNMENT_CENTER
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0F)
        setDayOfWeek(dayOfWeek)
    }

    fun getDayOfWeek(): DayOfWeek {
        return dayOfWeek
    }

    fun setDayOfWeek(value: DayOfWeek) {
        this.dayOfWeek = value
        text = String.format(formatter, value)
    }
}
