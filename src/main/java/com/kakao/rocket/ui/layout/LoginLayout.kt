/*
 * Drives the login screen by showing and hiding the two login buttons and a permission panel, and
 * it hands the chosen login method to subscribers of onLoginSubscribe. A login tap is tracked
 * first. It then passes a network check and a maintenance check from the host activity, and only
 * after both does it emit an AuthType. While the permission panel is shown, both buttons are
 * disabled until hidePermissionLayout re-enables them. A page view is tracked on each
 * start-to-resume only while the account button is visible, and the first reveal in
 * showLoginButtons also tracks one.
 */
package com.kakao.rocket.ui.layout

import android.app.Activity
import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.jakewharton.rxrelay2.PublishRelay
import com.kakao.rocket.R
import com.kakao.rocket.annotation.LayoutId
import com.kakao.rocket.application.GlobalApplication
import com.kakao.rocket.databinding.LoginActivityBinding
import com.kakao.rocket.extension.goneIfVisible
import com.kakao.rocket.extension.invisible
import com.kakao.rocket.extension.isNotVisible
import com.kakao.rocket.extension.isVisible
import com.kakao.rocket.extension.onClick
import com.kakao.rocket.extension.trackPageOnStartToResume
import com.kakao.rocket.extension.visible
import com.kakao.rocket.extension.visibleOrInvisible
import com.kakao.rocket.model.Maintenance
import com.kakao.rocket.tracker.LoginKakaoAccountClickEvent
import com.kakao.rocket.tracker.LoginDirectInputClickEvent
import com.kakao.rocket.tracker.LoginPage
import com.kakao.rocket.tracker.Tracker
import com.kakao.rocket.ui.activity.BaseActivity
import com.kakao.rocket.util.PermissionUtils

@LayoutId(R.layout.login_activity)
class LoginLayout(activity: Activity) : AbsLayout<LoginActivityBinding>(activity) {
    /**
     * PublishRelay keeps no replay, so a subscriber only receives logins emitted after it
     * subscribes.
     */
    var onLoginSubscribe: PublishRelay<AuthType> = PublishRelay.create()

    init {
        (activity as LifecycleOwner).trackPageOnStartToResume({
            // While the buttons are still hidden no page view is counted here, and
            // showLoginButtons tracks the first reveal instead.
            if (v.btnLoginAccount.isVisible()) {
                Tracker.track(LoginPage)
            }
        })
        with(v.btnPermissionConfirm) {
            onClick {
                PermissionUtils.requestPermissionsForLaunch(activity, 105)
            }
        }
    }

    override fun createViewBinding(content: View): LoginActivityBinding = LoginActivityBinding.bind(content)

    private fun checkInternetConnect(): Boolean =
            GlobalApplication.getInstance().isOnline().also {
                if (!it) {
                    showToast(R.string.error_message_for_network_is_not_connected_for_login)
                }
            }

    private fun getMaintenanceInfo(action: (maintenance: Maintenance?) -> Unit) {
        // If the host is not a BaseActivity, action is never run and the login tap does nothing
        // further.
        if (activity is BaseActivity<*>) {
            (activity as BaseActivity<*>).getMaintenanceInfo { entity ->
                if (entity != null && entity.isMaintenance) {
                    (activity as BaseActivity<*>).showMaintenanceDialog(entity)
                } else {
                    action(entity)
                }
            }
        }
    }

    fun hideLoginButtons() {
        // invisible keeps the buttons' space in the layout, unlike gone.
        v.btnLoginAccount.invisible()
        v.btnLoginTalk.invisible()
    }

    fun hidePermissionLayout() {
        v.permissionLayout.goneIfVisible()
        v.btnLoginTalk.isEnabled = true
        v.btnLoginAccount.isEnabled = true
    }

    fun showLoginButtons(isAvailable: Boolean) {
        with(v) {
            // The reveal and its tracking happen only while the account button is hidden, so
            // repeat calls neither track again nor re-apply isAvailable to the talk button.
            if (btnLoginAccount.isNotVisible()) {
                Tracker.track(LoginPage)
                btnLoginAccount.visible()
                btnLoginTalk.visibleOrInvisible(isAvailable)
            }
            // Handlers are assigned on every call, whether or not the buttons were just revealed.
            btnLoginTalk.onClick {
                Tracker.track(LoginKakaoAccountClickEvent)
                if (checkInternetConnect()) {
                    getMaintenanceInfo {
                        // The talk button emits KAKAO_TALK, and the account button below emits
                        // KAKAO_ACCOUNT.
                        onLoginSubscribe.accept(AuthType.KAKAO_TALK)
                    }
                }
            }
            btnLoginAccount.onClick {
                Tracker.track(LoginDirectInputClickEvent)
                if (checkInternetConnect()) {
                    getMaintenanceInfo {
                        onLoginSubscribe.accept(AuthType.KAKAO_ACCOUNT)
                    }
                }
            }
        }
    }

    fun showPermissionLayout() {
        v.permissionLayout.visible()
        // The buttons remain disabled until hidePermissionLayout turns them back on.
        v.btnLoginTalk.isEnabled = false
        v.btnLoginAccount.isEnabled = false
    }
}
