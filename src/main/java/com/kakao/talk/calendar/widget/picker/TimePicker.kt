/*
 * Builds a 12-hour time picker from three NumberPicker wheels for AM/PM, hour and minute, and
 * keeps the chosen hour in currentDate. init must run first to assign the lateinit dates and fill
 * the wheels. After that, hour and AM/PM changes go through onValueChange into refresh, which
 * stores the date, resyncs the AM/PM wheel and sends an accessibility event. The minute is read
 * from the minute wheel's label only in getCurrentDate.
 */
package com.kakao.talk.calendar.widget.picker

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.accessibility.AccessibilityEvent
import android.widget.FrameLayout
import android.widget.NumberPicker
import com.prolificinteractive.materialcalendarview.R
import org.threeten.bp.ZonedDateTime
import java.text.DateFormatSymbols

@SuppressLint("SetTextI18n", "NewApi")
class TimePicker: FrameLayout, NumberPicker.OnValueChangeListener,
    NumberPicker.OnScrollListener {

    private var ampm: NumberPicker
    private var hour: NumberPicker
    private var minute: NumberPicker
    private lateinit var currentDate: ZonedDateTime
    private lateinit var tempDate: ZonedDateTime
    private lateinit var displayDate: ZonedDateTime
    private lateinit var dateFormatSymbols: DateFormatSymbols
    /**
     * Indexed by hour of day 0 to 23, so the hour wheel's value is the 24-hour hour, e.g. index 13
     * shows " 1 ".
     */
    private val hourDisplay: Array<String> = arrayOf("12", " 1 ", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12",
        " 1 ", "2",
        "3", "4", "5", "6", "7", "8", "9", "10", "11")
    private var scrollState: Int = 0

    constructor(context: Context): this(context, null)
    constructor(context: Context, attrs: AttributeSet?): this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int): super(context, attrs, defStyleAttr) {
        LayoutInflater.from(context).inflate(R.layout.cal_time_picker_layout, this, true)

        ampm = findViewById(R.id.ampm)
        hour = findViewById(R.id.hour)
        minute = findViewById(R.id.minute)

        hour.setOnValueChangedListener(this)
        minute.setOnValueChangedListener(this)
        ampm.setOnValueChangedListener(this)
        hour.setOnScrollListener(this)
        minute.setOnScrollListener(this)
    }

    /**
     * Replaces hour and minute in currentDate, then resyncs the AM/PM wheel from the new hour.
     */
    fun setDate(dateTime: ZonedDateTime) = setDate(dateTime.hour, dateTime.minute).also { updateSpinners() }

    private fun setDate(hour: Int, minute: Int) {
        currentDate = currentDate.withHour(hour).withMinute(minute)
    }

    private fun notifyDateChanged() = sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_SELECTED)

    private fun refresh(dt: ZonedDateTime) {
        setDate(dt)
        notifyDateChanged()
    }

    private fun updateSpinners() {
        // Only the AM/PM wheel is set here: hours 12 to 23 select index 1, and 0 to 11 select
        // index 0.
        displayDate = ZonedDateTime.from(currentDate)

        ampm.value = if (displayDate.hour > 11) 1 else 0
    }

    fun getCurrentDate(): ZonedDateTime {
        // The minute comes from the selected label, not from currentDate, e.g. interval 5 and
        // wheel value 3 give "15", so 15.
        return currentDate.withMinute(minute.displayedValues[minute.value].toInt())
    }

    fun init(cur: ZonedDateTime, minuteInterval: Int = 5) {
        currentDate = cur
        displayDate = ZonedDateTime.from(cur)
        tempDate = ZonedDateTime.from(cur)

        dateFormatSymbols = DateFormatSymbols()

        // ampm
        ampm.minValue = 0
        ampm.maxValue = 1
        ampm.displayedValues = dateFormatSymbols.amPmStrings

        hour.minValue = 0
        hour.maxValue = 23
        hour.displayedValues = hourDisplay
        hour.value = currentDate.hour
        hour.setWrapSelectorWheel(true)


        // With the default interval 5 this gives 12 labels, "00" to "55".
        val size = 60 / minuteInterval
        val mValues = arrayOfNulls<String>(size)
        for(i in 0 until size) {
            mValues[i]= String.format("%02d", minuteInterval * i)
        }
        minute.minValue = 0
        minute.maxValue = size - 1
        minute.displayedValues = mValues
        // Minutes between labels round down, e.g. 17 with interval 5 selects index 3, "15".
        minute.value = currentDate.minute / minuteInterval
        setDate(currentDate.hour, currentDate.minute)

        refresh(currentDate)
    }

    override fun onValueChange(picker: NumberPicker?, oldVal: Int, newVal: Int) {
        // Each change starts from currentDate, so only the latest wheel move is applied, and
        // minute changes match no branch and only refresh.
        tempDate = ZonedDateTime.from(currentDate)
        // Ordinary hour steps apply the delta mod 24 through withHour, e.g. 10 to 11 sets hour 11,
        // while AM/PM flips shift by 12 hours with plusHours.
        when {
            (picker == hour) -> tempDate = if (oldVal == 23 && newVal == 1) tempDate.plusHours(-23L) else if (oldVal == 1 && newVal == 23) tempDate.plusHours(11L) else tempDate.withHour(Math.floorMod(tempDate.hour + newVal - oldVal, 24))
            (picker == ampm) -> tempDate = if (oldVal == 0 && newVal == 1) tempDate.plusHours(12L) else if (oldVal == 1 && newVal == 0) tempDate.plusHours(-12L) else tempDate.plusHours(0L)
        }
        refresh(tempDate)
    }

    override fun onScrollStateChange(view: NumberPicker?, scrollState: Int) {
        this.scrollState = scrollState
        // Re-applies the stored date, which resyncs the AM/PM wheel and sends another
        // accessibility event.
        refresh(currentDate)
    }
}
