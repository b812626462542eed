/*
 * A dialog that walks the user from picking a day, with an optional jump to a year/month picker,
 * to picking a time, then reports the result to a DateSelectListener. The selectType field drives
 * every step: assigning it calls updateView, which toggles the calendar, ymSelector and
 * timePickerContainer visibility and rebuilds the prev/next button labels and click handlers for
 * that step. The final value is the calendar's selected day with the time picker's hour and minute
 * applied. binding only exists after onCreateView, so everything that touches views must run after
 * that. On a configuration change the dialog may hand over to CalendarDateTimeSelector.
 */
package com.kakao.talk.calendar.widget.calendarselector

import android.app.Dialog
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import com.kakao.talk.visibleOrGone
import com.kakao.talk.visibleOrInvisible
import com.prolificinteractive.materialcalendarview.R.string
import app.calendar.databinding.TalkCalendarShortSelectorBinding
import org.threeten.bp.ZonedDateTime

/**
 * minuteInterval is passed to the time picker as its step; with a null listener, confirm and
 * cancel only dismiss the dialog.
 */
internal class ShortCalendarDateTimeSelector(val day: TalkCalendarDay = TalkCalendarDay(ZonedDateTime.now(), false),
                                             val isStart: Boolean = true,
                                             val listener: DateSelectListener? = null,
                                             private val minuteInterval: Int = 5) : androidx.fragment.app.DialogFragment() {
    private lateinit var binding: TalkCalendarShortSelectorBinding

    private enum class SelectType {
        DATE, YM, TIME
    }

    /**
     * Assigning a step re-renders at once, so it must not happen before binding is initialised in
     * onCreateView.
     */
    private var selectType = SelectType.DATE
        set(value) {
            field = value
            updateView()
        }

    /**
     * Seconds and nanos come from the calendar's selected day unchanged, e.g. a selected day at
     * 09:30:15 with the picker at 14:05 yields 14:05:15.
     */
    private val selectedDateTime: ZonedDateTime
        get() {
            val time = binding.timePicker.getCurrentDate()
            return ZonedDateTime.from(binding.calendar.selectedDay.date).withHour(time.hour).withMinute(time.minute)
        }

    private val ymSelectedDay: TalkCalendarDay
        get() {
            return binding.ymSelector.getCurrentDay()
        }

    private fun initView(day: TalkCalendarDay, dateTime: ZonedDateTime) {
        binding.run {
            calendar.selectedDay = day
            // The month the calendar is currently showing, not the selected day, seeds the
            // year/month picker.
            calendar.setOnTitleClickListener {
                ymSelector.setDay(binding.calendar.currentDate, false)
                selectType = SelectType.YM
            }
            ymSelector.setOnComplete(::onYMSelectComplete)
            timePickerTitle.text = getString(when (isStart) {
                true -> string.cal_text_for_start
                false -> string.cal_text_for_end
            })
            timePicker.init(dateTime, minuteInterval)
            // Tapping the backdrop counts as a cancel, so the listener hears onCanceled.
            background.setOnClickListener { onCancel() }

            updateView()
        }
    }

    private fun onCancel() {
        listener?.onCanceled()
        dialog?.dismiss()
    }

    private fun onConfirm() {
        listener?.onChanged(selectedDateTime, isStart)
        dialog?.dismiss()
    }

    /**
     * Reached both from the ymSelector completion callback and from the next button in the YM
     * step; moves the calendar to the chosen month and returns to the day step.
     */
    private fun onYMSelectComplete(day: TalkCalendarDay) {
        binding.calendar.setCurrentDate(day)
        selectType = SelectType.DATE
    }

    private fun updateButtons() {

        binding.run {
            prevBtn.run {
                // The empty YM label is never seen because the button is hidden in that step.
                val txt = when (selectType) {
                    SelectType.DATE -> resources.getString(string.cancel)
                    SelectType.TIME -> resources.getString(string.back)
                    else -> ""
                }
                text = txt
                this.visibleOrGone(selectType != SelectType.YM)
                // The handler checks selectType when clicked, not when registered.
                setOnClickListener {
                    when (selectType) {
                        SelectType.DATE -> onCancel()
                        SelectType.TIME -> selectType = SelectType.DATE

                        else -> Unit
                    }
                }
            }

            nextBtn.run {
                val txt = when (selectType) {
                    SelectType.DATE -> resources.getString(string.text_next)
                    SelectType.TIME -> resources.getString(string.ok)
                    SelectType.YM -> resources.getString(string.text_for_select)
                }
                text = txt

                // DATE advances to TIME, TIME confirms and closes, and YM applies the picker's
                // day.
                setOnClickListener {
                    when (selectType) {
                        SelectType.DATE -> selectType = SelectType.TIME

                        SelectType.TIME -> onConfirm()
                        SelectType.YM -> onYMSelectComplete(ymSelectedDay)
                    }
                }

            }
        }
    }

    private fun updateView() {
        binding.run {
            calendar.visibleOrInvisible(selectType == SelectType.DATE)
            ymSelector.visibleOrInvisible(selectType == SelectType.YM)
            timePickerContainer.visibleOrInvisible(selectType == SelectType.TIME)
        }

        updateButtons()

    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // When LongCalendarDateTimeSelector.enable reports true for the new configuration, this
        // dialog closes and reopens the other selector with the current selection, lunar flag,
        // isStart and listener, so the pick in progress carries over.
        if (LongCalendarDateTimeSelector.enable(requireContext())) {
            dismiss()
            CalendarDateTimeSelector.newInstance(context = requireContext(),
                    date = selectedDateTime,
                    isLunar = day.lunar,
                    isStart = isStart,
                    listener = listener)
                    .show(parentFragmentManager, "TalkCalendarSelector")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A recreated instance comes back with the constructor defaults instead of the caller's
        // day and listener, so it is closed instead of shown.
        if (savedInstanceState != null) {
            dismiss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.run {
            // A title-less, transparent window lets the layout's own background view act as the
            // visible backdrop and the outside-tap target.
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            window?.setBackgroundDrawableResource(android.R.color.transparent)
        }
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = TalkCalendarShortSelectorBinding.inflate(inflater, container, false)
        // The day's own time of day seeds the time picker.
        initView(day, day.date)
        return binding.root
    }
}
