/*
 * Shows the account's channel screen: pending manager requests, invitations and profiles in a
 * list, or a Compose start screen when all three are empty. IntroViewModel flows are collected in
 * observeViewModel; setData picks the list or the Compose view and gives the lists to
 * IntroAdapter, whose clicks come back through onItemClick. fetch runs on every onResume,
 * pull-to-refresh, retry tap and reloadData call, so data reloads each time the screen returns to
 * the foreground. viewModel.isColdStart is set in setData and read by the shared actions to choose
 * which tracking event they log.
 */
package com.kakao.rocket.ui.fragment

import android.content.Intent
import android.graphics.Canvas
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.kakao.rocket.PhaseConfig
import com.kakao.rocket.R
import com.kakao.rocket.annotation.HasOptionsMenu
import com.kakao.rocket.application.GlobalApplication
import com.kakao.rocket.core.designsystem.component.dialog.RocketDialog
import com.kakao.rocket.core.extension.launchWithLifecycle
import com.kakao.rocket.databinding.IntroLayoutBinding
import com.kakao.rocket.db.plusfriend.PlusFriendDaoHelper
import com.kakao.rocket.db.search.ChatLogSearchDaoHelper
import com.kakao.rocket.designsystem.compose.theme.RocketTheme
import com.kakao.rocket.di.PreferenceAccessor
import com.kakao.rocket.extension.gone
import com.kakao.rocket.extension.isVisible
import com.kakao.rocket.extension.visible
import com.kakao.rocket.extension.visibleOrGone
import com.kakao.rocket.feature.webview.HasWebViewFinishCallback
import com.kakao.rocket.feature.webview.MyStoreWebViewActivity
import com.kakao.rocket.feature.webview.createWebViewFinishCallback
import com.kakao.rocket.manager.ProfileManager
import com.kakao.rocket.model.Membership
import com.kakao.rocket.model.Profile
import com.kakao.rocket.scheme.PfScheme
import com.kakao.rocket.scheme.landing.Landing
import com.kakao.rocket.search.old.Search
import com.kakao.rocket.tracker.ColdStartLogoutClickEvent
import com.kakao.rocket.tracker.ColdStartSettingsAndSupportClickEvent
import com.kakao.rocket.tracker.ColdStartBusinessSeminarLinkClickEvent
import com.kakao.rocket.tracker.ColdStartCreateClickEvent
import com.kakao.rocket.tracker.ColdStartPage
import com.kakao.rocket.tracker.MyChannelListBackClickEvent
import com.kakao.rocket.tracker.MyChannelListSettingsAndSupportClickEvent
import com.kakao.rocket.tracker.MyChannelListSearchBarClickEvent
import com.kakao.rocket.tracker.MyChannelListLogoutClickEvent
import com.kakao.rocket.tracker.MyChannelListPermissionRequestRejectClickEvent
import com.kakao.rocket.tracker.MyChannelListPermissionRequestAcceptClickEvent
import com.kakao.rocket.tracker.MyChannelListInvitationRejectClickEvent
import com.kakao.rocket.tracker.MyChannelListInvitationAcceptClickEvent
import com.kakao.rocket.tracker.MyChannelListNewBusinessCreateClickEvent
import com.kakao.rocket.tracker.MyChannelListBusinessCardClickEvent
import com.kakao.rocket.tracker.MyChannelListPage
import com.kakao.rocket.tracker.Tracker.track
import com.kakao.rocket.ui.activity.LandingActivity
import com.kakao.rocket.ui.activity.MainActivity
import com.kakao.rocket.ui.activity.ProfileListActivity
import com.kakao.rocket.ui.adapter.IntroAdapter
import com.kakao.rocket.ui.decoration.RocketDividerItemDecoration
import com.kakao.rocket.ui.decoration.StickyHeaderDecoration
import com.kakao.rocket.util.RocketDialogUtils
import com.kakao.rocket.util.setOnGentleClickListener
import com.kakao.rocket.util.toast
import com.kakao.rocket.v3.ui.activity.Condition
import com.kakao.rocket.v3.ui.activity.Conditions
import com.kakao.rocket.v3.ui.activity.PlusFriendWebViewActivity
import com.kakao.rocket.v3.ui.base.plusViewModels
import com.kakao.rocket.v3.ui.viewmodel.IntroViewModel
import com.kakao.rocket.v3.ui.viewmodel.ManagerRequestEvent
import com.kakao.rocket.v3.ui.viewmodel.WebViewNavEvent
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import com.squareup.phrase.Phrase

@HasOptionsMenu(R.menu.intro_fragment_menu)
class IntroFragment : Hilt_IntroFragment(), HasWebViewFinishCallback {
    private lateinit var binding: IntroLayoutBinding
    internal val viewModel: IntroViewModel by plusViewModels()

    /**
     * Lazy, so the preference object is looked up on first use rather than when the fragment is
     * constructed.
     */
    private val accountPreference by lazy { PreferenceAccessor.accountPreference }
    /**
     * Set as a field initializer, so it exists from construction; both the automatic first-visit
     * page in onEmpty and the profile-create event open their web view through it.
     */
    private val webViewLauncher = createWebViewFinishCallback()

    /**
     * Written by the Compose screen's onScrollStateChanged and read by the swipe container's
     * child-scroll callback, so a pull only refreshes while the visible Compose content is at its
     * top.
     */
    private var composeViewCanScrollUp: Boolean = false

    /**
     * Created in setUpViews from onViewCreated; onPrepareOptionsMenu, setData and the
     * sticky-header callback all use it, so none of them may run before the view is set up.
     */
    private lateinit var adapter: IntroAdapter

    /**
     * Rows whose view type is GROUP count as headers, and the adapter supplies the view that the
     * decoration draws for them.
     */
    private fun getSectionCallback(): StickyHeaderDecoration.SectionCallback {
        return object : StickyHeaderDecoration.SectionCallback {
            override fun getHeaderLayoutView(parent: RecyclerView, position: Int): View? {
                return adapter.getHeaderView(parent, position)
            }

            override fun isHeader(position: Int): Boolean {
                return adapter.getItemViewType(position) == IntroAdapter.ViewType.GROUP.ordinal
            }
        }
    }

    /**
     * Only asks the view model to load; the result arrives later through introFragmentData and
     * reaches setData.
     */
    private fun fetch() {
        viewModel.fetchIntroData()
    }

    override fun onStart() {
        super.onStart()
        // Logged on every onStart, so each return from the background counts as another page view.
        MyChannelListPage.track()
    }

    @Suppress("DEPRECATION")
    override fun onCreateOptionsMenu(
        menu: Menu,
        inflater: MenuInflater
    ) {
        // Removes any items already in the menu before the superclass handles it.
        menu.clear()
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = IntroLayoutBinding.inflate(inflater)
        return binding.root
    }

    @Suppress("DEPRECATION")
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Every item, including ids not matched below, is reported as handled because true is
        // always returned.
        when (item.itemId) {
            R.id.search -> {
                Search.ProfileList.startSearch(requireContext(), null)
                MyChannelListSearchBarClickEvent.track()
            }

            R.id.home -> {
                MyChannelListBackClickEvent.track()
            }
        }
        return true
    }

    @Suppress("DEPRECATION")
    override fun onPrepareOptionsMenu(menu: Menu) {
        val item = menu.findItem(R.id.search)
        // The search action shows only while the adapter holds at least one channel; the adapter's
        // first callback invalidates the menu so this is re-evaluated when its data changes.
        item.isVisible = adapter.existChannel()
        super.onPrepareOptionsMenu(menu)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        observeViewModel()
        setUpViews(binding)
    }

    override fun onResume() {
        super.onResume()

        // Refetching here keeps the list current after coming back from a web view, profile screen
        // or other activity.
        fetch()
    }

    private fun observeViewModel() {
        viewModel.introFragmentData.launchWithLifecycle(this) {
            setData(it.membership, it.profiles)
        }

        // The value is nullable, so only an explicit true opens the create-channel page; the view
        // model is told the event was used before the page opens.
        viewModel.startProfileCreateFromIntro.launchWithLifecycle(this) { start ->
            if (start == true) {
                viewModel.consumeProfileCreateEvent()
                webViewLauncher.launch(
                    MyStoreWebViewActivity.newIntent(
                        requireActivity(), PhaseConfig.CREATE_CHANNEL_URL
                    )
                )
            }
        }

        // MustRefresh brings up the error view, whose retry button calls fetch again.
        viewModel.uiEvent.launchWithLifecycle(this) { uiEvent ->
            when (uiEvent) {
                is IntroViewModel.UiEvent.MustRefresh -> showOrHideErrorView(show = true)
            }
        }

        viewModel.invitationAccepted.launchWithLifecycle(this) {
            acceptApplyComplete(it)
        }

        viewModel.managerRequestProcessed.launchWithLifecycle(this) {
            when (it) {
                is ManagerRequestEvent.Accepted -> toast(R.string.manager_request_accept_message)
                is ManagerRequestEvent.Rejected -> toast(R.string.manager_request_reject_message)
            }
        }

        // The dialog cannot be dismissed; its OK opens the awakened profile with mustRefresh set.
        viewModel.profileAwaken.launchWithLifecycle(this) {
            RocketDialogUtils.showDialog(
                requireContext(), R.string.profile_popup_desc_awake,
                ok = {
                    goToProfile(it.profileId, true)
                },
                cancelable = false
            )
        }

        // After the view model reports logout, the application clears the account and the host
        // activity is finished.
        viewModel.logoutCompleted.launchWithLifecycle(this) {
            GlobalApplication.getInstance().clearAccountToStartLoginActivity()
            activity?.finish()
        }
    }

    private fun setRefreshListener() {
        binding.swipeContainer.setOnRefreshListener {
            // fetch only starts the request, so the indicator is set and cleared within this
            // callback rather than when data arrives.
            binding.swipeContainer.isRefreshing = true
            fetch()
            binding.swipeContainer.isRefreshing = false
        }

        // Returning true means the child can still scroll up, so the gesture scrolls content
        // instead of refreshing; canScrollVertically(-1) checks the upward direction, e.g. a list
        // scrolled to row 5 returns true.
        binding.swipeContainer.setOnChildScrollUpCallback { _, _ ->
            if (binding.composeView.isVisible()) composeViewCanScrollUp else binding.list.canScrollVertically(-1)
        }
    }

    private fun setUpViews(binding: IntroLayoutBinding) {
        // The first lambda invalidates the options menu so onPrepareOptionsMenu runs again; the
        // second routes every row click into onItemClick.
        adapter = IntroAdapter(
            { activity?.invalidateOptionsMenu() }, ::onItemClick
        )

        binding.list.run {
            // The qualified name is needed because inside run a bare adapter refers to the
            // RecyclerView's own property.
            adapter = this@IntroFragment.adapter
            addItemDecoration(object : RocketDividerItemDecoration(
                requireContext(), marginHorizontalDp = 16f
            ) {
                override fun interceptDraw(
                    c: Canvas,
                    parent: RecyclerView,
                    state: RecyclerView.State,
                    child: View
                ): Boolean {
                    val viewHolder = parent.getChildViewHolder(child)
                    // For an IntroViewHolder whose enableDivider is false this returns true and
                    // takes the draw away from the base decoration; all other children fall
                    // through to the default.
                    return if (viewHolder is IntroAdapter.IntroViewHolder<*> && !viewHolder.enableDivider) {
                        true
                    } else {
                        super.interceptDraw(c, parent, state, child)
                    }
                }
            })
            addItemDecoration(StickyHeaderDecoration(getSectionCallback()))
        }

        setRefreshListener()
        setupComposeView()
    }

    private fun setupComposeView() {
        binding.composeView.setContent {
            RocketTheme {
                // Read inside the composition, with an empty string when no email is stored.
                val email = accountPreference.getMeEmail() ?: ""
                IntroScreen(accountName = email,
                    onAccountEvent = ::handleIntroScreenEvent,
                    onStart = {
                        if (viewModel.isColdStart) {
                            ColdStartPage.track()
                        }
                    },
                    onScrollStateChanged = {
                        this@IntroFragment.composeViewCanScrollUp = it
                    })
            }
        }
    }

    private fun setData(membership: Membership?, profiles: List<Profile>) {
        // A null membership leaves everything unchanged: no view switch and no adapter update.
        membership?.run {
            // Cold start requires all three lists to be empty; e.g. no requests, no invitations
            // and one profile gives false, so the list is shown.
            viewModel.isColdStart =
                membership.managerRequests.isEmpty() && membership.invitations.isEmpty() && profiles.isEmpty()

            if (viewModel.isColdStart) {
                onEmpty()
            } else {
                onNormal()
            }

            // The adapter is updated in both branches, even when the list is hidden behind the
            // Compose screen.
            adapter.setData(this.managerRequests, this.invitations, profiles)
        }
    }

    private fun onNormal() {
        showOrHideErrorView(false)
        binding.composeView.gone()
        binding.list.visible()
        binding.swipeContainer.isEnabled = true
    }

    private fun onEmpty() {
        showOrHideErrorView(false)
        binding.composeView.visible()
        binding.list.gone()
        binding.swipeContainer.isEnabled = true

        // The create-channel page opens automatically only the first time an empty account is
        // seen; the stored flag then keeps later empty states on the Compose screen alone.
        if (accountPreference.hasVisitedProfileCreateWebPage.not()) {
            webViewLauncher.launch(
                MyStoreWebViewActivity.newIntent(
                    requireActivity(), PhaseConfig.CREATE_CHANNEL_URL
                )
            )
            accountPreference.hasVisitedProfileCreateWebPage = true
        }
    }

    private fun showOrHideErrorView(show: Boolean) {
        binding.errorRetry.root.run {
            visibleOrGone(show)

            // The retry listener is reattached on each call, and onNormal and onEmpty both hide
            // this view once data arrives.
            findViewById<View>(R.id.bt_retry).setOnGentleClickListener { fetch() }
        }
    }

    /**
     * Shared by the list's create row and the Compose start button; isColdStart decides which
     * event is logged before the view model is asked to create the profile.
     */
    private fun processCreateChannel() {
        if (viewModel.isColdStart) {
            ColdStartCreateClickEvent.track()
        } else {
            MyChannelListNewBusinessCreateClickEvent.track()
        }
        viewModel.checkAndCreateProfile()
    }

    private fun showSettingBottomSheet() {
        // With no activity the sheet is not shown, but the click is still tracked below.
        activity?.supportFragmentManager?.let {
            IntroSettingBottomSheet.newInstance(viewModel.isColdStart).show(it)
        }
        if (viewModel.isColdStart) {
            ColdStartSettingsAndSupportClickEvent.track()
        } else {
            MyChannelListSettingsAndSupportClickEvent.track()
        }
    }

    private fun onItemClick(itemClickEvent: IntroAdapter.IntroItemClickEvent) {
        // Clicks are ignored unless the fragment is resumed, e.g. taps landing during a transition
        // to another screen.
        if (isResumed.not()) return

        when {
            // Checked before the event type, so while offline every click, logout included, only
            // shows the connection-error dialog.
            GlobalApplication.getInstance().isOnline().not() -> {
                RocketDialogUtils.showDialog(
                    requireContext(), R.string.label_internet_connection_error, cancelable = true
                )
            }

            itemClickEvent is IntroAdapter.IntroItemClickEvent.LogoutEvent -> {
                if (viewModel.isColdStart) {
                    ColdStartLogoutClickEvent.track()
                } else {
                    MyChannelListLogoutClickEvent.track()
                }
                val message = getString(R.string.message_confirm_logout)
                RocketDialogUtils.showTwoButtonDialog(
                    requireContext(),
                    getString(R.string.description_confirm_logout),
                    message,
                    {
                        // Runs in the fragment's lifecycle scope, clearing both local databases
                        // before the view model logs out; logoutCompleted then finishes the flow
                        // above.
                        lifecycleScope.launch {
                            PlusFriendDaoHelper.clearDatabase()
                            ChatLogSearchDaoHelper.deleteAll(false)
                            viewModel.logout()
                        }
                    },
                    cancelable = true,
                    negative = {}
                )
            }

            itemClickEvent is IntroAdapter.IntroItemClickEvent.ProfileListItemClickEvent -> {
                MyChannelListBusinessCardClickEvent(itemClickEvent.profile.id).track()
                // DORMANT asks the view model to awaken the profile, PREPARE and PROTECTED open
                // web pages, and any other status opens the profile's dashboard.
                when (itemClickEvent.profile.checkCallable()) {
                    Profile.CallableStatus.DORMANT -> {
                        viewModel.awakeProfile(itemClickEvent.profile.id)
                    }

                    Profile.CallableStatus.PREPARE -> {
                        (activity as? ProfileListActivity)?.run {
                            ProfileManager.currentProfileId = 0L
                            ProfileManager.currentEncodedProfileId = null
                            this@IntroFragment.startActivity(MainActivity.getIntent(this))
                            finish()
                        }
                        // The profile id is filled into the PREPARE_CHANNEL_STATUS format string;
                        // if the landing yields no intent, nothing opens.
                        val url = String.format(
                            PhaseConfig.PREPARE_CHANNEL_STATUS, itemClickEvent.profile.id
                        )
                        Landing.WebView(url).landingIntent?.let { startActivity(it) }
                    }

                    Profile.CallableStatus.PROTECTED -> {
                        (activity as? ProfileListActivity)?.run {
                            ProfileManager.currentProfileId = 0L
                            ProfileManager.currentEncodedProfileId = null
                            this@IntroFragment.startActivity(MainActivity.getIntent(this))
                            finish()
                        }

                        val protectedProfileUri = String.format(
                            PhaseConfig.PROTECTED_CHANNEL_URL, itemClickEvent.profile.id
                        )

                        // Finish the web view on a "close" link coming from a pfcenter scheme
                        val conditions = Conditions(
                            Condition(
                                condition = { scheme, host, _, _ ->
                                    host.lowercase().startsWith("close") and
                                        (scheme?.lowercase()?.startsWith("pfcenter") == true)
                                }, uiEvent = WebViewNavEvent.Finish
                            ),
                        )

                        PlusFriendWebViewActivity.newIntent(
                            requireContext(),
                            protectedProfileUri,
                            conditions,
                            "",
                            getString(R.string.common_webview_title),
                            true
                        ).run { startActivity(this) }
                    }

                    else -> {
                        // Opens the profile's dashboard with mustRefresh set.
                        goToProfile(itemClickEvent.profile.id, true)
                    }
                }
            }

            itemClickEvent is IntroAdapter.IntroItemClickEvent.InvitationEvent -> {
                if (isResumed) {
                    if (itemClickEvent.accepted) {
                        MyChannelListInvitationAcceptClickEvent.track()
                        viewModel.acceptInvitation(itemClickEvent.id)
                    } else {
                        MyChannelListInvitationRejectClickEvent.track()
                        viewModel.denyInvitation(itemClickEvent.id)
                    }
                }
            }

            itemClickEvent is IntroAdapter.IntroItemClickEvent.ManagerRequestEvent -> {
                if (isResumed) {
                    if (itemClickEvent.accepted) {
                        MyChannelListPermissionRequestAcceptClickEvent.track()
                        viewModel.acceptManagerRequests(itemClickEvent.id)
                    } else {
                        MyChannelListPermissionRequestRejectClickEvent.track()
                        // Rejection needs confirmation: the postpone button sends the rejection,
                        // while cancel just closes the dialog.
                        RocketDialog.with(requireContext()).run {
                            setMessage(R.string.manager_request_reject_popup_message)
                            setPositiveButton(R.string.label_postpone) { _, _ ->
                                viewModel.rejectManagerRequests(itemClickEvent.id)
                            }
                            setNegativeButton(R.string.cancel)
                            show()
                        }
                    }
                }
            }

            itemClickEvent is IntroAdapter.IntroItemClickEvent.CreateChannelEvent -> {
                processCreateChannel()
            }

            itemClickEvent is IntroAdapter.IntroItemClickEvent.CreateChannelSettingEvent -> {
                showSettingBottomSheet()
            }
        }
    }

    private fun acceptApplyComplete(profile: Profile) {
        // Phrase substitutes the user and channel_name keys, so the string resource must contain
        // exactly these keys; Phrase rejects keys missing from the pattern and placeholders left
        // unfilled.
        val message = Phrase.from(
            requireContext(), R.string.message_accept_member_invitation
        ).put("user", accountPreference.getMeName()).put("channel_name", profile.name).format()

        val uri = Landing.createUri(profile.id, MainTabFragment.TabType.DashBoard)

        RocketDialogUtils.showDialog(requireContext(), message.toString(), ok = {
            if (isAdded) {
                startActivity(MainActivity.getIntent(requireContext(), uri))
            }
        }, cancelable = false)
        // Posted as soon as the dialog is shown, without waiting for OK.
        EventBus.getDefault().post(MainActivity.RefreshProfileMenuEvent())
    }

    /**
     * Does nothing when the fragment is not added. If a profile is already current (id above
     * zero), a ChangeTabEvent switches the open screen to the dashboard before MainActivity is
     * started with the parsed dashboard URI.
     */
    private fun goToProfile(profileId: Long, mustRefresh: Boolean = false) {
        val uri = Landing.createUri(profileId, MainTabFragment.TabType.DashBoard)
        if (isAdded) {
            if (ProfileManager.currentProfileId > 0L) {
                EventBus.getDefault().post(LandingActivity.ChangeTabEvent(MainTabFragment.TabType.DashBoard))
            }
            startActivity(
                MainActivity.getIntent(
                    requireContext(),
                    PfScheme.parse(uri),
                    true,
                    mustRefresh
                )
            )
        }
    }

    /**
     * Called through HasWebViewFinishCallback; it refetches the same way onResume does.
     */
    override fun reloadData() {
        fetch()
    }

    /**
     * Maps Compose screen events onto the handlers the list uses; logout goes through onItemClick,
     * so its resumed and online checks apply here too.
     */
    internal fun handleIntroScreenEvent(introScreenEvent: IntroScreenEvent) {
        when (introScreenEvent) {
            is IntroScreenEvent.LogoutClick -> {
                onItemClick(IntroAdapter.IntroItemClickEvent.LogoutEvent)
            }

            is IntroScreenEvent.SettingClick -> {
                showSettingBottomSheet()
            }

            is IntroScreenEvent.StartClick -> {
                processCreateChannel()
            }

            is IntroScreenEvent.SeminarClick -> {
                // Opens the seminar address with ACTION_VIEW, leaving the choice of viewer to the
                // system.
                ColdStartBusinessSeminarLinkClickEvent.track()
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW, Uri.parse(
                            PhaseConfig.BUSINESS_SEMINAR_COLD_START
                        )
                    )
                )
            }
        }
    }

    companion object {
        const val EMPTY_TEST = false
    }
}
