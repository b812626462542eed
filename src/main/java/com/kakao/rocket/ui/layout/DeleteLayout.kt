/*
 * Consent screen shown before a profile is deleted. Each of four rows toggles its own checkbox,
 * and the delete button is enabled only while all four are checked. Pressing delete starts the
 * password check screen for a result, so that result reaches the hosting activity. All click
 * subscriptions go into the base layout's disposable. onResume recomputes the button state from
 * the current checkboxes.
 */
package com.kakao.rocket.ui.layout

import android.app.Activity
import android.content.Intent
import android.view.View
import com.jakewharton.rxbinding2.view.RxView
import com.kakao.rocket.R
import com.kakao.rocket.annotation.LayoutId
import com.kakao.rocket.databinding.ProfileDeleteLayoutBinding
import com.kakao.rocket.ui.activity.PasswordCheckActivity

@LayoutId(R.layout.profile_delete_layout)
class DeleteLayout(activity: Activity) : AbsLayout<ProfileDeleteLayoutBinding>(activity) {
    override fun createViewBinding(content: View): ProfileDeleteLayoutBinding {
        return ProfileDeleteLayoutBinding.bind(content)
    }

    /**
     * Recomputed after every toggle and on resume. For example, with three boxes checked and the
     * fourth not, the button stays disabled.
     */
    private fun updateDeleteButtonEnabled() {
        val allChecked = v.agreeCheck1.isChecked && v.agreeCheck2.isChecked && v.agreeCheck3.isChecked && v.agreeCheck4.isChecked
        v.btnDelete.isEnabled = allChecked
    }

    override fun onResume(restored: Boolean) {
        super.onResume(restored)
        updateDeleteButtonEnabled()
    }

    init {
        // Tapping anywhere on the row flips the checkbox. The button state is then re-checked
        // immediately.
        disposable.add(RxView.clicks(v.check1Layout).subscribe {
            v.agreeCheck1.isChecked = !v.agreeCheck1.isChecked
            updateDeleteButtonEnabled()
        })
        disposable.add(RxView.clicks(v.check2Layout).subscribe {
            v.agreeCheck2.isChecked = !v.agreeCheck2.isChecked
            updateDeleteButtonEnabled()
        })
        disposable.add(RxView.clicks(v.check3Layout).subscribe {
            v.agreeCheck3.isChecked = !v.agreeCheck3.isChecked
            updateDeleteButtonEnabled()
        })
        disposable.add(RxView.clicks(v.check4Layout).subscribe {
            v.agreeCheck4.isChecked = !v.agreeCheck4.isChecked
            updateDeleteButtonEnabled()
        })

        // Reached only while the button is enabled, which means all four boxes are checked.
        disposable.add(RxView.clicks(v.btnDelete).subscribe {
            val intent = Intent(context, PasswordCheckActivity::class.java)
            // Uses request code 0, so the activity's result handling must match on that code.
            activity.startActivityForResult(intent, 0)
        })
    }
}
