/*
 * Lets the sender choose between no auto-send and auto-send for newly added friends, with an end
 * time and a maximum count shown only for the second choice. Radio changes, time changes and count
 * edits all end in the listener's onAutoSendViewDataChanged, and the listener also supplies the
 * send start used to default the end time. The binding is created on first attach, so setData and
 * the error setters need the view to be attached.
 */
package com.kakao.rocket.message.sender.layout.time

import android.content.Context
import android.graphics.Rect
import android.text.InputFilter
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RadioGroup
import com.jakewharton.rxbinding2.widget.RxTextView
import com.kakao.rocket.R
import com.kakao.rocket.databinding.MessageSenderAutoSendViewBinding
import com.kakao.rocket.core.designsystem.util.getActivity
import com.kakao.rocket.message.sender.layout.common.MessageSenderRadioLayout
import com.kakao.rocket.message.sender.layout.common.MessageSenderTimeSettingView
import com.kakao.rocket.pf.ui.BaseKotlinActivity
import com.kakao.rocket.pf.ui.fragment.MessageSenderSendTimeFragment
import com.kakao.rocket.util.showPopupWindow
import org.apache.commons.lang3.StringUtils
import java.util.Calendar
import java.util.Date

class AutoSendView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr), MessageSenderRadioLayout.Listener, MessageSenderTimeSettingView.Listener {

    private var listener: Listener? = null

    private lateinit var binding: MessageSenderAutoSendViewBinding

    /**
     * Text that isn't purely numeric reads as 0. The field is capped at 9 characters, so the
     * largest value, 999999999, still fits in an Int.
     */
    val autoSendCount: Int
        get() {
            val text = binding.autoSendCount.text.toString()
            return if (StringUtils.isNumeric(text)) {
                Integer.parseInt(text)
            } else 0
        }

    /**
     * Null whenever index 0 is checked, so callers can read a null date as auto-send being off.
     */
    val date: Date?
        get() = if (!isAutoSendForFriendsAdd) {
            null
        } else Date(binding.timeSettingView.time)

    val timeSettingView: View
        get() = binding.timeSettingView

    /**
     * Index 0 means not used, so any checked index above 0 counts as auto-send for added friends.
     */
    val isAutoSendForFriendsAdd: Boolean
        get() = binding.radioLayout.checkedId > 0

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        if (!::binding.isInitialized) {
            init()
        }
    }

    private fun init() {
        binding = MessageSenderAutoSendViewBinding.inflate(LayoutInflater.from(context), this)

        // Index 0 is checked before this view becomes the radio listener, so this first selection
        // does not run onCheckedChanged.
        binding.radioLayout.check(0)
        binding.radioLayout.setListener(this)

        binding.timeSettingView.setListener(this)

        binding.autoSendCount.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(9))

        val subscription = RxTextView.textChanges(binding.autoSendCount)
                .subscribe { _ ->
                    if (listener != null) {
                        listener!!.onAutoSendViewDataChanged()
                    }
                }

        // The subscription is disposed with the hosting activity only when that activity is a
        // BaseKotlinActivity. Otherwise nothing here disposes it.
        val activity = context.getActivity()
        if (activity is BaseKotlinActivity) {
            activity.addToDispose(subscription)
        }
    }

    override fun onCheckedChanged(group: RadioGroup?, radioBtnIndex: Int) {
        // Index 0: auto send not used, index 1: auto send for newly added friends
        when (radioBtnIndex) {
            // Turning auto-send off discards the end time and the count, so switching back to
            // index 1 applies a default time again.
            0 -> {
                binding.timeSettingView.setTime(0)
                binding.autoSendCount.setText("")
                binding.contents.visibility = View.GONE
            }
            1 -> {
                // A time that is already set, for example by setData, is kept. Only an unset time
                // gets a default, and only when a listener can supply the start.
                if (binding.timeSettingView.time <= 0 && listener != null) {
                    val next = Calendar.getInstance()

                    val sendStartDate = listener!!.reqSendStartAt()
                    // Without a start date the default is now plus one day. With a start date, it
                    // is that start plus one day, so a start of 10:00 on the 5th gives 10:00 on
                    // the 6th.
                    if (sendStartDate == null) {
                        next.add(Calendar.DATE, 1)
                    } else {
                        next.timeInMillis = sendStartDate.time
                        next.add(Calendar.DATE, 1)
                    }
                    binding.timeSettingView.setTime(next.timeInMillis)
                }
                binding.contents.visibility = View.VISIBLE
            }
        }

        if (listener != null) {
            listener!!.onAutoSendViewDataChanged()
        }
    }

    override fun onHelpClick(view: View?) {
        // The popup is anchored to the clicked view and placed at the bottom edge of its title's
        // on-screen rectangle.
        val titleView = view!!.findViewById<View>(R.id.title)
        val rect = Rect()
        titleView.getGlobalVisibleRect(rect)

        showPopupWindow(view, R.string.message_sender_help_auto_send, rect.bottom, null,false, 7000, false)
    }

    override fun onTimeChanged(time: Long) {
        if (listener != null) {
            listener!!.onAutoSendViewDataChanged()
        }
    }

    override fun onClickRadioHelpIcon(view: View, radioBtnIndex: Int) {

    }

    fun setData(sendEndAt: Date?, autoSendCount: Int) {
        if (sendEndAt == null) {
            binding.radioLayout.check(0)
        } else {
            binding.radioLayout.check(1)
            binding.timeSettingView.setTime(sendEndAt.time)
            // A count of 0 or less leaves the field empty rather than showing 0.
            binding.autoSendCount.setText(if (autoSendCount <= 0) "" else "" + autoSendCount)
        }
    }

    fun setListener(l: Listener?) {
        listener = l
    }

    fun setNotUsedAutoSendVisible() {
        binding.radioLayout.setDimmedMessage(R.string.message_send_time_not_used_auto_send_for_targetting)
    }

    fun setAutoSendCountError(errorType: MessageSenderSendTimeFragment.ErrorType) {
        // A resource id of 0 or less means there is no error, so the message is hidden.
        if (errorType.msgResId <= 0) {
            binding.errorAutoSend.visibility = View.GONE
        } else {
            binding.errorAutoSend.setText(errorType.msgResId)
            binding.errorAutoSend.visibility = View.VISIBLE
        }
    }

    fun setTimeError(errorType: MessageSenderSendTimeFragment.ErrorType) {
        binding.timeSettingView.setError(errorType.msgResId)
    }

    interface Listener {
        fun onAutoSendViewDataChanged()

        fun reqSendStartAt(): Date?
    }
}
