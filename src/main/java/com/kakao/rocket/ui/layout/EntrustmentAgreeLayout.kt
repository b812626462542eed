/*
 * Wires up an agreement screen in which the agree button is enabled only while the checkbox is
 * checked. Tapping the checkbox row toggles the box. Agreeing posts UserActionEvent(true) on the
 * default EventBus. Closing shows a dialog whose first action posts UserActionEvent(false).
 */
package com.kakao.rocket.ui.layout

import android.app.Activity
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.kakao.rocket.R
import com.kakao.rocket.annotation.LayoutId
import com.kakao.rocket.databinding.EntrustmentAgreeActivityBinding
import org.greenrobot.eventbus.EventBus

@LayoutId(R.layout.entrustment_agree_activity)
class EntrustmentAgreeLayout(activity: Activity) : AbsLayout<EntrustmentAgreeActivityBinding>(activity) {

    init {
        (activity as AppCompatActivity).setSupportActionBar(V.toolbar)
        activity.title = ""

        // Only this listener changes btnAgree's enabled state, so its starting state comes from
        // the layout.
        V.cbAgree.setOnCheckedChangeListener { _, isChecked ->
            V.btnAgree.isEnabled = isChecked
        }
        V.btnClose.setOnClickListener { showNeedAgreePopup() }
        V.layCheckbox.setOnClickListener {
            V.cbAgree.isChecked = !V.cbAgree.isChecked
        }
        V.btnAgree.setOnClickListener {
            EventBus.getDefault().post(UserActionEvent(true))
        }
    }

    override fun createViewBinding(content: View): EntrustmentAgreeActivityBinding = EntrustmentAgreeActivityBinding.bind(content)

    fun setEntrustmentTerms(text: CharSequence) {
        V.tvEntrustmentTerms.text = text
    }

    fun showNeedAgreePopup() {
        showDialog(R.string.entrustment_agree_dialog_desc, { EventBus.getDefault().post(UserActionEvent(false)) },
            {}, false)
    }

    class UserActionEvent(val isAgree: Boolean)
}
