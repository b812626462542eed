/*
 * A date-picking dialog that switches between a month calendar (DATE) and a year-month selector
 * (YM), with selectType as the only mode state. Every mode change goes through setSelectType, then
 * updateView and updateButtons, which set which view shows and what the right button says and
 * does. Confirming passes the picked day, with the original time of day and zone kept, to the
 * listener together with isStart. The cancel button or a tap on the background calls onCanceled
 * and closes the dialog. binding must be inflated in onCreateView before any of these methods run.
 */
package com.kakao.talk.calendar.widget.calendarselector

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import app.calendar.databinding.TalkCalendarShortSelectorBinding
import com.kakao.talk.gone
import com.kakao.talk.visibleOrGone
import com.kakao.talk.visibleOrInvisible
import com.prolificinteractive.materialcalendarview.R
import org.threeten.bp.ZonedDateTime

class CalendarDateSelector(val day: TalkCalendarDay,
                           val isStart: Boolean,
                           val listener: DateSelectListener?
) : DialogFragment() {
    /**
     * The framework rebuilds fragments through this constructor, which yields today's date and a
     * null listener, so onCreate dismisses any instance restored from saved state.
     */
    constructor() : this(TalkCalendarDay(ZonedDateTime.now(), false), false, null)

    private var selectType = SelectType.DATE
    private lateinit var binding: TalkCalendarShortSelectorBinding

    private enum class SelectType {
        DATE, YM
    }

    private fun onCancel() {
        listener?.onCanceled()
        dialog?.dismiss()
    }

    /**
     * Year is set before day-of-year so the day number is read in the target year's calendar,
     * because day 60 is Feb 29 in a leap year but Mar 1 otherwise; hour, minute and zone come from
     * the original day.
     */
    private fun getSelectedDateTime(): ZonedDateTime {
        val curDate = binding.calendar.selectedDay.date
        val originDate = day.date
        return originDate.withYear(curDate.year).withDayOfYear(curDate.dayOfYear)
    }

    private fun getYmSelectedDay(): TalkCalendarDay {
        return binding.ymSelector.getCurrentDay()
    }

    private fun onConfirm() {
        listener?.onChanged(ZonedDateTime.from(getSelectedDateTime()), isStart)
        dialog?.dismiss()
    }

    /**
     * The time picker is hidden because this dialog only picks dates.
     */
    private fun initView(day: TalkCalendarDay) {
        binding.calendar.selectedDay = day
        binding.calendar.setOnTitleClickListener { showYMSelector() }
        binding.timePickerContainer.gone()
        binding.ymSelector.setOnComplete(this::onYMSelectCompleted)
        binding.prevBtn.text = resources.getText(R.string.cancel)
        binding.prevBtn.setOnClickListener { onCancel() }
        binding.background.setOnClickListener { onCancel() }
        updateView()
    }

    /**
     * Moves the calendar's displayed month to the chosen year and month without changing the
     * selected day, then returns to DATE mode.
     */
    private fun onYMSelectCompleted(day: TalkCalendarDay) {
        binding.calendar.setCurrentDate(day)
        setSelectType(SelectType.DATE)
    }

    private fun showYMSelector() {
        binding.ymSelector.setDay(binding.calendar.currentDate, false)
        setSelectType(SelectType.YM)
    }

    private fun setSelectType(value: SelectType) {
        selectType = value
        updateView()
    }

    private fun updateButtons() {
        binding.nextBtn.apply {
            text = resources.getString(when (selectType) {
                SelectType.DATE -> R.string.ok
                SelectType.YM -> R.string.text_for_select
            })
            // The click reads selectType when it fires, so the same handler confirms in DATE mode
            // and applies the year-month in YM mode.
            setOnClickListener {
                when (selectType) {
                    SelectType.DATE -> onConfirm()
                    SelectType.YM -> onYMSelectCompleted(getYmSelectedDay())
                }
            }
            // In YM mode the cancel button is hidden, so only selecting or tapping the background
            // leaves that mode.
            binding.prevBtn.visibleOrGone(selectType == SelectType.DATE)
        }
    }

    private fun updateView() {
        binding.calendar.visibleOrInvisible(selectType == SelectType.DATE)
        binding.ymSelector.visibleOrInvisible(selectType == SelectType.YM)
        updateButtons()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A restored instance would carry default arguments and no listener, so it closes itself.
        if (savedInstanceState != null) {
            dismiss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // The transparent window lets the layout's own background view, which cancels on tap, form
        // the visible backdrop.
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = TalkCalendarShortSelectorBinding.inflate(inflater, container, false)
        initView(day)
        return binding.root
    }
}
