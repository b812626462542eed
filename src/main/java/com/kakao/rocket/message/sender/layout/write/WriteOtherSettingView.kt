/*
 * Hosts a share on/off radio group in which checked index 0 means share and 1 means not, exposed
 * as isShareFlag, and shows a timed help popup for that group. The listener and the checked index
 * are reapplied each time the view is attached to a window.
 */
package com.kakao.rocket.message.sender.layout.write

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RadioGroup
import com.kakao.rocket.R
import com.kakao.rocket.databinding.MessageSenderWriteOtherSettingViewBinding
import com.kakao.rocket.message.sender.layout.common.MessageSenderRadioLayout
import com.kakao.rocket.util.showPopupWindow

class WriteOtherSettingView @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), MessageSenderRadioLayout.Listener {

    private val binding = MessageSenderWriteOtherSettingViewBinding.inflate(LayoutInflater.from(context), this@WriteOtherSettingView)

    private fun init() {
        // Re-checks the index that isShareFlag derives from the current selection.
        binding.shareRadioLayout.check(if (!isShareFlag) 1 else 0)
        binding.shareRadioLayout.setListener(this)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        init()
    }

    /**
     * True only while index 0 is checked. Setting true checks 0, and setting false checks 1.
     */
    var isShareFlag: Boolean
        get() = binding.shareRadioLayout.checkedId == 0
        set(shareFlag) {
            binding.shareRadioLayout.check(if (!shareFlag) 1 else 0)
        }

    override fun onCheckedChanged(group: RadioGroup?, radioBtnIndex: Int) {

    }

    /**
     * The popup sits at the bottom of the description child's on-screen rectangle. Without that
     * child the rectangle stays empty, so it uses 0.
     */
    override fun onHelpClick(view: View?) {
        val parent = view?.findViewById<View>(R.id.description)
        val rect = Rect()

        if (view == binding.shareRadioLayout){
            parent?.getGlobalVisibleRect(rect)
            showPopupWindow(view, R.string.message_sender_help_message_share, rect.bottom, dismissTimeMillis = 7000)
        }

    }

    override fun onClickRadioHelpIcon(view: View, radioBtnIndex: Int) {}

    /**
     * Passes the enabled state on to the radio group.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        binding.shareRadioLayout.isEnabled = enabled
    }
}
