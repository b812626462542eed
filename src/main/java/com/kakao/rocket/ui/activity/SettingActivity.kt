/*
 * Shows the settings menu, labelled with the app version, and routes each menu tap to its screen.
 * Taps arrive as SettingLayout.InfoBoxClicked events over EventBus, and most are recorded with
 * Tracker before navigating. When the system opens this screen from its notification preferences,
 * onCreate first checks the login again: it fetches a token, loads the current user, then keeps
 * the user here or sends them to another screen. The notice, notification and logout entries also
 * update shared preferences, ask for notification permission, or clear local data and the account.
 */
package com.kakao.rocket.ui.activity

import android.app.Notification
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.kakao.rocket.R
import com.kakao.rocket.api.ApiCompletable
import com.kakao.rocket.api.ApiException
import com.kakao.rocket.api.ApiSingle
import com.kakao.rocket.application.GlobalApplication
import com.kakao.rocket.auth.LoginManager
import com.kakao.rocket.db.plusfriend.PlusFriendDaoHelper
import com.kakao.rocket.db.search.ChatLogSearchDaoHelper
import com.kakao.rocket.debug.DevelopActivity
import com.kakao.rocket.manager.ProfileManager
import com.kakao.rocket.model.User
import com.kakao.rocket.di.PreferenceAccessor
import com.kakao.rocket.tracker.SettingVersionInfoClickEvent
import com.kakao.rocket.tracker.SettingLogoutClickEvent
import com.kakao.rocket.tracker.SettingMyAccountInfoClickEvent
import com.kakao.rocket.tracker.SettingManagerInviteListClickEvent
import com.kakao.rocket.tracker.SettingNotificationSettingClickEvent
import com.kakao.rocket.tracker.SettingNoticeClickEvent
import com.kakao.rocket.tracker.SettingCustomerCenterClickEvent
import com.kakao.rocket.tracker.SettingTermsAndPoliciesClickEvent
import com.kakao.rocket.tracker.SettingOpenSourceLicenseClickEvent
import com.kakao.rocket.tracker.SettingPage
import com.kakao.rocket.tracker.Tracker
import com.kakao.rocket.ui.layout.AbsLayout
import com.kakao.rocket.ui.layout.SettingLayout
import com.kakao.rocket.ui.settings.notification.NotificationSettingActivity
import com.kakao.rocket.util.DialogUtils
import com.kakao.rocket.util.PermissionUtils
import com.kakao.sdk.auth.model.OAuthToken
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class SettingActivity: BaseActivity<SettingLayout>() {
    /**
     * True only when the launching intent carries the notification preferences category;
     * parseIntent sets it, and onCreate reads it right after.
     */
    private var fromOsSetting: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val version = GlobalApplication.getInstance().getVersionName()
        layout.bind(version)
        // Must run before the fromOsSetting check below, or that check would always see false.
        parseIntent()
        if (fromOsSetting) {
            doLoginSubscribe(LoginManager.getAccessToken(false))
        }
        // Restores the unread-notice mark on each creation; it is cleared only in the notice
        // branch of onEvent.
        if (PreferenceAccessor.pfAppPreference.existUncheckedNotice()) {
            layout.setIsNoticeMark(true)
        }
    }

    override fun onStart() {
        super.onStart()
        Tracker.track(SettingPage)
    }

    /**
     * The token result feeds the current-user request, so the user is only loaded once a token is
     * emitted. The waiting dialog opens on subscribe and closes after success or error. Results
     * are observed on the main thread because each branch starts activities or touches the layout.
     */
    private fun doLoginSubscribe(tokenSingle: Single<OAuthToken>) {
        tokenSingle.flatMap { rocketApi.getMeBySingle().compose(layout.bind(AbsLayout.ProgressType.None, false)) }
            .doOnSubscribe { layout.showWaitingDialog() }
            .doAfterTerminate { this.layout.cancelWaitingDialog() }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ApiSingle.result({ user: User ->
                if (user.isVerticalSuperUser) {
                    // A super user gets the error dialog and this activity finishes; the return
                    // skips accountPreference.setMe, so that user is never stored.
                    layout.showDialog(R.string.error_message_for_super_admin, { GlobalApplication.getInstance().clearAccountToStartLoginActivity() }, true)
                    finish()
                    return@result
                }

                accountPreference.setMe(user)
                // Without the entrustment flag the user stays on settings with the stored profile.
                if (user.needEntrustment) {
                    startActivity(EntrustmentAgreeActivity.getIntent(this))
                    finish()
                }
            }, { _: ApiException ->
                startActivity(LoginActivity.getIntent(this))
                finish()
            }))
    }

    /**
     * Linked to the request made in the notification branch below by the shared request code 300;
     * permission is checked again so the screen opens only if it was actually granted.
     */
    @PermissionUtils.AfterPermissionGranted(REQUEST_CODE_PERMISSION_POST_NOTIFICATIONS)
    private fun onNotificationPermissionGranted() {
        if (PermissionUtils.hasPermissionsForNotification(this)) {
            startNotificationSettingActivity()
        }
    }

    @Subscribe
    fun onEvent(event: SettingLayout.InfoBoxClicked) {
        when (event.clickedResId) {
            R.id.ll_my_account_box -> {
                Tracker.track(SettingMyAccountInfoClickEvent)
                startActivity(SettingMyAccountInfoActivity.getIntent(this))
            }
            R.id.ll_notification_settings -> {
                Tracker.track(SettingNotificationSettingClickEvent)
                // With permission, the screen opens at once; without it, the request is made and
                // onNotificationPermissionGranted opens the screen later.
                val hasPermissionsForNotification = PermissionUtils.hasPermissionsForNotification(this)
                if (hasPermissionsForNotification) {
                    startNotificationSettingActivity()
                } else {
                    PermissionUtils.requestPermissionsForNotification(this, requestCode = REQUEST_CODE_PERMISSION_POST_NOTIFICATIONS)
                }
            }
            R.id.ll_manager_invitation_list_box -> {
                Tracker.track(SettingManagerInviteListClickEvent)
                startActivity(SettingManagerInvitationActivity.getIntent(this))
            }
            R.id.ll_customer_center_box -> {
                Tracker.track(SettingCustomerCenterClickEvent)
                startActivity(SettingCustomerCenterActivity.getIntent(this))
            }
            R.id.ll_notice_box -> {
                Tracker.track(SettingNoticeClickEvent)
                // The unread count is set to zero and NoticeSeen is posted before NoticeActivity
                // starts, so the local mark and any other subscribers drop the mark together.
                PreferenceAccessor.pfAppPreference.setUncheckedNoticeCount(0)
                EventBus.getDefault().post(SettingLayout.NoticeSeen())
                layout.setIsNoticeMark(false)
                startActivity(NoticeActivity.getIntent(this))
            }
            R.id.ll_terms_box -> {
                Tracker.track(SettingTermsAndPoliciesClickEvent)
                startActivity(SettingTermsActivity.getIntent(this))
            }
            R.id.ll_license_info_box -> {
                Tracker.track(SettingOpenSourceLicenseClickEvent)
                startActivity(SettingCSWebViewActivity.getIntent(this, Target.LICENSE))
            }
            R.id.ll_version_info_box -> {
                Tracker.track(SettingVersionInfoClickEvent)
                startActivity(SettingVersionInfoActivity.getIntent(this))
            }
            // The only branch that records no Tracker event.
            R.id.ll_develop_menu -> {
                startActivity(Intent(this, DevelopActivity::class.java))
            }
            R.id.ll_logout_box -> {
                Tracker.track(SettingLogoutClickEvent)
                DialogUtils.showTwoButtonsDialog(this,
                        getString(R.string.message_confirm_logout),
                        getString(R.string.description_confirm_logout),
                        {
                            // Runs in lifecycleScope, so the work is tied to this activity's
                            // lifecycle. Local plus-friend and chat-log search data are cleared
                            // before the logout request is sent.
                            lifecycleScope.launch {
                                layout.showWaitingDialog(false)
                                PlusFriendDaoHelper.clearDatabase()
                                ChatLogSearchDaoHelper.deleteAll(false)
                                rocketApi.logoutByCompletable()
                                    .doAfterTerminate { layout.cancelWaitingDialog() }
                                    .doOnComplete {
                                        GlobalApplication.getInstance().clearAccountToStartLoginActivity()
                                        finish()
                                    }
                                    .subscribe(ApiCompletable.result { })
                            }
                        }, { }, true)
            }
        }
    }

    private fun parseIntent() {
        // A null category set leaves fromOsSetting false.
        intent.categories?.let {
            fromOsSetting = it.contains(Notification.INTENT_CATEGORY_NOTIFICATION_PREFERENCES)
        }
    }

    private fun startNotificationSettingActivity() {
        // Opens notification settings for the current ProfileManager profile id.
        startActivity(NotificationSettingActivity.getIntent(this, ProfileManager.currentProfileId))
    }

    companion object {
        /**
         * Must match the value in the AfterPermissionGranted annotation above, or the grant
         * callback will not be linked to this request.
         */
        private const val REQUEST_CODE_PERMISSION_POST_NOTIFICATIONS = 300

        fun getIntent(context: Context): Intent {
            return Intent(context, SettingActivity::class.java)
        }
    }
}
