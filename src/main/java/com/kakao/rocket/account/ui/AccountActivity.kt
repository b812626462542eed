/*
 * Shows an account settings screen: a fixed, non-scrolling list of account info rows, an
 * invitation-list entry, a logout entry and a channel-leave entry. onCreate binds the layout,
 * wires pull-to-refresh, builds the template list and then starts collecting the view model's
 * flows. Each account state emitted by the view model is merged into a fresh copy of the template
 * list and handed to the adapter. One-shot events from the view model only stop the refresh
 * spinner. Logout and channel leave either call the view model or open a web view whose URL rules
 * map navigation to app events.
 */
package com.kakao.rocket.account.ui

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.view.MenuItem
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.kakao.rocket.PhaseConfig
import com.kakao.rocket.R
import com.kakao.rocket.account.model.AccountStateModel
import com.kakao.rocket.application.GlobalApplication
import com.kakao.rocket.databinding.ActivityAccountBinding
import com.kakao.rocket.db.plusfriend.PlusFriendDaoHelper
import com.kakao.rocket.db.search.ChatLogSearchDaoHelper
import com.kakao.rocket.extension.repeatOnStarted
import com.kakao.rocket.extension.trackPageOnStartToResume
import com.kakao.rocket.tracker.AccountBackClickEvent
import com.kakao.rocket.tracker.AccountManagerInviteListClickEvent
import com.kakao.rocket.tracker.AccountLogoutClickEvent
import com.kakao.rocket.tracker.AccountChannelLeaveClickEvent
import com.kakao.rocket.tracker.AccountPage
import com.kakao.rocket.tracker.Tracker
import com.kakao.rocket.ui.activity.SettingManagerInvitationActivity
import com.kakao.rocket.ui.settinglist.BaseSettingListItem
import com.kakao.rocket.ui.settinglist.ListItemDividerDecoration
import com.kakao.rocket.ui.settinglist.SettingListAdapter
import com.kakao.rocket.ui.settinglist.updateSettingItem
import com.kakao.rocket.util.RocketDialogUtils
import com.kakao.rocket.v3.ui.activity.Condition
import com.kakao.rocket.v3.ui.activity.Conditions
import com.kakao.rocket.v3.ui.activity.PlusFriendWebViewActivity
import com.kakao.rocket.v3.ui.viewmodel.WebViewNavEvent
import com.kakao.rocket.v3.ui.viewmodel.WebViewUiEvent
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@AndroidEntryPoint
class AccountActivity : BaseNoActionBarActivity<AccountViewModel>() {
    override val viewModel: AccountViewModel by viewModels()
    internal val binding by lazy { ActivityAccountBinding.inflate(layoutInflater) }
    /**
     * Kept so updateRecyclerView can submit new lists later; it stays null until initRecyclerView
     * runs, and a submit made before then does nothing.
     */
    private var adapter: SettingListAdapter? = null
    /**
     * Template list with empty contents; updateRecyclerView copies it rather than changing it, so
     * each state starts from blank rows.
     */
    private var items: List<BaseSettingListItem> = emptyList()

    private val managerInvitationLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == 100) {
                viewModel.refreshInvitationCount()
            }
        }

    private fun deleteUserButtonClicked() {
        val chLeavingUrl = PhaseConfig.CHANNEL_LEAVE_URL
        // Each Condition pairs a test on host, path segments and query parameters with an event
        // for the web view to raise. The leave rule fires only when the path holds both "account"
        // and "leave" and the parameters have accessType "agreeLeave" and status "0". For example,
        // status "1" matches none of the four rules.
        val conditions = Conditions(
            Condition({ _, host, paths, _ ->
                host.contains("channel.example") and paths.contains("profiles")
            }, WebViewNavEvent.GoProfiles),
            Condition({ _, host, paths, _ ->
                host.contains("channel.example") and paths.contains("logout")
            }, WebViewNavEvent.LogoutAndGoIntro),
            Condition({ _, host, paths, _ ->
                host.contains("channel.example") and paths.contains("my-info")
            }, WebViewNavEvent.Finish),
            Condition({ _, host, paths, params ->
                host.contains("channel.example") and paths.contains("account") and paths.contains("leave") and
                    params.containsKey("accessType") and (params["accessType"] == "agreeLeave") and
                    params.containsKey("status") and (params["status"] == "0")
            }, WebViewUiEvent.LogoutDone)
        )
        val title = getString(R.string.delete_user)
        startActivity(
            PlusFriendWebViewActivity.newIntent(
                context = this,
                url = chLeavingUrl,
                conditions = conditions,
                title = title,
                isLoginRequired = true
            )
        )
    }

    /**
     * Positive counts give the formatted string, so 3 gives account_invitation_count filled with
     * "3". Zero gives the "none" text, and a negative count gives an empty string, so the row
     * shows nothing.
     */
    private fun getInvitationCount(count: Int): String =
        if (count > 0) getString(R.string.account_invitation_count, count.toString()) else {
            if (count == 0) {
                getString(R.string.account_invitation_none)
            } else {
                ""
            }
        }

    private fun initRecyclerView() {
        items = mutableListOf(
            BaseSettingListItem.Section(getString(R.string.account_info)),
            BaseSettingListItem.Info(getString(R.string.account_name), id = NAME),
            BaseSettingListItem.Info(getString(R.string.account_kakao_id), id = KAKAO_ACCOUNT),
            BaseSettingListItem.Info(getString(R.string.account_phone_number), id = PHONE_NUMBER),
            BaseSettingListItem.Navigation(
                title = getString(R.string.account_manager_invitation_list),
                content = "",
                id = MANAGER_INVITATION
            ) {
                // Goes through the launcher rather than startActivity so that the returned result
                // can trigger refreshInvitationCount.
                managerInvitationLauncher.launch(SettingManagerInvitationActivity.getIntent(this))
                Tracker.track(AccountManagerInviteListClickEvent)
            },
            BaseSettingListItem.Navigation(
                title = getString(R.string.account_manager_logout),
                id = MANAGER_INVITATION
            ) {
                showLogoutDialog()
                Tracker.track(AccountLogoutClickEvent)
            },
            BaseSettingListItem.Separator(),
            BaseSettingListItem.Section(getString(R.string.account_leave_channel_section)),
            BaseSettingListItem.Navigation(getString(R.string.account_leave_channel)) {
                deleteUserButtonClicked()
                Tracker.track(AccountChannelLeaveClickEvent)
            }
        )
        binding.rvAccount.adapter = SettingListAdapter().also {
            adapter = it
            it.submitList(items)
        }
        // With no item animator, submitting a changed list redraws the rows without change
        // animations.
        binding.rvAccount.itemAnimator = null
        binding.rvAccount.layoutManager = object : LinearLayoutManager(this) {
            // Turns off vertical scrolling of the list itself.
            override fun canScrollVertically() = false
        }

        // Converts 0.5 and 16 density-independent units to pixels using the system density. At
        // density 2.0 this gives a 1px divider and a 32px left margin.
        val dividerThickness = 0.5f * Resources.getSystem().displayMetrics.density
        val dividerLeftMargin = Resources.getSystem().displayMetrics.density * 16
        val dividerColor = getColor(R.color.divider_list_sub_color)
        // Dividers are chosen by the adapter's view-type ordinals, so they depend on the order of
        // SettingListAdapter.ViewType.
        val dividerTypes = listOf(
            SettingListAdapter.ViewType.INFO.ordinal,
            SettingListAdapter.ViewType.TOGGLE.ordinal,
            SettingListAdapter.ViewType.NAVIGATION.ordinal
        )
        val exceptionTypes = listOf(
            SettingListAdapter.ViewType.SEPARATOR.ordinal
        )
        binding.rvAccount.addItemDecoration(
            ListItemDividerDecoration(
                height = dividerThickness,
                padding = dividerLeftMargin,
                color = dividerColor,
                dividerTypes,
                exceptionTypes
            )
        )
    }

    private fun initView() {
        // Pull-to-refresh reloads data; the spinner stays on until a SuccessFetchedData event
        // clears it further below.
        binding.swipeContainer.setOnRefreshListener {
            viewModel.updateData()
        }
    }

    private fun observeViewModel() {
        // Two child coroutines collect the event flow and the state flow at the same time, so one
        // flow never waits for the other.
        repeatOnStarted {
            launch {
                viewModel.event.collectLatest { event ->
                    when (event) {
                        is AccountViewModel.Event.SuccessFetchedData -> {
                            binding.swipeContainer.isRefreshing = false
                        }
                    }
                }
            }
            launch {
                // collectLatest cancels an update still in progress when a newer state arrives, so
                // only the latest state is applied.
                viewModel.accountState.collectLatest { accountState ->
                    updateRecyclerView(accountState)
                }
            }
        }
    }

    private fun showLogoutDialog() {
        val message = getString(R.string.message_confirm_logout)
        RocketDialogUtils.showTwoButtonDialog(
            context = this,
            title = getString(R.string.description_confirm_logout),
            message = message,
            ok = {
                lifecycleScope.launch {
                    // Runs only once the view model calls back after logout. It clears both local
                    // stores, clears the account and starts login, then finishes this screen.
                    viewModel.logout {
                        PlusFriendDaoHelper.clearDatabase()

                        ChatLogSearchDaoHelper.deleteAll(false)
                        GlobalApplication.getInstance().clearAccountToStartLoginActivity()

                        finish()
                    }
                }
            }
        )
    }

    /**
     * Each call rebuilds the list from the blank template and fills rows by id, turning null user
     * fields into empty strings. Rows whose id is not found are left as they are.
     */
    internal fun updateRecyclerView(accountState: AccountStateModel) {
        val modifiedList = items.toMutableList()
        accountState.userInfo.run {
            modifiedList.updateSettingItem<BaseSettingListItem.Info>(id = NAME) {
                it.copy(content = name.orEmpty())
            }
            modifiedList.updateSettingItem<BaseSettingListItem.Info>(id = KAKAO_ACCOUNT) {
                it.copy(content = email.orEmpty())
            }
            modifiedList.updateSettingItem<BaseSettingListItem.Info>(id = PHONE_NUMBER) {
                it.copy(content = tel.orEmpty())
            }
            modifiedList.updateSettingItem<BaseSettingListItem.Navigation>(id = MANAGER_INVITATION) {
                it.copy(content = getInvitationCount(accountState.invitationCount))
            }
        }

        adapter?.submitList(modifiedList)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Page tracking is registered before the UI is built. initRecyclerView must run before
        // observeViewModel so the adapter exists when the first state arrives.
        super.onCreate(savedInstanceState)
        trackPageOnStartToResume {
            Tracker.trackWithProfileId(AccountPage)
        }
        setContentView(binding.root)
        initView()
        initRecyclerView()
        observeViewModel()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the toolbar home button is tracked here; super still handles the click itself.
        if (item.itemId == android.R.id.home) {
            Tracker.track(AccountBackClickEvent)
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Row ids used both to build the template list and to find rows in updateRecyclerView.
     */
    companion object {
        const val NAME = 1
        const val KAKAO_ACCOUNT = 2
        const val PHONE_NUMBER = 3
        const val MANAGER_INVITATION = 4

        fun getIntent(context: Context): Intent = Intent(context, AccountActivity::class.java)
    }
}
