/*
 * Combines an ad on/off switch with a customer-service address field and its description line. The
 * layout is inflated in the constructor, so the switch and csInfo can be used right away. The
 * add-button click is wired in onFinishInflate, which runs when the view is created from layout
 * XML. validationCheck marks the field with a red description and a selected underline when no
 * info is set.
 */
package com.kakao.rocket.message.sender.layout.write

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.kakao.rocket.R
import com.kakao.rocket.databinding.MessageSenderWriteAdSettingViewBinding
import com.kakao.rocket.util.Strings

class WriteAdSettingView@JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = MessageSenderWriteAdSettingViewBinding.inflate(LayoutInflater.from(context), this, true)
    private val warningLineColorRes = R.color.dayonly_red500s
    private val normalLineColorRes = R.color.gray_999999

    var listener: Listener? = null
    private var setEnableWarning: Boolean = false

    fun getAdFlag(): Boolean {
        return binding.swAdSetting.isChecked
    }

    fun setAdFlag(adFlag: Boolean) {
        binding.swAdSetting.isChecked = adFlag
    }

    var csInfo: String? = ""
        set(csInfo) {
            // Text is shown as given, including null or blank, with no placeholder.
            binding.tvAdress.setText(csInfo)
            // Only non-blank info clears the warning; blank info leaves the current color.
            if (Strings.isNotBlankOrNull(csInfo)) {
                setSetEnableWarning(false)
            }
            field = csInfo
        }

    override fun onFinishInflate() {
        super.onFinishInflate()
        initView(binding)
    }

    private fun initView(binding: MessageSenderWriteAdSettingViewBinding) {
        binding.tvAdressAdd.setOnClickListener {
            listener?.onClickCsInfoSetting()
        }

    }

    /**
     * Keeps the flag and its color in step; the flag is written only here.
     */
    private fun setSetEnableWarning(setEnableWarning: Boolean) {
        this.setEnableWarning = setEnableWarning
        setWarningApply(setEnableWarning)
    }

    private fun setWarningApply(isWarning: Boolean) {
        val descColor = if (isWarning) warningLineColorRes else normalLineColorRes
        binding.tvInputDesc.setTextColor(ContextCompat.getColor(context, descColor))
        // The underline's selected state follows the warning, together with the description color.
        binding.vLine.isSelected = isWarning
    }

    fun validationCheck(): Boolean {
        if (Strings.isEmptyOrNull(csInfo)) {
            setSetEnableWarning(true)
            return false
        }
        return true
    }

    interface Listener {
        fun onClickCsInfoSetting()
    }
}
