/*
 * Shows the customer-service info line needed for an ad message, with an add button that asks the
 * owner to open its settings. The layout is inflated on first attach; before that, csInfo and
 * setEnableWarning are only stored, and init applies them. validationCheck turns the description
 * red when no info is set, and assigning non-empty info clears that warning.
 */
package com.kakao.rocket.message.sender.layout.write

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.kakao.rocket.R
import com.kakao.rocket.databinding.MessageSenderWriteAdInputViewBinding
import com.kakao.rocket.extension.onClick
import com.kakao.rocket.util.Strings

class WriteAdInputView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {
    private var binding: MessageSenderWriteAdInputViewBinding? = null
    private val warningLineColorRes = R.color.red_e54e25
    private val normalLineColorRes = R.color.gray_999999
    var listener: Listener? = null

    /**
     * Once the binding exists, empty or null info shows a placeholder string. Non-empty info is
     * shown as it is and resets the warning flag, which recolors the description.
     */
    var csInfo: String? = ""
        set(csInfo) {
            if (binding != null) {
                val sponsorAdDescText = if (Strings.isEmptyOrNull(csInfo)) {
                    context.getString(R.string.message_sender_write_cs_info_empty)
                } else {
                    setEnableWarning = false
                    csInfo
                }
                binding!!.contentMessage.text = sponsorAdDescText
            }
            field = csInfo
        }

    /**
     * Every assignment, including false, recolors the description at once if the layout exists.
     */
    var setEnableWarning: Boolean = false
        set(setEnableWarning) {
            field = setEnableWarning
            setWarningApply(setEnableWarning)
        }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // The null check keeps repeat attachments from inflating the layout again.
        if (binding == null) init()
    }

    private fun init() {
        binding = MessageSenderWriteAdInputViewBinding.inflate(LayoutInflater.from(context), this)
        binding!!.addBtn.onClick {
            listener?.onClickCsInfoSetting()
        }
        binding!!.contentMessage.text = if (Strings.isEmptyOrNull(csInfo)) {
            context.getString(R.string.message_sender_write_cs_info_empty)
        } else {
            csInfo
        }
        // Applies any warning state that was set before attachment.
        setWarningApply(setEnableWarning)
    }
    private fun setWarningApply(isWarning: Boolean) {
        val binding = binding ?: return

        val csInfoDescriptionColor = if (isWarning) warningLineColorRes else normalLineColorRes
        binding.description.setTextColor(ContextCompat.getColor(context, csInfoDescriptionColor))
    }

    /**
     * Returns true for non-empty info; otherwise it sets the warning, so the description turns
     * red, and returns false.
     */
    fun validationCheck(): Boolean {
        if (Strings.isNotEmptyOrNull(csInfo)) {
            return true
        }

        setEnableWarning = true
        return false
    }

    interface Listener {
        fun onClickCsInfoSetting()
    }
}
