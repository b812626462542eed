/*
 * A form widget that holds one send instant in milliseconds and lets the user change its date and
 * its time-of-day through separate picker dialogs. Tapping a label opens a dialog seeded from the
 * stored value. The dialog reports back to onDateSet or onTimeSet, which merge the pick into the
 * stored instant. setTime then refreshes both labels, and the registered Listener is told the new
 * value. Flags read from XML attributes decide whether each label is tappable and which time
 * dialog is used. setDisabledTime can change the time flag later.
 */
package com.kakao.rocket.message.sender.layout.common

import android.annotation.SuppressLint
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.DatePicker
import android.widget.LinearLayout
import android.widget.TimePicker
import android.widget.Toast
import com.kakao.rocket.R
import com.kakao.rocket.core.common.util.DateUtil
import com.kakao.rocket.databinding.MessageSenderTimeSettingViewBinding
import com.kakao.rocket.widget.TimePickerAlertDialog
import java.util.Calendar

class MessageSenderTimeSettingView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defStyle: Int = 0) : LinearLayout(context, attributeSet, defStyle), DatePickerDialog.OnDateSetListener, TimePickerDialog.OnTimeSetListener {

    /**
     * The single source of truth for the chosen instant. It starts at 0 until setTime or a picker
     * replaces it.
     */
    private var millisecond: Long = 0
    private var listener: Listener? = null
    private val disabledDate: Boolean
    private var disabledTime: Boolean
    private var isNotOverThenYear: Boolean
    private var isSpinnerMode: Boolean
    private var s2Targeted: Boolean = false

    private lateinit var binding: MessageSenderTimeSettingViewBinding

    val time: Long
        get() = millisecond

    init {
        val a = context.obtainStyledAttributes(attributeSet, R.styleable.MessageSenderTimeSettingView)
        val sendDateTitle = a.getText(4)
        val sendTimeTitle = a.getText(5)
        disabledDate = a.getBoolean(0, false)
        disabledTime = a.getBoolean(1, false)
        isSpinnerMode = a.getBoolean(3, false)
        isNotOverThenYear = a.getBoolean(2, false)
        a.recycle()

        // Both title attributes must be present in the layout; a missing one makes the non-null
        // assertion throw while the view is being built.
        init(sendDateTitle!!, sendTimeTitle!!)
    }

    private fun init(sendDateTitle: CharSequence, sendTimeTitle: CharSequence) {
        // Inflating with this as parent attaches the layout's views directly to this LinearLayout.
        binding = MessageSenderTimeSettingViewBinding.inflate(LayoutInflater.from(context), this)
        binding.sendDateTitle.text = sendDateTitle
        binding.sendTimeTitle.text = sendTimeTitle

        millisecond = 0L

        // A disabled field is only dimmed and made unclickable. Its text still shows the value
        // from setTime.
        if (disabledDate) {
            binding.root.findViewById<View>(R.id.line_date)?.visibility = View.INVISIBLE
            binding.root.findViewById<View>(R.id.triangle_date)?.visibility = View.INVISIBLE
            binding.sendDate.setTextColor(resources.getColor(R.color.gray_bbbbbb))
            binding.sendDate.setOnClickListener(null)
        } else {
            binding.sendDate.setOnClickListener { showDatePickerDialog() }
        }

        if (disabledTime) {
            binding.root.findViewById<View>(R.id.line_time)?.visibility = View.INVISIBLE
            binding.root.findViewById<View>(R.id.triangle_time)?.visibility = View.INVISIBLE
            binding.sendTime.setTextColor(resources.getColor(R.color.gray_bbbbbb))
            binding.sendTime.setOnClickListener(null)
        } else {
            binding.sendTime.setOnClickListener { showTimePickerDialog() }
        }
    }

    private fun showDatePickerDialog() {
        val dateValue = DateUtil.getDateForMessageSender(millisecond)
        // DateUtil supplies the seed as year, month and day, in the order the DatePickerDialog
        // constructor expects.
        val datePickerDialog = DatePickerDialog(context, this, dateValue[0], dateValue[1], dateValue[2])

        // Days before the current moment cannot be picked.
        datePickerDialog.datePicker.minDate = System.currentTimeMillis()
        // An upper bound is set only when s2Targeted is true; otherwise the picker has no maximum.
        if (s2Targeted) {
            datePickerDialog.datePicker.maxDate = DateUtil.getDateAfterDays(29)
        }
        datePickerDialog.show()
    }

    private fun showTimePickerDialog() {
        val timeValue = DateUtil.getTimeForMessageSender(millisecond)
        // Both dialog kinds receive this view as their callback, so onTimeSet handles the result
        // either way. Both use a 12-hour clock.
        if (!isSpinnerMode) {
            val timePickerDialog = TimePickerDialog(context, this, timeValue[0], timeValue[1], false)
            timePickerDialog.show()
        } else {
            val timePickerAlterDialog = TimePickerAlertDialog(context, this, timeValue[0], timeValue[1], false)
            timePickerAlterDialog.show()
        }
    }

    override fun onDateSet(view: DatePicker, year: Int, month: Int, dayOfMonth: Int) {
        // Reject dates more than one year after today
        if (isNotOverThenYear) {
            val calendar = Calendar.getInstance()
            if (year - calendar.get(Calendar.YEAR) >= 2) {
                Toast.makeText(context, R.string.message_send_time_error_not_over_then_1year, Toast.LENGTH_SHORT).show()
                return
            } else if (year - calendar.get(Calendar.YEAR) == 1) {
                if (month - calendar.get(Calendar.MONTH) > 0) {
                    Toast.makeText(context, R.string.message_send_time_error_not_over_then_1year, Toast.LENGTH_SHORT).show()
                    return
                } else if (month - calendar.get(Calendar.MONTH) == 0) {
                    if (dayOfMonth - calendar.get(Calendar.DAY_OF_MONTH) > 0) {
                        Toast.makeText(context, R.string.message_send_time_error_not_over_then_1year, Toast.LENGTH_SHORT).show()
                        return
                    }
                }
            }

        }

        // Only the date fields are replaced, so the previously stored hour and minute are kept.
        // When nothing has been set yet, they come from instant 0 in the default time zone.
        val curTime = Calendar.getInstance()
        curTime.timeInMillis = millisecond
        curTime.set(Calendar.YEAR, year)
        curTime.set(Calendar.MONTH, month)
        curTime.set(Calendar.DAY_OF_MONTH, dayOfMonth)

        setTime(curTime.timeInMillis)

        // The listener is notified only after setTime has stored the merged value.
        listener?.onTimeChanged(millisecond)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }

    override fun onTimeSet(view: TimePicker, hourOfDay: Int, minute: Int) {
        // This is the mirror of onDateSet: the stored date is kept and only the hour and minute
        // change. Seconds and milliseconds carry over from the old value.
        val curTime = Calendar.getInstance()
        curTime.timeInMillis = millisecond
        curTime.set(Calendar.HOUR_OF_DAY, hourOfDay)
        curTime.set(Calendar.MINUTE, minute)

        setTime(curTime.timeInMillis)
        listener?.onTimeChanged(millisecond)
    }

    /**
     * Re-enabling only restores the click handler; it does not undo the dimming done when the
     * field was disabled.
     */
    fun setDisabledTime(isDisabled: Boolean) {
        disabledTime = isDisabled

        if (isDisabled) {
            findViewById<View>(R.id.line_time).visibility = View.INVISIBLE
            findViewById<View>(R.id.triangle_time).visibility = View.INVISIBLE
            binding.sendTime.setTextColor(resources.getColor(R.color.gray_bbbbbb))
            binding.sendTime.setOnClickListener(null)
        } else {
            binding.sendTime.setOnClickListener { showTimePickerDialog() }
        }
    }

    @SuppressLint("ResourceType")
    fun setError(errorResId: Int) {
        // Any id of zero or less hides the error line instead of looking up a string.
        if (errorResId <= 0) {
            binding.errorTime.visibility = View.GONE
        } else {
            binding.errorTime.setText(errorResId)
            binding.errorTime.visibility = View.VISIBLE
        }
    }

    fun setIsS2Targeted(s2Targeted: Boolean) {
        this.s2Targeted = s2Targeted
    }

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    /**
     * Updates the state and both labels but does not call the listener. Only the picker callbacks
     * notify it.
     */
    fun setTime(millisecond: Long) {
        this.millisecond = millisecond
        binding.sendDate.text = DateUtil.getDateStringForMessageSender(millisecond)
        binding.sendTime.text = DateUtil.getTimeStringForMessageSender(millisecond)
    }

    interface Listener {
        fun onTimeChanged(time: Long)
    }
}
