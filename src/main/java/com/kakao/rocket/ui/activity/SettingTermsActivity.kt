/*
 * Shows the terms and policies settings screen. It loads the current user into the layout, then
 * answers box clicks by mapping the clicked view id to a Target and opening it in
 * SettingCSWebViewActivity.
 */
package com.kakao.rocket.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.kakao.rocket.R
import com.kakao.rocket.api.ApiSingle
import com.kakao.rocket.application.GlobalApplication
import com.kakao.rocket.model.User
import com.kakao.rocket.ui.layout.SettingTermsLayout
import org.greenrobot.eventbus.Subscribe

class SettingTermsActivity : BaseActivity<SettingTermsLayout>() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The loaded user is stored on the layout, and click events carry it back as event.user.
        rocketApi
            .getMeBySingle()
            .compose<User>(layout.bind())
            .subscribe(ApiSingle.result { user -> layout.user = user })
    }

    @Subscribe
    fun onEvent(event: SettingTermsLayout.SettingBoxClicked) {
        val user = event.user

        // The click is ignored with a toast when offline or when the user has not loaded yet.
        if (GlobalApplication.getInstance().isOnline() && user != null) {
            val crux = user.cruxIntegrated
            // Clicks on any other view id return without opening anything.
            val target: Target = when (event.clickedResId) {
                R.id.ll_about_us -> Target.ABOUT_US
                R.id.ll_entrustment -> Target.ENTRUSTMENT
                R.id.ll_operation -> Target.OPERATION
                R.id.ll_operation_guide -> Target.OPERATION_GUIDE
                R.id.ll_privacy -> Target.PRIVACY
                R.id.ll_service -> Target.SERVICE
                else -> return
            }
            // Passes the user's cruxIntegrated flag so Target.url can choose between its two URLs.
            startActivity(SettingCSWebViewActivity.getIntent(this, target, crux))
        } else {
            layout.showToast(R.string.error_message_for_network_is_unavailable)
        }
    }

    companion object {
        fun getIntent(context: Context): Intent {
            return Intent(context, SettingTermsActivity::class.java)
        }
    }
}
