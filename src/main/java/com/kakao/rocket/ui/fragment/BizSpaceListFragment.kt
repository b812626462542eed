/*
 * Shows the user's business spaces and their pending invitations, manager requests and
 * business-right requests in a Compose screen inside a view-binding layout, and sends user actions
 * back to BizSpaceListViewModel. onViewCreated starts the view-model observers, builds the Compose
 * content and then calls fetch(), so observers exist before the first load. The same view-model
 * flows feed two consumers: Compose state for rendering, and lifecycle-bound collectors for side
 * effects such as dialogs, toasts, the error view and menu invalidation. Behaviour depends on the
 * host: inside MainActivity, selection and cold-start home go through the activity; elsewhere the
 * fragment starts MainActivity with an intent.
 */
package com.kakao.rocket.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.kakao.rocket.R
import com.kakao.rocket.annotation.HasOptionsMenu
import com.kakao.rocket.application.GlobalApplication
import com.kakao.rocket.core.extension.launchWithLifecycle
import com.kakao.rocket.databinding.BizSpaceListLayoutBinding
import com.kakao.rocket.designsystem.compose.theme.RocketTheme
import com.kakao.rocket.di.PreferenceAccessor
import com.kakao.rocket.extension.trackPageOnStartToResume
import com.kakao.rocket.extension.visibleOrGone
import com.kakao.rocket.feature.webview.CreateBusinessWebView
import com.kakao.rocket.feature.webview.HasWebViewFinishCallback
import com.kakao.rocket.feature.webview.createWebViewFinishCallback
import com.kakao.rocket.manager.BizSpaceManager
import com.kakao.rocket.manager.BizSpaceSelectionRules
import com.kakao.rocket.tracker.MyChannelListSalesRightRequestRejectClickEvent
import com.kakao.rocket.tracker.MyChannelListSalesRightRequestAcceptClickEvent
import com.kakao.rocket.tracker.MyChannelListServiceTypeFilterClickEvent
import com.kakao.rocket.tracker.MyChannelListSearchBarClickEvent
import com.kakao.rocket.tracker.MyChannelListPermissionRequestRejectClickEvent
import com.kakao.rocket.tracker.MyChannelListPermissionRequestAcceptClickEvent
import com.kakao.rocket.tracker.MyChannelListInvitationRejectClickEvent
import com.kakao.rocket.tracker.MyChannelListInvitationAcceptClickEvent
import com.kakao.rocket.tracker.MyChannelListNewBusinessCreateClickEvent
import com.kakao.rocket.tracker.MyChannelListBusinessCardClickEvent
import com.kakao.rocket.tracker.MyChannelListPage
import com.kakao.rocket.tracker.Tracker
import com.kakao.rocket.ui.activity.BizSpaceSearchActivity
import com.kakao.rocket.ui.activity.MainActivity
import com.kakao.rocket.ui.bizspace.toAssetUiModels
import com.kakao.rocket.ui.bizspace.toMembershipLabel
import com.kakao.rocket.util.RocketDialogUtils
import com.kakao.rocket.util.setOnGentleClickListener
import com.kakao.rocket.util.toast
import com.kakao.rocket.v3.ui.base.plusViewModels
import com.kakao.rocket.v3.ui.viewmodel.BizSpaceListViewModel
import com.kakao.rocket.v3.ui.viewmodel.ManagerRequestEvent
import com.kakao.rocket.v4.domain.model.BizSpace
import com.kakao.rocket.v4.domain.model.BizSpaceBizRightRequest
import com.kakao.rocket.v4.domain.model.BizSpaceInvitation
import com.kakao.rocket.v4.domain.model.BizSpaceManagerRequest
import kotlinx.coroutines.Job
import com.squareup.phrase.Phrase

/**
 * The menu resource named here supplies the search and create items that onCreateOptionsMenu and
 * onOptionsItemSelected look up by id.
 */
@HasOptionsMenu(R.menu.biz_space_list_fragment_menu)
class BizSpaceListFragment : Hilt_BizSpaceListFragment(), HasWebViewFinishCallback {

    private val viewModel by plusViewModels<BizSpaceListViewModel>()

    /**
     * Lazy, so the account preference is first read only when an accepted invitation needs the
     * user's name for its dialog.
     */
    private val accountPreference by lazy {
        PreferenceAccessor.getAccountPreference()
    }
    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var VB: BizSpaceListLayoutBinding
    /**
     * Written by the Compose scroll callback and read by the swipe container, so the two stay in
     * step without a direct reference.
     */
    private var composeViewCanScrollUp = false

    /**
     * Discards the returned Job; only the swipe refresh needs to chain on completion.
     */
    override fun reloadData() {
        fetch()
    }

    /**
     * Returns the Job so callers can attach work that runs after the load finishes.
     */
    private fun fetch(): Job = viewModel.fetchBizSpaces()

    /**
     * Shows a cancelable dialog and returns false when offline; the request handlers return early
     * on false.
     */
    private fun checkOnline(): Boolean {
        if (!GlobalApplication.getInstance().isOnline()) {
            RocketDialogUtils.showDialog(requireContext(), R.string.label_internet_connection_error, cancelable = true)
            return false
        }

        return true
    }

    /**
     * Runs after a swipe refresh and may send the user to MainActivity, depending on
     * BizSpaceSelectionRules.
     */
    private fun closeToHomeIfEmptied() {
        val activity = activity ?: return
        // Inside MainActivity, no new activity is started.
        if (activity is MainActivity) return

        // Only a true result starts MainActivity; false and null both mean stay. A null totalCount
        // is passed on as null.
        if (true == BizSpaceSelectionRules.listRefreshClosesToHome(
                refreshFailed = viewModel.loadFailed.value,
                totalCount = viewModel.totalCount.value?.toLong(),
                requests = viewModel.bizSpaceRequests.value,
            )
        ) {
            startActivity(MainActivity.getIntent(activity))
        }
    }

    private fun moveToColdStartHome() {
        (activity as? MainActivity)?.showColdStartHome()
    }

    private fun observeViewModel() {
        // Null emissions are skipped, so setData only sees a loaded list, which may be empty.
        viewModel.bizSpaces.launchWithLifecycle(this) { items ->
            items?.let { setData(it) }
        }
        viewModel.loadFailed.launchWithLifecycle(this) { showOrHideErrorView(it) }
        // The event carries the channel name; the dialog is not cancelable, so the user must
        // dismiss it explicitly.
        viewModel.invitationAccepted.launchWithLifecycle(this) { channelName ->
            RocketDialogUtils.showDialog(
                requireContext(),
                Phrase.from(requireContext(), R.string.message_accept_member_invitation)
                    .put("user", accountPreference.getMeName())
                    .put("channel_name", channelName)
                    .format().toString(),
                cancelable = false,
            )
        }

        viewModel.managerRequestProcessed.launchWithLifecycle(this) {
            // Each event type maps to its own toast message.
            when (it) {
                is ManagerRequestEvent.Accepted -> R.string.manager_request_accept_message.toast()
                is ManagerRequestEvent.Rejected -> R.string.manager_request_reject_message.toast()
            }
        }
    }

    /**
     * Taps are ignored unless resumed, and ids that bizSpaceOf cannot resolve are ignored as well.
     */
    private fun onBizSpaceClick(bizSpaceId: Long) {
        if (!isResumed) return
        val bizSpace = viewModel.bizSpaceOf(bizSpaceId) ?: return

        val mainActivity = activity as? MainActivity
        // When hosted in MainActivity, the activity switches the selection itself, and no intent
        // is sent.
        if (mainActivity != null) {
            mainActivity.selectBizSpaceById(bizSpace.id)
            return
        }
        // Any other host starts a new MainActivity carrying the chosen business space.
        startActivity(MainActivity.getBizSpaceSelectIntent(requireContext(), bizSpace))
    }

    /**
     * A null referer means nothing is launched; the create menu item uses the same check to decide
     * its visibility.
     */
    private fun openCreateBusiness(isPlusButton: Boolean) {
        val referer = CreateBusinessWebView.bizListReferer(
            totalBizSpaceCount = viewModel.totalCount.value,
            isPlusButton = isPlusButton,
        ) ?: return
        webViewLauncher.launch(CreateBusinessWebView.newBusinessIntent(requireActivity(), referer))
    }

    /**
     * Created as a property initializer, so the launcher exists from construction, before
     * openCreateBusiness can launch it.
     */
    private val webViewLauncher: ActivityResultLauncher<Intent> = this.createWebViewFinishCallback()

    /**
     * With the ALL filter and a showsGate result of exactly false, the user is sent to the
     * cold-start home. Any other filter, or a true or null result, keeps the list. Both paths
     * invalidate the menu so search and create visibility are recomputed.
     */
    private fun setData(bizSpaces: List<BizSpace>) {
        if (viewModel.assetFilter.value == BizSpaceAssetFilter.ALL &&
            false == BizSpaceSelectionRules.showsGate(
                totalCount = viewModel.totalCount.value?.toLong(),
                explicitIntro = BizSpaceManager.isExplicitIntro,
            )
        ) {
            moveToColdStartHome()
            activity?.invalidateOptionsMenu()
            return
        }

        (activity as? MainActivity)?.discardPendingEntryLandingOnGate()
        activity?.invalidateOptionsMenu()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The page view is tracked through the view lifecycle, not the fragment lifecycle.
        viewLifecycleOwner.trackPageOnStartToResume { Tracker.track(MyChannelListPage) }
        observeViewModel()
        setUpViews(VB)

        fetch()
    }

    private fun setUpViews(binding: BizSpaceListLayoutBinding) {
        // Each flow becomes Compose state, so any change recomposes the screen with fresh values.
        binding.composeView.setContent {
            val bizSpaces by viewModel.bizSpaces.collectAsStateWithLifecycle()
            val bizSpaceRequests by viewModel.bizSpaceRequests.collectAsStateWithLifecycle()
            val totalCount by viewModel.totalCount.collectAsStateWithLifecycle()
            val isLoadingPage by viewModel.isLoadingPage.collectAsStateWithLifecycle()
            val isReloadingList by viewModel.isReloadingList.collectAsStateWithLifecycle()
            val assetFilter by viewModel.assetFilter.collectAsStateWithLifecycle()

            RocketTheme {
                // Items stay null until the first load, while the three request lists fall back to
                // empty. The screen can therefore tell "not loaded" from "no requests".
                val items = bizSpaces?.map { it.toItemUiModel() }
                val invitationRequests =
                    bizSpaceRequests?.invitations?.map { it.toRequestUiModel() }.orEmpty()
                val managerRequests =
                    bizSpaceRequests?.managerRequests?.map { it.toRequestUiModel() }.orEmpty()
                val bizRightRequests =
                    bizSpaceRequests?.bizRightRequests?.map { it.toRequestUiModel() }.orEmpty()

                // Taps go to handleScreenEvent, scroll position updates composeViewCanScrollUp,
                // and reaching the end asks the view model for the next page.
                BizSpaceIntroScreen(
                    items = items,
                    invitationRequests = invitationRequests,
                    managerRequests = managerRequests,
                    bizRightRequests = bizRightRequests,
                    verifiedIconRes = R.drawable.badge_default,
                    placeholderRes = R.drawable.space_default_40,
                    assetFilter = assetFilter,
                    displayItemCount = totalCount,
                    isLoadingMore = isLoadingPage,
                    isReloading = isReloadingList,
                    onEvent = this::handleScreenEvent,
                    onScrollStateChanged = { composeViewCanScrollUp = it },
                    onLoadMore = viewModel::loadMoreBizSpaces,
                )
            }
        }

        binding.swipeContainer.setOnRefreshListener {
            binding.swipeContainer.isRefreshing = true
            // The empty-list check runs only after the load completes, so it sees the refreshed
            // count and requests.
            fetch().invokeOnCompletion { closeToHomeIfEmptied() }
            binding.swipeContainer.isRefreshing = false
        }
        // Returning true means the list can still scroll up, which keeps the swipe gesture from
        // starting a refresh.
        binding.swipeContainer.setOnChildScrollUpCallback { _, _ ->
            composeViewCanScrollUp
        }
    }

    /**
     * Each branch sends its tracking event before acting. The three request actions also require
     * the fragment to be resumed and the device online.
     */
    private fun handleScreenEvent(event: BizSpaceIntroScreenEvent) {
        when (event) {
            is BizSpaceIntroScreenEvent.CreateClick -> {
                Tracker.track(MyChannelListNewBusinessCreateClickEvent)
                openCreateBusiness(isPlusButton = false)
            }

            is BizSpaceIntroScreenEvent.BizSpaceClick -> {
                Tracker.track(MyChannelListBusinessCardClickEvent(event.id))
                onBizSpaceClick(event.id)
            }

            is BizSpaceIntroScreenEvent.AssetFilterClick -> {
                // The filter's label resource is resolved to text for the tracking event.
                Tracker.track(MyChannelListServiceTypeFilterClickEvent(getString(event.filter.labelRes)))
                viewModel.selectAssetFilter(event.filter)
            }

            is BizSpaceIntroScreenEvent.InvitationAction -> {
                // When offline, checkOnline has already shown the dialog, so the action is
                // dropped.
                if (!isResumed || !checkOnline()) return
                if (event.accepted) {
                    Tracker.track(MyChannelListInvitationAcceptClickEvent)
                    viewModel.acceptInvitation(event.id)
                } else {
                    Tracker.track(MyChannelListInvitationRejectClickEvent)
                    viewModel.denyInvitation(event.id)
                }
            }

            is BizSpaceIntroScreenEvent.ManagerRequestAction -> {
                if (!isResumed || !checkOnline()) return
                if (event.accepted) {
                    Tracker.track(MyChannelListPermissionRequestAcceptClickEvent)
                    viewModel.acceptManagerRequests(event.id)
                } else {
                    Tracker.track(MyChannelListPermissionRequestRejectClickEvent)
                    viewModel.rejectManagerRequests(event.id)
                }
            }

            is BizSpaceIntroScreenEvent.BizRightRequestAction -> {
                if (!isResumed || !checkOnline()) return
                if (event.accepted) {
                    Tracker.track(MyChannelListSalesRightRequestAcceptClickEvent)
                } else {
                    Tracker.track(MyChannelListSalesRightRequestRejectClickEvent)
                }
                // Unlike the other two request types, accept and reject share one call that takes
                // the decision as a flag.
                viewModel.confirmBizRightRequest(event.id, event.accepted)
            }
        }
    }

    /**
     * Stores the binding in VB before returning its root.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        BizSpaceListLayoutBinding.inflate(inflater).apply { VB = this }.root

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Clearing first leaves the menu holding only what the super call adds.
        menu.clear()
        super.onCreateOptionsMenu(menu, inflater)

        // Search is hidden only when the filter is ALL and the loaded list is empty. For example,
        // another filter with an empty list keeps it visible, and so does a list that is still
        // null.
        menu.findItem(R.id.search)?.isVisible = !(viewModel.assetFilter.value == BizSpaceAssetFilter.ALL &&
                viewModel.bizSpaces.value?.isEmpty() == true)

        // Create is shown only when a plus-button referer can be built for the current total
        // count.
        menu.findItem(R.id.create)?.isVisible = CreateBusinessWebView.bizListReferer(
            totalBizSpaceCount = viewModel.totalCount.value,
            isPlusButton = true,
        ) != null || false
    }

    /**
     * Returns true for the two handled ids; other items go to the super implementation.
     */
    override fun onOptionsItemSelected(item: MenuItem) = when (item.itemId) {
        R.id.create -> {
            openCreateBusiness(isPlusButton = true)
            true
        }

        R.id.search -> {
            startActivity(BizSpaceSearchActivity.getIntent(requireContext()))
            Tracker.track(MyChannelListSearchBarClickEvent)
            true
        }

        else -> super.onOptionsItemSelected(item)
    }

    /**
     * The click listener is set again on every call, and each retry tap calls fetch().
     */
    private fun showOrHideErrorView(show: Boolean) {
        val errorView = VB.errorRetry.root
        errorView.visibleOrGone(show)
        val retry: View = errorView.findViewById(R.id.bt_retry)
        retry.setOnGentleClickListener { fetch() }
    }

    /**
     * Uses requireContext, so this mapping must run while the fragment is attached, as it does
     * during composition.
     */
    private fun BizSpace.toItemUiModel() = BizSpaceItemUiModel(
        id = id,
        name = name,
        imageUrl = profileImageUrl,
        assets = assets.toAssetUiModels(requireContext()),
        membershipLabel = assets.toMembershipLabel(requireContext()),
    )

    /**
     * The message is empty when inviterName is null; otherwise the inviter's name is inserted into
     * the template.
     */
    private fun BizSpaceInvitation.toRequestUiModel() = BizSpaceRequestUiModel(
        id = invitationId,
        name = channelName.orEmpty(),
        imageUrl = channelProfileImageUrl,
        verified = bizVerified,
        message = inviterName?.let {
            Phrase.from(requireContext(), R.string.label_invitation_message)
                .put("inviter", it)
                .format()
                .toString()
        }.orEmpty(),
    )

    /**
     * The suffix appears only with a non-null agencyName; without one, both message and suffix are
     * empty.
     */
    private fun BizSpaceBizRightRequest.toRequestUiModel() = BizSpaceRequestUiModel(
        id = bizRightId,
        name = channelName.orEmpty(),
        imageUrl = channelProfileImageUrl,
        verified = bizVerified,
        message = agencyName.orEmpty(),
        messageSuffix = agencyName?.let { getString(R.string.label_biz_right_request_suffix) }.orEmpty(),
    )

    /**
     * The message shows the requester's email, or is empty when it is null.
     */
    private fun BizSpaceManagerRequest.toRequestUiModel() = BizSpaceRequestUiModel(
        id = requestId,
        name = channelName.orEmpty(),
        imageUrl = channelProfileImageUrl,
        verified = bizVerified,
        message = requesterEmail.orEmpty(),
    )
}
