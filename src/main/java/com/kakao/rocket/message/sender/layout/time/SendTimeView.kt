/*
 * Presents a choice between sending now and a reserved send time, keeping the chosen moment in a
 * nested time-setting view. The radio layout and the time-setting view report back through this
 * class's callbacks, and each radio change or time edit is passed on as one
 * onSendTimeViewDataChanged call to the owner registered with setListener. Choosing "send now"
 * resets the time to the current moment and hides the picker. Choosing "reserved" shows the picker
 * and moves a past time two hours ahead.
 */
package com.kakao.rocket.message.sender.layout.time

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RadioGroup
import com.kakao.rocket.databinding.MessageSenderSendTimeViewBinding
import com.kakao.rocket.message.sender.layout.common.MessageSenderRadioLayout
import com.kakao.rocket.message.sender.layout.common.MessageSenderTimeSettingView
import com.kakao.rocket.pf.ui.fragment.MessageSenderSendTimeFragment
import java.util.Calendar
import java.util.Date

class SendTimeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr), MessageSenderRadioLayout.Listener, MessageSenderTimeSettingView.Listener {

    private val binding = MessageSenderSendTimeViewBinding.inflate(LayoutInflater.from(context), this)
    private var listener: Listener? = null

    /**
     * Read from the time-setting view on each access, so after "send now" is selected it is the
     * moment of that selection, not the moment of the read.
     */
    val date: Date
        get() {
            return Date(binding.timeSettingView.time)
        }

    // Radio index 0 is "send now", index 1 is "reserved".
    val isImmediately: Boolean
        get() = binding.radioLayout.checkedId == 0

    /**
     * The picker starts at the current time with "send now" checked, and the two child listeners
     * are attached after that.
     */
    init {
        binding.timeSettingView.setTime(System.currentTimeMillis())
        binding.radioLayout.check(0)
        binding.radioLayout.setListener(this)
        binding.timeSettingView.setListener(this)
    }

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    /**
     * A null or already-past start time selects "send now" and leaves the stored time as it is.
     * For example, a start one hour ago becomes immediate, while a start tomorrow is copied into
     * the picker before "reserved" is checked.
     */
    fun setData(sendStartAt: Date?) {
        var isImmediately = false
        if (sendStartAt != null) {
            // The past test compares epoch milliseconds against the current clock.
            if (sendStartAt.time < Calendar.getInstance().timeInMillis) {
                isImmediately = true
            }
        } else {
            isImmediately = true
        }

        if (isImmediately) {
            binding.radioLayout.check(0)
        } else {
            binding.timeSettingView.setTime(sendStartAt!!.time)
            binding.radioLayout.check(1)
        }
    }

    fun setIsS2Targeted(s2Targeted: Boolean) {
        binding.timeSettingView.setIsS2Targeted(s2Targeted)
    }


    fun setTimeError(error: MessageSenderSendTimeFragment.ErrorType) {
        binding.timeSettingView.setError(error.msgResId)
    }

    override fun onClickRadioHelpIcon(view: View, radioBtnIndex: Int) {}

    override fun onHelpClick(view: View?) {}

    override fun onCheckedChanged(group: RadioGroup?, radioBtnIndex: Int) {
        when (radioBtnIndex) {
            0 -> {
                // Error 0 clears any message on the picker before it is hidden.
                binding.timeSettingView.setError(0)
                binding.timeSettingView.setTime(Calendar.getInstance().timeInMillis)
                binding.timeSettingView.visibility = View.GONE
                binding.dividerForTimeSettingView.visibility = View.GONE
            }
            1 -> {
                // 메시지발송 설정 갈때 time 이 현재시간보다 이전이면 현재시간 +2시간을 셋팅.
                if (binding.timeSettingView.time < Calendar.getInstance().timeInMillis) {
                    val reservedTime = Calendar.getInstance()
                    reservedTime.add(Calendar.HOUR, 2)

                    binding.timeSettingView.setTime(reservedTime.timeInMillis)
                }

                binding.timeSettingView.visibility = View.VISIBLE
                binding.dividerForTimeSettingView.visibility = View.VISIBLE
            }
        }
        // Notified for any index, after the picker state above has been updated.
        listener?.onSendTimeViewDataChanged()
    }

    override fun onTimeChanged(time: Long) {
        listener?.onSendTimeViewDataChanged()
    }

    interface Listener {
        fun onSendTimeViewDataChanged()
    }

}
