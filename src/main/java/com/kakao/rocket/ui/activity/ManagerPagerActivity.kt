/*
 * Shows the managers and pending invitations of one profile, whose positive id comes from the
 * launching intent; without such an id the screen closes at once. Every load and delete runs as an
 * Rx Single bound to the activity lifecycle and to the layout. Each successful change ends in
 * onRefresh, which fetches managers, invitations and profile memberships together and hands all
 * three to the layout. Delete requests arrive as event-bus events from the list adapter. The
 * options menu opens the invite and privacy screens, whose results or change events also trigger a
 * refresh.
 */
package com.kakao.rocket.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import com.kakao.rocket.R
import com.kakao.rocket.api.ApiSingle
import com.kakao.rocket.constant.StringKeySet
import com.kakao.rocket.ui.adapter.ManagerListAdapter
import com.kakao.rocket.ui.layout.ManagerPagerLayout
import com.kakao.rocket.v3.ui.activity.ManagerInviteActivity
import com.trello.rxlifecycle2.android.RxLifecycleAndroid.bindActivity
import io.reactivex.Single
import kotlinx.coroutines.rx2.rxSingle
import org.greenrobot.eventbus.Subscribe

class ManagerPagerActivity : BaseActivity<ManagerPagerLayout>() {

    /**
     * Set by parseIntent before any request is made; 0 means no valid profile was given.
     */
    private var profileId = 0

    private fun deleteInvitation(profileId: Int, managerId: Long) {
        rxSingle { rocketApi.deleteInvitation(profileId.toLong(), managerId) }
                .compose(bindActivity(activityEventSubject))
                .compose(layout.bind())
                .subscribe(ApiSingle.result { response -> onRefresh() })
    }

    /**
     * isLeave chooses the follow-up: when leaving, the layout moves to intro or main through
     * moveToIntroOrMain instead of reloading the list.
     */
    private fun deleteMember(profileId: Int, managerId: Long, isLeave: Boolean) {
        rxSingle { rocketApi.deleteManager(profileId.toLong(), managerId) }
                .compose(bindActivity(activityEventSubject))
                .compose(layout.bind())
                .subscribe(ApiSingle.result { response -> if (isLeave) layout.moveToIntroOrMain() else onRefresh() })
    }

    /**
     * Single.zip waits for all three requests and fails as a whole if any one fails, so setData
     * only ever receives a complete set. curPageOnLoaded and maintainFolding pass through to the
     * layout unchanged.
     */
    private fun onRefresh(curPageOnLoaded: Int? = null, maintainFolding: Boolean = false) {
        Single.zip(rxSingle { rocketApi.getManagers(profileId.toLong()) }, rxSingle { rocketApi.getManagerInvitations(profileId.toLong()) }, plusfriendService.getProfileWithMembershipsBySingle(profileId.toLong(), true)) { a, b, c -> Triple(a, b, c) }
                .compose(bindActivity(activityEventSubject))
                .compose(layout.bind())
                .subscribe(ApiSingle.result { result ->
                    layout.setData(result.first, result.second, result.third, curPageOnLoaded, maintainFolding)
                    invalidateOptionsMenu()
                })
    }

    /**
     * A missing profile extra reads as 0 and fails the positive check. The exception flag and the
     * id are copied into the layout before any request runs.
     */
    private fun parseIntent(): Boolean {
        layout.isCatchException = intent.getBooleanExtra("extra_is_catch_exception", false)
        profileId = intent.getIntExtra(StringKeySet.profile_id, 0)
        layout.profileId = profileId
        return profileId > 0
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled results are ignored. A successful invite reloads on page 1 and keeps the
        // folding state, and REQUEST_TO_MANAGE_MANAGER reloads on page 0.
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                REQUEST_TO_INVITE_MANAGER -> onRefresh(curPageOnLoaded = 1, maintainFolding = true)
                REQUEST_TO_MANAGE_MANAGER -> onRefresh(curPageOnLoaded = 0)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Finishing and returning before the listener and the first load means no request is ever
        // sent with profile id 0.
        if (!parseIntent()) {
            finish()
            return
        }
        layout.setOnRefreshListener { onRefresh() }
        onRefresh()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.manager_fragment, menu)
        return true
    }

    @Subscribe
    fun onEvent(evt: ManagerListAdapter.ManagerManagementButtonClicked) {
        // Only the three management types act here; any other type is ignored.
        when (evt.type) {
            ManagerListAdapter.ManagerManagementButtonClicked.ManagementType.DELETE_INVITATION -> deleteInvitation(evt.profileId, evt.managerId)
            ManagerListAdapter.ManagerManagementButtonClicked.ManagementType.DELETE_MANAGER -> deleteMember(evt.profileId, evt.managerId, false)
            ManagerListAdapter.ManagerManagementButtonClicked.ManagementType.LEAVE_MANAGER -> deleteMember(evt.profileId, evt.managerId, true)
            else -> {}
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.invite -> {
                startActivityForResult(ManagerInviteActivity.getIntentForInvite(this, profileId.toLong()), REQUEST_TO_INVITE_MANAGER)
                return true
            }
            android.R.id.home -> {
                finish()
                return true
            }
            R.id.secret -> {
                startActivity(ManagerPrivacyInfoSettingActivity.getIntent(this, profileId.toLong(), layout.isMaster()))
                return true
            }
        }
        // Returning false lets the platform or a superclass handle items not matched above.
        return false
    }

    @Subscribe
    fun onEvent(evt: ManagerPrivacyInfoSettingActivity.ManagerInfoChangedEvent) {
        onRefresh()
    }

    companion object {
        private val REQUEST_TO_INVITE_MANAGER = 0x10
        private val REQUEST_TO_MANAGE_MANAGER = 0x11
        private val DLG_TAG_EMAIL = "DLG_TAG_EMAIL"

        /**
         * Stores the id under the same key that parseIntent reads, so an id of 0 or less makes the
         * activity close right after it starts.
         */
        @JvmStatic
        fun getIntent(context: Context, profileId: Int): Intent {
            val i = Intent(context, ManagerPagerActivity::class.java)
            i.putExtra(StringKeySet.profile_id, profileId)
            return i
        }
    }
}
