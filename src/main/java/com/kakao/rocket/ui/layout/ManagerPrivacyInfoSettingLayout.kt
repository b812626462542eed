/*
 * Shows the manager-info masking setting. Its switch is usable only by a master; for everyone else
 * it is dimmed to 0.4 alpha. Three descriptions are rendered from HTML string resources. A switch
 * change is reported to Listener once, then the callback removes itself.
 */
package com.kakao.rocket.ui.layout

import android.app.Activity
import android.text.Html
import android.view.View

import com.kakao.rocket.R
import com.kakao.rocket.annotation.LayoutId
import com.kakao.rocket.databinding.ManagerPrivacyInfoSettingLayoutBinding

@LayoutId(R.layout.manager_privacy_info_setting_layout)
class ManagerPrivacyInfoSettingLayout(activity: Activity) : AbsLayout<ManagerPrivacyInfoSettingLayoutBinding>(activity) {

    var listener: Listener? = null
    private var isEnabledSetting: Boolean = false

    init {
        v.tvDescManagerSecret4.text = Html.fromHtml(activity.getString(R.string.desc_manager_secret_4))
        v.tvDescManagerSecret6.text = Html.fromHtml(activity.getString(R.string.desc_manager_secret_6))
        v.tvDescManagerSecret7.text = Html.fromHtml(activity.getString(R.string.desc_manager_secret_7))
    }

    override fun createViewBinding(content: View): ManagerPrivacyInfoSettingLayoutBinding = ManagerPrivacyInfoSettingLayoutBinding.bind(content)

    fun refreshSetting() {
        // Non-masters see the label, switch and descriptions at 0.4 alpha, and the switch is also
        // disabled.
        val alpha = if (isEnabledSetting) 1f else 0.4f
        v.tvLabel1.alpha = alpha
        v.switchManagerSecret.alpha = alpha
        v.tvDesc1.alpha = alpha
        v.tvDesc2.alpha = alpha
        v.tvDash1.alpha = if (isEnabledSetting) alpha else 0.4f
        v.switchManagerSecret.isEnabled = isEnabledSetting
        val text = v.tvDesc1.text.toString()
        // Swapping spaces for non-breaking spaces stops tvDesc1 from wrapping between words.
        // Running it again changes nothing, since no plain spaces remain.
        v.tvDesc1.text = text.replace(" ", "\u00A0")
    }

    fun setIsMaster(isMaster: Boolean) {
        this.isEnabledSetting = isMaster
        refreshSetting()
    }

    /**
     * isChecked is set before the listener is attached, so the initial value does not fire
     * onSecretChanged. Since the listener detaches itself after one change, this must be called
     * again to report later toggles.
     */
    fun setManagerInfoMaskingFlag(flag: Boolean) {
        v.switchManagerSecret.isChecked = flag
        v.switchManagerSecret.setOnCheckedChangeListener { _, isChecked ->
            v.switchManagerSecret.setOnCheckedChangeListener(null)
            listener?.onSecretChanged(isChecked)
        }
    }

    interface Listener {

        /**
         * 상담사 비식별화 처리 변경에 대한 이벤트
         * @param isChecked - 비식별화 사용 여부
         */
        fun onSecretChanged(isChecked: Boolean)
    }
}
