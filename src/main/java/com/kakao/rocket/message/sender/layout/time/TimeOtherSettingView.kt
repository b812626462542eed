/*
 * Holds two radio groups for a message's delivery options, push versus no push and slow
 * (dispersed) versus normal sending, and exposes them as booleans. The binding is inflated when
 * the view is first attached to a window, so the getters and setData work only after attachment.
 * Tapping help on either group opens a popup that explains that option.
 */
package com.kakao.rocket.message.sender.layout.time

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RadioGroup
import com.kakao.rocket.R
import com.kakao.rocket.databinding.MessageSenderTimeOtherSettingViewBinding
import com.kakao.rocket.message.sender.layout.common.MessageSenderRadioLayout
import com.kakao.rocket.util.showPopupWindow

class TimeOtherSettingView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr), MessageSenderRadioLayout.Listener {

    /**
     * Created in init on first attach; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: MessageSenderTimeOtherSettingViewBinding

    val dispersionRadioLayout: View
        get() = binding.dispersionRadioLayout

    // Push radio: index 1 means no push.
    val isNoPushFlag: Boolean
        get() = binding.pushRadioLayout.checkedId == 1

    // Dispersion radio: index 0 means send slowly.
    val isSendSlowFlag: Boolean
        get() = binding.dispersionRadioLayout.checkedId == 0

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // The isInitialized guard keeps a detach and re-attach from inflating a second copy of the
        // layout.
        if (!::binding.isInitialized) init()
    }

    private fun init() {
        binding = MessageSenderTimeOtherSettingViewBinding.inflate(LayoutInflater.from(context), this)
        // Defaults are push index 0 (push on) and dispersion index 1 (normal speed), so both flags
        // read false.
        binding.pushRadioLayout.check(0)
        binding.dispersionRadioLayout.check(1)
        binding.pushRadioLayout.setListener(this)
        binding.dispersionRadioLayout.setListener(this)
    }

    override fun onCheckedChanged(group: RadioGroup?, radioBtnIndex: Int) {
        if (binding.pushRadioLayout === group!!.parent) {
            // No action is taken on a selection change.
        }
    }

    override fun onClickRadioHelpIcon(view: View, radioBtnIndex: Int) {}

    /**
     * The clicked view must be one of the two radio layouts and must contain a child with id
     * description. The popup is placed at that child's on-screen bottom edge and dismissed after 7
     * seconds.
     */
    override fun onHelpClick(view: View?) {
        val descriptionView = view!!.findViewById<View>(R.id.description)
        val rect = Rect()
        if (binding.pushRadioLayout === view) {
            descriptionView.getGlobalVisibleRect(rect)
            showPopupWindow(view, R.string.message_sender_help_push, rect.bottom, dismissTimeMillis = 7000L)
        } else if (binding.dispersionRadioLayout === view) {
            descriptionView.getGlobalVisibleRect(rect)
            showPopupWindow(view, R.string.message_sender_help_slow_send, rect.bottom, dismissTimeMillis = 7000L)
        }
    }

    /**
     * Mirrors the getters: isNoPushFlag true checks index 1, and isSendSlowFlag true checks index
     * 0.
     */
    fun setData(isNoPushFlag: Boolean, isSendSlowFlag: Boolean) {
        binding.pushRadioLayout.check(if (isNoPushFlag) 1 else 0)
        binding.dispersionRadioLayout.check(if (!isSendSlowFlag) 1 else 0)
    }

}
