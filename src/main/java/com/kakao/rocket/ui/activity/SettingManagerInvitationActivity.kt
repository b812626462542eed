/*
 * Lists the manager invitations returned by the API and lets the user accept or reject one. The
 * layout posts an InvitationResponseButtonClicked event, which the EventBus handler routes to the
 * accept or reject request. Each request is bound to the activity lifecycle and to the layout
 * before subscribing. On success, RESULT_INVITATION_CHANGED is set so the caller can tell
 * something changed. Rejecting reloads the list, while accepting shows a dialog that opens the
 * main screen on the accepted profile.
 */
package com.kakao.rocket.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.kakao.rocket.R
import com.kakao.rocket.api.ApiSingle
import com.kakao.rocket.model.Invitation
import com.kakao.rocket.model.Profile
import com.kakao.rocket.scheme.landing.Landing
import com.kakao.rocket.ui.fragment.MainTabFragment
import com.kakao.rocket.ui.layout.SettingManagerInvitationLayout
import com.trello.rxlifecycle2.android.RxLifecycleAndroid
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import com.squareup.phrase.Phrase

class SettingManagerInvitationActivity : BaseActivity<SettingManagerInvitationLayout>() {
    /**
     * Read from the launching intent in onCreate and copied onto the layout; false when the extra
     * is absent.
     */
    var isCatchException = false

    private fun acceptManagerInvitation(invitationId: Long) {
        rocketApi.acceptInvitation(invitationId)
            .compose<Profile>(RxLifecycleAndroid.bindActivity(activityEventSubject))
            .compose<Profile>(layout.bind())
            .subscribe(ApiSingle.result { profileInfo ->
                layout.cancelWaitingDialog()
                // Only the success callback sets this result, so a failed request leaves any
                // earlier result in place.
                setResult(RESULT_INVITATION_CHANGED)
                // Asks MainActivity's subscribers to refresh the profile menu, since accepting
                // returned a profile for the user.
                EventBus.getDefault().post(MainActivity.RefreshProfileMenuEvent())

                val msg: String = Phrase.from(self, R.string.message_accept_member_invitation)
                    .put("user", accountPreference.getMeName())
                    .put("channel_name", profileInfo.name)
                    .format()
                    .toString()
                // The dialog's action opens the dashboard tab of the accepted profile, identified
                // by its id.
                val landingUri = Landing.createUri(profileInfo.id, MainTabFragment.TabType.DashBoard)
                layout.showDialog(msg, Runnable {
                    startActivity(MainActivity.getIntent(self, landingUri))
                }, false)
            })
    }

    private fun fetch() {
        rocketApi.getInvitationsBySingle()
            .compose<List<Invitation>?>(RxLifecycleAndroid.bindActivity(activityEventSubject))
            .compose<List<Invitation>?>(layout.bind())
            .subscribe(ApiSingle.result { invitations ->
                layout.bind(invitations!!)
                layout.cancelWaitingDialog()
            })
    }

    private fun parseIntent() {
        isCatchException = intent.getBooleanExtra("extra_is_catch_exception", false)
    }

    private fun rejectManagerInvitation(invitationId: Long) {
        rocketApi.rejectInvitation(invitationId)
            .compose<Invitation>(RxLifecycleAndroid.bindActivity(activityEventSubject))
            .compose<Invitation>(layout.bind())
            .subscribe(ApiSingle.result { invitation ->
                layout.cancelWaitingDialog()
                setResult(RESULT_INVITATION_CHANGED)
                // A reject reloads the invitation list, whereas an accept navigates away instead.
                fetch()
            })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // parseIntent runs first so the flag is set before it is copied to the layout, and both
        // happen before fetch starts loading.
        parseIntent()
        layout.isCatchException = isCatchException
        fetch()
    }

    @Subscribe
    fun onInvitationResponseButtonClicked(event: InvitationResponseButtonClicked) {
        if (event.isAccept) {
            acceptManagerInvitation(event.invitationId)
        } else {
            rejectManagerInvitation(event.invitationId)
        }
    }

    class InvitationResponseButtonClicked(val isAccept: Boolean, val invitationId: Long)

    companion object {
        const val RESULT_INVITATION_CHANGED: Int = 100

        fun getIntent(context: Context): Intent {
            return Intent(context, SettingManagerInvitationActivity::class.java)
        }
    }
}
