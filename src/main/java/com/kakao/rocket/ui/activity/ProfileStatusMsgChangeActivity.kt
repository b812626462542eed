/*
 * Lets the user edit the current profile's status message. onCreate fetches the profile, keeps it
 * in the profile field and fills the layout. The layout's save and back events arrive through
 * EventBus subscriptions. Saving rejects emoji, writes the trimmed text into the kept profile and
 * sends it to the server. On success it updates the local service, posts a business update event
 * and closes the screen.
 */
package com.kakao.rocket.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.kakao.rocket.R
import com.kakao.rocket.api.ApiSingle.Companion.result
import com.kakao.rocket.channelmanagement.core.BusinessEvent
import com.kakao.rocket.core.eventbus.EventBusManager
import com.kakao.rocket.manager.ProfileManager
import com.kakao.rocket.model.Profile
import com.kakao.rocket.ui.layout.ProfileStatusMsgChangeLayout
import com.kakao.rocket.ui.layout.ProfileStatusMsgChangeLayout.BackButtonClicked
import com.kakao.rocket.ui.layout.ProfileStatusMsgChangeLayout.SaveButtonClicked
import com.kakao.rocket.util.EmojiUtils
import com.trello.rxlifecycle2.android.RxLifecycleAndroid.bindActivity
import org.greenrobot.eventbus.Subscribe

class ProfileStatusMsgChangeActivity : BaseActivity<ProfileStatusMsgChangeLayout>() {
    /**
     * Only a successful fetch in getStatusMsg sets this, and updateStatusMsg reads it, so a save
     * needs the fetch to have completed first.
     */
    private lateinit var profile: Profile

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getStatusMsg()
    }

    private fun getStatusMsg() {
        rocketApi.getProfileBySingle(ProfileManager.currentProfileId)
            .compose(bindActivity(activityEventSubject))
            .compose(layout.bind())
            .subscribe(result({ profile ->
                this.profile = profile
                layout.setStatusMsg(profile.statusMessage ?: "")
            }, {
                // Closes the screen when the fetch fails, since there is then no profile to edit.
                finish()
            }))
    }

    private fun updateStatusMsg(msgForUpdate: String) {
        profile.statusMessage = msgForUpdate

        rocketApi.updateProfileBySingle(profile.id, profile)
            .compose(bindActivity(activityEventSubject))
            .compose(layout.bind())
            .subscribe(result { profile ->
                plusfriendService.updateProfile(profile)

                EventBusManager.post(BusinessEvent.Update)

                finish()
            })
    }

    @Subscribe
    fun OnBackButtonClicked(event: BackButtonClicked) {
        hideKeyboard()
        onBackPressedDispatcher.onBackPressed()
    }

    @Subscribe
    fun saveButtonClicked(event: SaveButtonClicked) {
        // Trimming happens before the emoji check, so surrounding spaces are neither checked nor
        // saved; for example "  hi  " is sent as "hi".
        val msg = event.msg.trim()

        if (EmojiUtils.containsEmoji(msg)) {
            layout.showDialog(R.string.channel_manager_status_message_error, null, true)
            return
        }

        updateStatusMsg(event.msg.trim())
    }

    companion object {
        @JvmStatic
        fun getIntent(context: Context) = Intent(context, ProfileStatusMsgChangeActivity::class.java)
    }
}
