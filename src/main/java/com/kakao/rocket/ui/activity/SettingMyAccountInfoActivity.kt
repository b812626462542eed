/*
 * Shows the signed-in user's account details and reacts to that screen's layout events. fetch()
 * requests the current user, keeps it in userInfo, pushes it into the layout and closes the
 * waiting dialog. It runs on creation and again when a phone-number change returns RESULT_OK. The
 * layout's delete-account button and channel-master events arrive through EventBus @Subscribe
 * methods. The delete button opens the account-leave web page, and the channel-master event opens
 * DeleteUserActivity.
 */
package com.kakao.rocket.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.kakao.rocket.R
import com.kakao.rocket.api.ApiSingle
import com.kakao.rocket.model.User
import com.kakao.rocket.ui.layout.SettingMyAccountInfoLayout
import com.kakao.rocket.v3.ui.activity.Condition
import com.kakao.rocket.v3.ui.activity.Conditions
import com.kakao.rocket.v3.ui.activity.PlusFriendWebViewActivity
import com.kakao.rocket.v3.ui.viewmodel.WebViewNavEvent
import com.kakao.rocket.v3.ui.viewmodel.WebViewUiEvent
import com.trello.rxlifecycle2.android.RxLifecycleAndroid

import org.greenrobot.eventbus.Subscribe

class SettingMyAccountInfoActivity : BaseActivity<SettingMyAccountInfoLayout>() {

    private var userInfo: User? = null

    private fun fetch() {
        // The request is tied to the activity lifecycle through RxLifecycle, so its result is
        // dropped once the activity is destroyed.
        rocketApi.getMeBySingle()
            .compose(RxLifecycleAndroid.bindActivity(activityEventSubject))
            .compose(layout.bind())
            .subscribe(ApiSingle.result { userInfo ->
                this.userInfo = userInfo
                layout.updateUserInfo(userInfo!!)
                layout.cancelWaitingDialog()
            })
    }

    @Subscribe
    fun deleteUserButtonClicked(@Suppress("UNUSED_PARAMETER") event: SettingMyAccountInfoLayout.DeleteUserButtonClicked) {
        // Each Condition pairs a test on the loaded URL, its path segments and its query params
        // with an event for the web view to raise. For example, a kakao.com URL with path segments
        // account and leave and params accessType=agreeLeave and status=0 matches only the last
        // Condition, which raises LogoutDone.
        val conditions = Conditions(Condition({ _, url, paths, _ -> "kakao.com" in url && "profiles" in paths }, WebViewNavEvent.GoProfiles),
                                    Condition({ _, url, paths, _ -> "kakao.com" in url && "logout" in paths }, WebViewNavEvent.LogoutAndGoIntro),
                                    Condition({ _, url, paths, _ -> "kakao.com" in url && "my-info" in paths }, WebViewNavEvent.Finish),
                                    Condition({ _, url, paths, params -> "kakao.com" in url && "account" in paths && "leave" in paths && "accessType" in params && params["accessType"] == "agreeLeave" && "status" in params && params["status"] == "0" }, WebViewUiEvent.LogoutDone))
        startActivity(PlusFriendWebViewActivity.newIntent(this,
                                                          "https://business.kakao.com/account/leave",
                                                          conditions,
                                                          "",
                                                          getString(R.string.delete_user),
                                                          true))
    }

    @Subscribe
    fun onExistChannelProfileMasterEvent(@Suppress("UNUSED_PARAMETER") event: SettingMyAccountInfoLayout.ExistChannelProfileMasterEvent) {
        startActivity(DeleteUserActivity.getIntent(this))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful phone-number change reloads the user; a cancelled result or any other
        // request code leaves the shown info unchanged.
        if (requestCode == REQUEST_PHONE_NUMBER_CHANGE && resultCode == Activity.RESULT_OK) {
            fetch()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fetch()
    }

    companion object {
        /**
         * Request code that onActivityResult checks before reloading the user.
         */
        const val REQUEST_PHONE_NUMBER_CHANGE = 0

        @JvmStatic
        fun getIntent(context: Context): Intent {
            return Intent(context, SettingMyAccountInfoActivity::class.java)
        }
    }
}
