/*
 * Shows a dialog for picking a date and time, and reports either the chosen value or a cancel to
 * an optional listener. onCreateView inflates the binding, and initView wires up a month calendar,
 * a year-month selector and a time picker. setSelectType then switches which panel is visible and
 * what the OK button does. The confirmed value takes its day from the calendar and its hour and
 * minute from the picker. If a configuration change leaves the display too short, the dialog
 * closes and opens CalendarDateTimeSelector with the current pick.
 */
package com.kakao.talk.calendar.widget.calendarselector

import android.app.Dialog
import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import com.kakao.talk.gone
import com.kakao.talk.visibleOrGone
import com.kakao.talk.visibleOrInvisible
import com.kakao.talk.util.DimenUtils
import com.kakao.talk.util.MetricsUtils
import com.prolificinteractive.materialcalendarview.R
import app.calendar.databinding.TalkCalendarSelectorBinding
import org.threeten.bp.ZonedDateTime

class LongCalendarDateTimeSelector(val day: TalkCalendarDay = TalkCalendarDay(ZonedDateTime.now(), false), val isStart: Boolean = true, val listener: DateSelectListener? = null, private val minuteInterval: Int = 5, private val isOnlyTime: Boolean = false) : DialogFragment() {

    private lateinit var binding: TalkCalendarSelectorBinding

    /**
     * This starts as TIME, but initView never calls updateView, so OK keeps the onConfirm listener
     * from initView until the first title click. Once updateButtons runs with TIME selected, OK
     * does nothing.
     */
    private var selectType: SelectType = SelectType.TIME

    enum class SelectType {
        DATE_TIME, YM, TIME
    }

    private val selectedDateTime: ZonedDateTime
        get() {
            val calendarTime = binding.timePicker.getCurrentDate()
            // Only the hour and minute come from the picker. The seconds, nanoseconds and zone
            // stay as they are in the calendar's selected day.
            return ZonedDateTime.from(binding.calendar.selectedDay.date).withHour(calendarTime.hour).withMinute(calendarTime.minute)
        }

    private val ymSelectedDay: TalkCalendarDay
        get() = binding.ymSelector.getCurrentDay()

    private fun initView(day: TalkCalendarDay, time: ZonedDateTime, minuteInterval: Int = 5) {
        binding.calendar.apply {
            selectedDay = day
            setOnTitleClickListener {
                // The selector is seeded with the month being shown rather than the selected day,
                // so the year-month panel opens on the page the user is browsing.
                binding.ymSelector.setDay(binding.calendar.currentDate, true)
                setSelectType(SelectType.YM)
            }
        }
        binding.ymSelector.setOnComplete(::onYMSelectComplete)
        binding.okBtn.setOnClickListener { onConfirm() }
        binding.cancelBtn.setOnClickListener { onCancel() }
        binding.timePicker.init(time, minuteInterval)

        binding.background.setOnClickListener { onCancel() }

        if (isOnlyTime) {
            binding.calendar.gone()
            binding.calDialogDividerLayout.root.gone()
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

    private fun onYMSelectComplete(day: TalkCalendarDay) {
        // This only moves the displayed month, not the selected day. Confirming still uses the
        // earlier selected day until the user taps a new date.
        binding.calendar.setCurrentDate(day)
        setSelectType(SelectType.DATE_TIME)
    }

    private fun setSelectType(t: SelectType) {
        selectType = t
        updateView()
    }

    private fun updateButtons() {
        binding.okBtn.apply {
            setText(
                resources.getString(
                    when (selectType) {
                        SelectType.DATE_TIME -> R.string.ok
                        SelectType.YM -> R.string.text_for_select
                        SelectType.TIME -> R.string.ok
                    }
                )
            )
            setOnClickListener {
                when (selectType) {
                    SelectType.DATE_TIME -> onConfirm()
                    // In YM mode, OK applies the selector's year and month and returns to
                    // DATE_TIME instead of closing the dialog.
                    SelectType.YM -> onYMSelectComplete(ymSelectedDay)
                    SelectType.TIME -> { }
                }
            }
        }
        // Cancel is shown only in DATE_TIME, but tapping the background still cancels in every
        // mode.
        binding.cancelBtn.visibleOrGone(selectType == SelectType.DATE_TIME)
    }

    private fun updateView() {
        binding.calendarTimeContainer.visibleOrInvisible(selectType == SelectType.DATE_TIME)
        binding.ymSelector.visibleOrInvisible(selectType == SelectType.YM)
        updateButtons()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // Hand over to the regular selector when the display is too short for this one.
        if (!enable(requireContext())) {
            dismiss()

            // This reads selectedDateTime, so it relies on the binding already being inflated. The
            // same listener and minute interval are handed on.
            CalendarDateTimeSelector.newInstance(requireContext(), selectedDateTime, day.lunar, false, isStart, false, listener, minuteInterval).show(parentFragmentManager, "TalkCalendarSelector")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A dialog recreated from saved state is closed right away.
        if (savedInstanceState != null) {
            dismiss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = super.onCreateDialog(savedInstanceState).apply {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.setBackgroundDrawableResource(android.R.color.transparent)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = TalkCalendarSelectorBinding.inflate(inflater, container, false)

        initView(day, day.date, minuteInterval)

        return binding.root
    }

    companion object {
        /**
         * The display height in pixels is compared against 530dp. For example, at a density of 3
         * the threshold is 1590 px.
         */
        fun enable(context: Context) = MetricsUtils.getDisplayHeight(context) >= DimenUtils.dpToPx(context, 530f)
    }
}
