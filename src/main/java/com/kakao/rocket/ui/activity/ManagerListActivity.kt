/*
 * Lists the managers of one profile and lets the user invite, remove or leave. The profile id
 * comes from the launch intent, and the activity finishes when that id is not positive. Each
 * server call runs as an Rx Single bound to the activity lifecycle and to the layout. Most
 * successful changes call onRefresh to reload the list. Invitations, removal requests and changes
 * from the privacy-settings screen arrive as EventBus events and are sent to the matching request.
 */
package com.kakao.rocket.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Pair
import android.view.Menu
import android.view.MenuItem
import com.kakao.rocket.R
import com.kakao.rocket.api.ApiSingle.Companion.result
import com.kakao.rocket.api.RocketApi
import com.kakao.rocket.constant.StringKeySet
import com.kakao.rocket.model.Invitation
import com.kakao.rocket.model.Manager
import com.kakao.rocket.ui.adapter.ManagerListAdapter
import com.kakao.rocket.ui.fragment.ManagerListFragment
import com.kakao.rocket.ui.fragment.SimpleInputDialogFragment
import com.kakao.rocket.ui.layout.ManagerListLayout
import com.trello.rxlifecycle2.android.RxLifecycleAndroid.bindActivity
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import kotlinx.coroutines.rx2.rxSingle
import org.greenrobot.eventbus.Subscribe
import javax.inject.Inject

class ManagerListActivity : DaggerBaseActivity<ManagerListLayout>() {
    @Inject lateinit var api : RocketApi

    /**
     * Stays 0 until parseIntent reads the extra; every request uses it as the profile id.
     */
    private var profileId : Int = 0

    private fun deleteInvitation(profileId: Int, managerId: Long) {
        rxSingle { api.deleteInvitation(profileId.toLong(), managerId) }
                .compose(bindActivity(activityEventSubject))
                .compose(layout.bind())
                .subscribe(result({
                    // The list is reloaded after a successful delete, so the removed invitation
                    // disappears.
                    onRefresh()
                })
            )
    }

    private fun deleteMember(profileId: Int, managerId: Long, isMine: Boolean) {
        rxSingle { api.deleteManager(profileId.toLong(), managerId) }
                .compose(bindActivity(activityEventSubject))
                .compose(layout.bind())
                .subscribe(result({
                    // When the current user removed themselves, the layout moves to the intro or
                    // main screen instead of reloading a list they no longer manage.
                    if (isMine) {
                        layout.moveToIntroOrMain()
                    } else {
                        onRefresh()
                    }
                })
            )
    }

    fun onRefresh() {
        // Both requests must succeed before anything is shown, because an error in either one
        // fails the whole zip.
        Single.zip(
                    rxSingle { api.getManagers(profileId.toLong()) },
                    rxSingle { api.getManagerInvitations(profileId.toLong()) },
                    BiFunction<List<Manager>, List<Invitation>, Pair<List<Manager>, List<Invitation>>> { managers, invitations -> Pair.create(managers, invitations) }
                )
                .compose(bindActivity(activityEventSubject))
                .compose(layout.bind())
                .subscribe(result({
                    // Only the manager half of the pair is passed on, shown as the ADDED list
                    // type.
                    layout.setManagers(it.first, profileId, "", ManagerListFragment.ManagerListType.ADDED, null, false)
                })
            )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing or non-positive profile id ends the activity before any listener is set or any
        // request is made.
        if (! parseIntent()) {
            finish()
            return
        }

        layout.setOnRefreshListener {
            onRefresh()
        }

        // Loads the list for the first time; later reloads come from pull-to-refresh or from
        // events.
        this.onRefresh()
    }
    
    private fun parseIntent(): Boolean {
        layout.isCatchException = intent.getBooleanExtra("extra_is_catch_exception", false)
        profileId = intent.getIntExtra(StringKeySet.profile_id, 0)

        return profileId > 0
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.manager_fragment, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.invite -> {
                showInviteEmailInputDialog()
                return true
            }
            R.id.secret -> {
                startActivity(ManagerPrivacyInfoSettingActivity.getIntent(this@ManagerListActivity, profileId.toLong(), layout.isMaster()))
                return true
            }
            android.R.id.home -> {
                finish()
                return true
            }
        }

        // Returning false lets items not handled here fall through to other menu handling.
        return false
    }

    private fun showInviteEmailInputDialog() {
        val fragmentManager = layout.fragmentManager
        // The same tag names both the fragment and the dialog, so the confirm event can be matched
        // to this dialog in onEvent.
        SimpleInputDialogFragment.newInstance(
                0,
                R.string.manager_invite_dlg_title_input_kakao_account,
                R.string.manager_invite_hint,
                0,
                0,
                0,
                SimpleInputDialogFragment.InputValueType.email,
                DLG_TAG_EMAIL)
                .show(fragmentManager, DLG_TAG_EMAIL)
    }

    @Subscribe
    fun onEvent(event: SimpleInputDialogFragment.DialogConfirmEvent) {
        // Only confirms from the email dialog start an invite; other input dialogs are ignored.
        if (DLG_TAG_EMAIL.equals(event.dialogTag)) {
            inviteManager(profileId, event.inputValue)
        }
    }

    @Suppress("UNUSED_PARAMETER")
    @Subscribe
    fun onEvent(event: ManagerPrivacyInfoSettingActivity.ManagerInfoChangedEvent) {
        onRefresh()
    }

    fun inviteManager(profileId : Int, email: String) {
        // A successful invite shows a confirmation dialog, and its callback reloads the list.
        rxSingle { api.postInviteManager(profileId.toLong(), email) }
            .compose(bindActivity(activityEventSubject))
            .compose(layout.bind())
            .subscribe(result { _ ->
                layout.showDialog(
                        R.string.manager_invite_ok,
                        { onRefresh() },
                        false)
            })
    }

    @Subscribe
    fun onEvent(event: ManagerListAdapter.ManagerManagementButtonClicked) {
        when(event.type) {
            // DELETE_MANAGER and LEAVE_MANAGER both go through deleteMember; only LEAVE_MANAGER
            // passes isMine as true, which sends the user away instead of reloading.
            ManagerListAdapter.ManagerManagementButtonClicked.ManagementType.DELETE_INVITATION -> deleteInvitation(event.profileId, event.managerId)
            ManagerListAdapter.ManagerManagementButtonClicked.ManagementType.DELETE_MANAGER -> deleteMember(event.profileId, event.managerId, false)
            ManagerListAdapter.ManagerManagementButtonClicked.ManagementType.LEAVE_MANAGER -> deleteMember(event.profileId, event.managerId, true)
        }
    }


    companion object {
        private const val DLG_TAG_EMAIL = "DLG_TAG_EMAIL"

        @JvmStatic
        fun getIntent(context : Context, profileId : Int) : Intent {
            return Intent(context, ManagerListActivity::class.java)
                    .putExtra(StringKeySet.profile_id, profileId)
        }
    }
}
