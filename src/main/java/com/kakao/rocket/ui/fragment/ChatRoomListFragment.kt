/*
 * Shows the chat-room list for the current profile, along with its header, filter bar, empty
 * states, channel guard and bottom notification banner. ChatRoomListViewModel loads the consult
 * state (profileConsult) and pages of chat rooms. Loaded pages are written into the shared
 * ChatRoomDataManager store, and the adapter is reloaded whenever EventBus delivers
 * ChatRoomDataUpdatedEvent or the view model emits updateChatRoomData. STOMP events from
 * ChatService add, remove or leave rooms in that store and replace the consult state. Filter
 * choices are folded into viewModel.chatSearchQuery, followed by a fresh first-page request. The
 * profileConsult observer decides whether to reload now, defer through mustRefresh, or skip once
 * after onStop.
 */
package com.kakao.rocket.ui.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.os.BuildCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.kakao.rocket.R
import com.kakao.rocket.api.Pageable
import com.kakao.rocket.application.GlobalApplication
import com.kakao.rocket.chat.AiMode
import com.kakao.rocket.chat.ChatPartialProperty
import com.kakao.rocket.chat.ChatRoom
import com.kakao.rocket.chat.ChatTrustInfoViewModel
import com.kakao.rocket.chat.PfProfileConsult
import com.kakao.rocket.chat.formatResponseSummary
import com.kakao.rocket.chat.hasDeactivatedTalkUser
import com.kakao.rocket.chat.isDotGreen
import com.kakao.rocket.chat.useAi
import com.kakao.rocket.constant.ChatRoomStatus
import com.kakao.rocket.core.extension.launchWithLifecycle
import com.kakao.rocket.databinding.ChatRoomListLayoutBinding
import com.kakao.rocket.db.plusfriend.PlusFriendDaoHelper
import com.kakao.rocket.extension.animateDownOut
import com.kakao.rocket.extension.animateUpIn
import com.kakao.rocket.extension.gone
import com.kakao.rocket.extension.isVisible
import com.kakao.rocket.extension.onClick
import com.kakao.rocket.extension.visible
import com.kakao.rocket.extension.visibleOrGone
import com.kakao.rocket.feature.chatsetting.ui.ChatSettingActivity
import com.kakao.rocket.feature.webview.CreateBusinessWebView
import com.kakao.rocket.feature.webview.HasWebViewFinishCallback
import com.kakao.rocket.feature.webview.createWebViewFinishCallback
import com.kakao.rocket.log.Logger
import com.kakao.rocket.manager.BizSpaceManager
import com.kakao.rocket.manager.ChatRoomDataManager
import com.kakao.rocket.model.ChatRoomFilter
import com.kakao.rocket.model.ChatSearchQuery
import com.kakao.rocket.model.FilterBarData
import com.kakao.rocket.model.FilterType
import com.kakao.rocket.model.UserSettingPreference
import com.kakao.rocket.model.stomp.StompProfile
import com.kakao.rocket.performance.PerformanceContentTransitionTracer
import com.kakao.rocket.performance.PerformanceScreenTransitionTracer
import com.kakao.rocket.performance.PerformanceScrollFrameTracer
import com.kakao.rocket.preference.NoticePreference
import com.kakao.rocket.service.ChatService
import com.kakao.rocket.stomp.StompController
import com.kakao.rocket.tracker.ChatRoomListBlockedChannelCreateClickEvent
import com.kakao.rocket.tracker.ChatRoomListChatTurnOnClickEvent
import com.kakao.rocket.tracker.ChatRoomListChatOperationStatusClickEvent
import com.kakao.rocket.tracker.ChatRoomListChatSettingMenuClickEvent
import com.kakao.rocket.tracker.ChatRoomListImportantFilterClickEvent
import com.kakao.rocket.tracker.ChatRoomListChatListFilterClickEvent
import com.kakao.rocket.tracker.ChatRoomListChatRoomClickEvent
import com.kakao.rocket.tracker.Tracker
import com.kakao.rocket.ui.TrustInfoBottomSheet
import com.kakao.rocket.ui.activity.ChatRoomActivity
import com.kakao.rocket.ui.activity.ChatRoomListEditActivity
import com.kakao.rocket.ui.activity.FilterActivity
import com.kakao.rocket.ui.activity.OnVerticalScrollListener
import com.kakao.rocket.ui.adapter.ChatRoomListAdapter
import com.kakao.rocket.ui.customweb.AiManageWebActivity
import com.kakao.rocket.ui.layout.FilterBarLayout
import com.kakao.rocket.ui.settings.notification.NotificationSettingActivity
import com.kakao.rocket.util.PermissionUtils
import com.kakao.rocket.util.RocketDialogUtils
import com.kakao.rocket.util.calendar.getMillis
import com.kakao.rocket.util.calendar.resetHour
import com.kakao.rocket.util.calendar.setToEndOfDay
import com.kakao.rocket.util.setOnGentleClickListener
import com.kakao.rocket.v3.ui.activity.ChatRoomLabelManageActivity
import com.kakao.rocket.v3.ui.base.plusActivityViewModels
import com.kakao.rocket.v3.ui.base.plusViewModels
import com.kakao.rocket.v3.ui.viewmodel.ChatRoomListViewModel
import com.kakao.rocket.v3.ui.viewmodel.MainViewModel
import com.kakao.rocket.v4.Item
import com.kakao.rocket.v4.PopupMenuDialogFragment
import com.kakao.rocket.v4.collectAsStateWithLifecycle
import com.kakao.talk.util.disableDrag
import com.kakao.talk.util.enableDrag
import dagger.hilt.android.AndroidEntryPoint
import org.apache.commons.lang3.BooleanUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.io.Serializable
import java.util.ArrayList
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Implements the adapter's empty and AI-banner callbacks (the adapter receives this instance for
 * both), the filter bar's FilterListener and the web-view finish callback contract.
 */
@AndroidEntryPoint
class ChatRoomListFragment : Hilt_ChatRoomListFragment(), ChatRoomListAdapter.EmptyListener,
    ChatRoomListAdapter.AiBannerCloseListener, FilterBarLayout.FilterListener, HasWebViewFinishCallback {

    /**
     * Assigned in onCreateView, so reading it earlier throws; the app-bar listener checks isAdded
     * before touching it.
     */
    private lateinit var viewBinding: ChatRoomListLayoutBinding
    override fun getTabType() = MainTabFragment.TabType.Chat

    /**
     * The base class's retry UI is the included errorRetry layout.
     */
    override val retryView: View
        get() = viewBinding.errorRetry.root
    /**
     * Within this class it is only ever set, to true, in onViewCreated, after setupViews has run.
     */
    override var isViewCreated = false

    /**
     * Blocks a second long-click popup. It is set just before the popup is shown and cleared by
     * the fragment result listener when a dismissal carries this popup's tag.
     */
    private var isChatRoomLongClickPopupShowing = false
    /**
     * Set in onStop and cleared in onDestroyView. The first non-null profileConsult emission that
     * sees it true clears it instead of requesting the list.
     */
    private var skipProfileConsultReload = false
    /**
     * Read from MainViewModel on every access, not cached.
     */
    private val profileId get() = mainViewModel.profileId

    @Inject
    lateinit var noticePreference: NoticePreference

    @Inject
    lateinit var userSettingPreference: UserSettingPreference

    /**
     * Builds a new filter with status Progress on every read, so assigning it never shares a
     * mutable instance with earlier callers.
     */
    private val initialFilter
        get() = ChatRoomFilter().apply { status = ChatRoomStatus.Progress }

    /**
     * Kept so onDestroyView can unregister the offset listener and drop the view reference.
     */
    private var appBarLayout: AppBarLayout? = null

    /**
     * Created lazily once per fragment instance, so it outlives view recreation; setupChatListView
     * reattaches it to each new RecyclerView.
     */
    private val chatRoomListAdapter: ChatRoomListAdapter by lazy {
        ChatRoomListAdapter(ChatRoomListAdapter.Type.Normal, emptyListener = this, aiBannerCloseListener = this)
    }

    /**
     * The filter last applied. It is passed to FilterActivity, read by emptyMessageRes, and reset
     * to initialFilter by MustRefreshEvent unless the referrer is "notInitialFilter".
     */
    private var chatRoomFilter: ChatRoomFilter = initialFilter
    private val viewModel: ChatRoomListViewModel by plusActivityViewModels()
    private val mainViewModel: MainViewModel by plusActivityViewModels()
    private val trustInfoViewModel: ChatTrustInfoViewModel by plusViewModels()

    /**
     * Returns early in bizchat mode, because updateBackgroundViews already shows bizchat info in
     * the empty area. On Empty, a non-null consult with consult off shows the consult-off message
     * and the settings button; otherwise it shows emptyMessageRes. Title 0 hides the title, and
     * app-bar drag is disabled so the empty screen cannot be collapsed. Any other status restores
     * the list and drag.
     */
    override fun onEmptyStatus(emptyStatus: ChatRoomListAdapter.EmptyListener.EmptyStatus) {
        if (viewModel.profileConsult.value != null &&
            (viewModel.profileConsult.value)?.isBizchatFlag == true
        ) {
            return
        }

        if ((emptyStatus == ChatRoomListAdapter.EmptyListener.EmptyStatus.Empty)) {
            // The list stays visible while the adapter's AI banner flag is on, even with no rooms.
            if (chatRoomListAdapter.isVisibleAiBanner) {
                viewBinding.chatRoomList.visible()
            } else {
                viewBinding.chatRoomList.gone()
            }
            // Assigned in each branch of the if below, so it can be a val.
            val shouldShowAutoBtn: Boolean
            val profileConsult = viewModel.profileConsult.value
            val emptyMsgRes = if (profileConsult != null && !profileConsult.isConsultFlag) {
                shouldShowAutoBtn = true
                R.string.chat_room_list_consult_off
            } else {
                shouldShowAutoBtn = false
                emptyMessageRes
            }
            showMessageEmptyView(emptyMsgRes, 0, shouldShowAutoBtn)
            viewBinding.lAppbar.disableDrag()
        } else {
            viewBinding.chatRoomList.visible()
            initEmptyMessage()
            viewBinding.lAppbar.enableDrag()
        }
    }

    /**
     * Registered at construction, as the Activity Result API requires before the fragment starts.
     * Only RESULT_OK is handled, so cancelling the filter screen leaves the current filter
     * unchanged.
     */
    private val filterResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK) {
            lifecycleScope.launch {
                filterResultHandle(it)
            }
        }
    }

    /**
     * Uses the typed getParcelableExtra on API 33+ and the deprecated untyped one below it. A
     * missing intent or extra leaves the filter untouched.
     */
    private suspend fun filterResultHandle(it: ActivityResult) {
        it.data?.let { intent ->
            var chatRoomFilter: ChatRoomFilter? = null
            if (BuildCompat.isAtLeastT()) {
                chatRoomFilter = intent.getParcelableExtra(FilterActivity.CHAT_FILTER, ChatRoomFilter::class.java)
            } else {
                @Suppress("DEPRECATION")
                chatRoomFilter = intent.getParcelableExtra(FilterActivity.CHAT_FILTER)
            }
            chatRoomFilter?.let { filter ->
                onFilterApplied(filter)
            }
        }
    }

    /**
     * Anything that is not a ChatRoomFilter is ignored silently.
     */
    override fun onFilterApplied(data: Serializable) {
        val filter = data as? ChatRoomFilter
        filter?.let { setFilterData(it) }
    }

    /**
     * Runs on every return from the chat room screen, whatever the result code, so consult state
     * is fetched again after the user leaves a room.
     */
    private val chatRoomStartLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        viewModel.getChatsConsult(profileId, true, false)
    }

    /**
     * Shared by the settings, label management, AI management and notification settings screens,
     * so returning from any of them refetches the consult state.
     */
    private val settingStartLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        viewModel.getChatsConsult(profileId, true)
    }

    /**
     * Launcher for the business-channel creation web view started from the channel guard.
     */
    private val createChannelLauncher: ActivityResultLauncher<Intent> = createWebViewFinishCallback()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewBinding = ChatRoomListLayoutBinding.inflate(inflater)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setupViews must run before the flag is set and before setupChatListView.
        // setupChatListView clears ChatRoomDataManager and attaches the adapter before observers
        // start, so the first loaded page lands in an empty store.
        setupViews()
        isViewCreated = true
        Logger.d("exe : onViewCreated()")

        setupChatListView()

        // Scoped to viewLifecycleOwner, so the listener goes away with the view. The tag check
        // keeps dismissals of other popups from clearing the long-click guard.
        parentFragmentManager.setFragmentResultListener(
            "PopupMenuDialogFragment.RESULT_DISMISSED",
            viewLifecycleOwner
        ) { _, bundle ->
            if (CHATROOM_LIST_POPUP_TAG == bundle.getString("PopupMenuDialogFragment.RESULT_DIALOG_TAG")) {
                isChatRoomLongClickPopupShowing = false
            }
        }

        // Only fetches consult data when this tab is the selected one.
        if (isSelected) checkBizChatToAction()
        initFilterView()
        initTrustInfoBottomSheet()
        observeViewModel()

        // The guard's create button logs the click and opens channel creation through
        // createChannelLauncher.
        viewBinding.channelGuard.emptyView.run {
            setEmptyImage(false)
            setDescriptionText(R.string.channel_required_guard_description)
            setGrayButton(R.string.channel_required_guard_create) {
                Tracker.track(ChatRoomListBlockedChannelCreateClickEvent)
                createChannelLauncher.launch(
                    CreateBusinessWebView.newIntent(requireActivity(), CreateBusinessWebView.Referer.CHAT_TAB)
                )
            }
        }
        // The boolean result is not used here; only the guard's visibility matters.
        updateChannelGuard()
    }

    /**
     * Called again when the consult becomes null, rebinding fresh callbacks to the filter bar.
     */
    private fun initFilterView() {
        // When the starred toggle is switched off, isStarred becomes null rather than false, which
        // means no starred filter. The same value is copied into chatRoomFilter so FilterActivity
        // and emptyMessageRes see it.
        val filterBarData = FilterBarData(
            onFilterIconClicked = {
                Tracker.track(ChatRoomListChatListFilterClickEvent)
                filterResult.launch(
                    FilterActivity.newIntent(
                        requireContext(),
                        FilterType.CHATROOM,
                        chatRoomFilter
                    )
                )
            },
            onStarredIconClicked = { view, isOn ->
                Tracker.track(ChatRoomListImportantFilterClickEvent)
                view.isSelected = isOn
                val query = viewModel.chatSearchQuery
                query.isStarred = if (isOn) true else null
                chatRoomFilter.isStarred = query.isStarred
                onSearchQueryChanged(query)
            }
        )
        viewBinding.filterBar.bind(filterBarData)
    }

    /**
     * A null cursor with isFirstRequest true asks for the first page, and onLoadedChatRoomList
     * then clears the store before adding it.
     */
    private fun onSearchQueryChanged(chatSearchQuery: ChatSearchQuery) {
        viewModel.chatSearchQuery = chatSearchQuery
        requestChatRoomList(null, true)
    }

    /**
     * The info icon only opens the sheet through the view model; the Compose content reacts to
     * showSheet.
     */
    private fun initTrustInfoBottomSheet() {
        viewBinding.lHeader.info.setOnGentleClickListener {
            trustInfoViewModel.open()
        }
        bindTrustInfoComposeContent()
    }

    /**
     * The title string is resolved outside the composition. DisposeOnViewTreeLifecycleDestroyed
     * ties the composition to the view's lifecycle, and onConfigurationChanged calls this again
     * after disposing it.
     */
    private fun bindTrustInfoComposeContent() {
        val title = getString(R.string.trust_info_detail_title)
        viewBinding.composeTrustInfo.apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // collectAsStateWithLifecycle pauses collection while the lifecycle is below
                // STARTED.
                val show by trustInfoViewModel.showSheet.collectAsStateWithLifecycle()
                val item by trustInfoViewModel.collectAsStateWithLifecycle()
                TrustInfoBottomSheet(
                    visible = show,
                    uiState = item,
                    fallbackTitle = title,
                    onDismiss = trustInfoViewModel::close,
                    onRetry = trustInfoViewModel::fetch
                )
            }
        }
    }

    /**
     * Every collector is bound to this fragment through launchWithLifecycle(this).
     */
    private fun observeViewModel() {
        viewModel.profileConsult.launchWithLifecycle(this) { consult ->
            setProfileConsultInfo(consult)
            showOrHideBottomNoti()
            // A null consult, for example after a biz-space change, resets the filter bar, empty
            // message and list. A bizchat consult clears the store and switches to the bizchat
            // background.
            if (consult == null) {
                initFilterView()
                initEmptyMessage()
                setupChatListView()
                activity?.invalidateOptionsMenu()
            } else {
                if (consult.isBizchatFlag) {
                    ChatRoomDataManager.clear()
                    updateChatRoomData()
                    updateBackgroundViews(consult.isBizchatFlag)
                }
                activity?.invalidateOptionsMenu()
                // Worked cases: after onStop the skip flag only gets cleared; on the selected tab
                // a fresh first page is requested; otherwise mustRefresh defers loading until
                // onMainTabSelected.
                when {
                    skipProfileConsultReload -> skipProfileConsultReload = false
                    isSelected -> requestChatRoomList(null, true)
                    else -> mustRefresh = true
                }
            }
        }
        viewModel.chatShowRetryButton.launchWithLifecycle(this) { showErrorView() }

        // A finished load (false) hides the error view, and the same value drives the swipe
        // spinner.
        viewModel.chatLoadingState.launchWithLifecycle(this) {
            if (!it) hideErrorView()
            viewBinding.swipeContainer.isRefreshing = it
        }
        viewModel.updateChatRoomData.launchWithLifecycle(this) { updateChatRoomData() }

        // Fresh data satisfies any pending deferred refresh.
        viewModel.chatRoomLoadedData.launchWithLifecycle(this) {
            mustRefresh = false
            onLoadedChatRoomList(it.chatRooms, it.isFirstRequest)
        }
        // Edit mode uses plain startActivity, so returning from it does not refetch the consult
        // state as the launcher-based events do.
        viewModel.chatUiEvent.launchWithLifecycle(this) { event ->
            when (event) {
                is ChatUiEvent.SettingClick -> {
                    settingStartLauncher.launch(ChatSettingActivity.newIntent(requireContext(), profileId))
                }
                is ChatUiEvent.EditModeClick -> {
                    startActivity(
                        ChatRoomListEditActivity.getIntent(
                            requireContext(),
                            profileId,
                            event.chatSearchQuery
                        )
                    )
                }
                is ChatUiEvent.LabelManageClick -> {
                    settingStartLauncher.launch(ChatRoomLabelManageActivity.getIntentForAll(requireContext()))
                }
                is ChatUiEvent.AiManageClick -> {
                    settingStartLauncher.launch(
                        AiManageWebActivity.newIntentForAiManage(requireContext())
                    )
                }
            }
        }
    }

    /**
     * Paging: reaching the bottom asks for the next page only when the view model reports more and
     * the adapter has a last chat room. That room's lastLogId is the cursor, and isFirstRequest
     * false keeps the existing rows.
     */
    private fun setupViews() {
        viewBinding.chatRoomList.layoutManager = LinearLayoutManager(context)
        viewBinding.chatRoomList.addOnScrollListener(object : OnVerticalScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            }

            override fun onScrolledToBottom() {
                if (viewModel.hasNextChat && chatRoomListAdapter.lastItemChatRoom != null) {
                    val lastItemChatRoom = chatRoomListAdapter.lastItemChatRoom
                    requestChatRoomList(lastItemChatRoom!!.lastLogId, false)
                }
            }
        })
        // Attaches frame tracing to the list's scrolling under the "scroll_frame_chat_list" key.
        PerformanceScrollFrameTracer.attach(viewBinding.chatRoomList, "scroll_frame_chat_list")
        setHeaderInfo()
        appBarLayout = viewBinding.lAppbar
        // Removed again in onDestroyView.
        appBarLayout?.addOnOffsetChangedListener(appBarOffsetChangedListener)
    }

    /**
     * Clears the skip flag so a later view starts without it, and releases the app bar reference.
     */
    override fun onDestroyView() {
        skipProfileConsultReload = false
        appBarLayout?.removeOnOffsetChangedListener(appBarOffsetChangedListener)
        appBarLayout = null
        super.onDestroyView()
    }

    /**
     * Stored per profile; setProfileConsultInfo checks it before showing the banner again.
     */
    override fun onAiBannerCloseClick() {
        noticePreference.setNeverShowAiBannerNoticeAgain(profileId)
    }

    // Pull-to-refresh is only allowed while the app bar is fully expanded.
    private val appBarOffsetChangedListener = AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
        if (isAdded) {
            // While a refresh is running, the swipe container keeps its enabled state, so
            // collapsing the app bar mid-refresh does not disable it.
            if (viewBinding.swipeContainer.isRefreshing) return@OnOffsetChangedListener
            viewBinding.swipeContainer.isEnabled = verticalOffset == 0
        }
    }

    /**
     * Every referrer except "notInitialFilter" resets the filter, query and filter bar.
     * "bizSpaceChange" also blanks the list, clears the store and sets the consult to null, which
     * drives the observer's null branch. Returns false in every case.
     */
    override fun onMustRefreshIntercept(event: MainTabFragment.MustRefreshEvent): Boolean {
        updateChannelGuard()
        if (event.referrer != "notInitialFilter") {
            chatRoomFilter = initialFilter
            viewModel.chatSearchQuery = ChatSearchQuery()
            viewBinding.filterBar.setActive(chatRoomFilter.isOn)
            viewBinding.filterBar.setStarred(chatRoomFilter.isStarred == true)
        }

        if (event.referrer == "bizSpaceChange") {
            showLoadingEmptyView()
            ChatRoomDataManager.clear()
            updateChatRoomData()
            viewModel.setProfileConsult(null)
        }

        if (isSelected) checkBizChatToAction()

        return false
    }

    /**
     * The base class decides whether to proceed. With mustRefresh pending, the consult is
     * refetched; otherwise the menu and background are refreshed and, outside bizchat, the adapter
     * is reloaded from its source.
     */
    override fun onMainTabSelected(): Boolean {
        activity?.invalidateOptionsMenu()
        updateChannelGuard()
        if (!super.onMainTabSelected()) return false
        if (mustRefresh) {
            checkBizChatToAction()
        } else {
            checkPageTitleAndOptionMenuState()
            val isBizChat = (viewModel.profileConsult.value)?.isBizchatFlag == true
            updateBackgroundViews(isBizChat)
            if (!isBizChat) chatRoomListAdapter.reload()
        }
        return true
    }

    /**
     * A guarded screen keeps the header but hides its button and the filter bar. An unguarded one
     * shows the filter bar only outside bizchat mode.
     */
    private fun applyChannelGuard(guarded: Boolean) {
        viewBinding.channelGuard.root.visibleOrGone(guarded)
        viewBinding.lHeader.headerBtn.visibleOrGone(!guarded)

        if (guarded) {
            viewBinding.lHeader.root.visible()
            viewBinding.filterBar.gone()
        } else {
            val isBizChat = (viewModel.profileConsult.value)?.isBizchatFlag == true
            if (!isBizChat) viewBinding.filterBar.visible()
        }
    }

    /**
     * During deferred boot loading, the guard is hidden and false is returned. Otherwise the guard
     * follows hasChannel, while the return value reports whether no usable channel exists; the
     * callers in this class ignore it.
     */
    private fun updateChannelGuard(): Boolean {
        if (isBootLoadDeferred()) {
            applyChannelGuard(false)
            return false
        }
        applyChannelGuard(!BizSpaceManager.hasChannel())
        return !BizSpaceManager.hasUsableChannel()
    }

    private fun checkPageTitleAndOptionMenuState() {
        activity?.invalidateOptionsMenu()
    }

    /**
     * No usable channel or deferred boot means nothing is fetched.
     */
    private fun checkBizChatToAction() {
        if (!BizSpaceManager.hasUsableChannel() || isBootLoadDeferred()) return
        viewModel.getChatsConsult(profileId, true)
    }

    @Subscribe
    fun onEvent(event: ChatRoomListAdapter.Event?) {
        if (event is ChatRoomListAdapter.ChatRoomClickEvent) {
            val chatRoom = event.chatRoom
            Tracker.track(ChatRoomListChatRoomClickEvent(chatRoom.id))

            val context = context ?: GlobalApplication.getInstance()
            if (PermissionUtils.hasPermissionsForSaveMedia(context)) {
                PerformanceScreenTransitionTracer.start("screen_shell_transition_chat_room")
                PerformanceContentTransitionTracer.start("screen_content_transition_chat_room")

                chatRoomStartLauncher.launch(
                    ChatRoomActivity.getIntent(
                        context,
                        profileId,
                        chatRoom.id,
                        isFriend = chatRoom.isFriend,
                        isUserLeft = chatRoom.isUserLeft,
                        hasDeactivatedTalkUser = chatRoom.hasDeactivatedTalkUser
                    )
                )
            } else {
                PermissionUtils.requestPermissionsForSaveMedia(
                    this,
                    R.string.permission_goto_chat_room,
                    REQ_CODE_PERMISSION_CHATROOM
                )
            }
        } else if (event is ChatRoomListAdapter.ChatRoomLongClickEvent) {
            // A long click while a popup is already up is ignored.
            if (isChatRoomLongClickPopupShowing) return
            val chatRoom = event.chatRoom
            val id = chatRoom.id
            val builder = PopupMenuDialogFragment.Builder()
            // Menu contents: an unblocked room gets star or unstar, read, leave and block (four
            // items); a blocked room gets only leave and unblock (two items).
            if (!chatRoom.isBlocked) {
                builder.addItem(
                    Item.Text(if (chatRoom.isStarred) R.string.chatroom_popup_unstar else R.string.chatroom_popup_star) {
                        onEventStar(chatRoom, id)
                    }
                )
                builder.addItem(Item.Text(R.string.chatroom_popup_read) { onEventRead(chatRoom, id) })
            }
            builder.addItem(Item.Text(R.string.chatroom_popup_leave) { onEventLeave(chatRoom, id) })
            if (chatRoom.isBlocked) {
                builder.addItem(Item.Text(R.string.chatroom_popup_unblock) { onEventUnblock(id) })
            } else {
                builder.addItem(Item.Text(R.string.chatroom_popup_block) { onEventBlock(id) })
            }
            // Set before show(), so a second long click in the same frame is already blocked.
            isChatRoomLongClickPopupShowing = true
            builder.build().show(parentFragmentManager, CHATROOM_LIST_POPUP_TAG)
        } else if (event is ChatRoomListAdapter.UnblockClickEvent) {
            val chatRoom = event.chatRoom
            showDialog(
                R.string.chat_room_setting_unblock_message,
                { doChatRoomUnBlock(chatRoom.id) },
                null,
                true
            )
        }
    }

    /**
     * Unblocking, blocking and leaving all ask for confirmation first.
     */
    private fun onEventUnblock(id: Long) {
        showDialog(
            R.string.chat_room_setting_unblock_message,
            { doChatRoomUnBlock(id) },
            null,
            true
        )
    }

    private fun onEventBlock(id: Long) {
        showDialog(
            R.string.chat_room_setting_block_message,
            { doChatRoomBlock(id) },
            null,
            true
        )
    }

    /**
     * Blocked rooms get a different exit confirmation text.
     */
    private fun onEventLeave(chatRoom: ChatRoom, id: Long) {
        showDialog(
            if (chatRoom.isBlocked) {
                R.string.chat_room_exit_confirm_dialog_for_block
            } else {
                R.string.chat_room_exit_confirm_dialog
            },
            {
                doChatRoomExit(id)
            },
            null,
            true
        )
    }

    /**
     * Marks the room read by sending unreadCount 0 and managerCall false as a partial update.
     */
    private fun onEventRead(chatRoom: ChatRoom, id: Long) {
        val partialChatRoom = ChatPartialProperty()
        partialChatRoom.id = chatRoom.id
        partialChatRoom.unreadCount = 0
        partialChatRoom.managerCall = false
        requestChatPartialProperty(id, partialChatRoom)
    }

    /**
     * Sends the opposite of the current star flag, for example isStarred true becomes starred
     * false.
     */
    private fun onEventStar(chatRoom: ChatRoom, id: Long) {
        val partialChatRoom = ChatPartialProperty()
        partialChatRoom.id = chatRoom.id
        partialChatRoom.starred = !BooleanUtils.isTrue(chatRoom.isStarred)
        requestChatPartialProperty(id, partialChatRoom)
    }

    override fun onRetry() {
        onRefresh()
    }

    /**
     * Without a usable channel, the pull is ignored. Otherwise the store is cleared before the
     * consult fetch, so stale rows do not mix with the reload.
     */
    private fun onRefresh() {
        if (!BizSpaceManager.hasUsableChannel()) return
        ChatRoomDataManager.clear()
        viewModel.getChatsConsult(profileId, false)
    }

    /**
     * Stops the swipe spinner, which the loading flow would otherwise leave running on error.
     */
    override fun showErrorView(error: com.kakao.rocket.v4.Error, handledCommonError: Boolean) {
        super.showErrorView(error, handledCommonError)
        viewBinding.swipeContainer.isRefreshing = false
    }

    /**
     * Clears the shared store each time the list is set up. The child scroll callback lets a pull
     * start a refresh only when the list cannot scroll further up.
     */
    private fun setupChatListView() {
        ChatRoomDataManager.clear()
        viewBinding.chatRoomList.adapter = chatRoomListAdapter
        viewBinding.swipeContainer.setOnChildScrollUpCallback { _, _ -> viewBinding.chatRoomList.canScrollVertically(-1) }
        viewBinding.swipeContainer.setOnRefreshListener { onRefresh() }
    }

    /**
     * The header button opens ChatSettingBottomSheet in the activity's fragment manager and logs
     * the click.
     */
    private fun setHeaderInfo() {
        viewBinding.lHeader.headerTitle.text = resources.getString(R.string.dashboard_header_chat)
        viewBinding.lHeader.headerBtn.visible()
        viewBinding.lHeader.headerBtn.text = resources.getString(R.string.dashboard_header_chat_btn)
        viewBinding.lHeader.headerBtn.setOnGentleClickListener {
            activity?.supportFragmentManager?.let { fm -> ChatSettingBottomSheet.newInstance().show(fm) }
            Tracker.track(ChatRoomListChatSettingMenuClickEvent)
        }
    }

    /**
     * Returns without changes if the fragment has no context. The local isConsultFlag is true only
     * for an AI profile with consult on, and it routes header clicks to AI management; otherwise
     * they go to chat settings.
     */
    private fun setProfileConsultInfo(profileConsult: PfProfileConsult?) {
        var isConsultFlag = false
        if (profileConsult != null) {
            val context = context ?: return
            viewBinding.lHeader.lTitle.visible()
            val isAiProfile = profileConsult.useAi()
            val subInfoBgRes = if (profileConsult.isDotGreen()) R.color.dayonly_green600s else R.color.dayonly_gray550s
            isConsultFlag = isAiProfile && profileConsult.isConsultFlag
            viewBinding.lHeader.subTitle.setTextColor(ContextCompat.getColor(context, R.color.dayonly_gray600s))
            viewBinding.lHeader.subTitle.text =
                profileConsult.chatTrustedInfo.formatResponseSummary(context, profileConsult)
            // Example: consult on, AI off and isChatAvailable false hides the icon; with
            // isChatAvailable null, the icon shows, because null == false is false.
            viewBinding.lHeader.info.visibleOrGone(
                profileConsult.isConsultFlag &&
                    !(!profileConsult.useAi() && profileConsult.isChatAvailable == false)
            )

            // The previous banner flag and the top-of-list check are captured before the flag is
            // recomputed.
            val isAiBannerVisible = chatRoomListAdapter.isVisibleAiBanner
            val isAtTheTop = viewBinding.chatRoomList.computeVerticalScrollOffset() == 0
            // The banner shows for AI mode DISUSE or NEED_AGREE, when it has not been dismissed
            // for this profile and consult is on.
            chatRoomListAdapter.isVisibleAiBanner = (
                AiMode.DISUSE == profileConsult.getAiMode() || AiMode.NEED_AGREE == profileConsult.getAiMode()
                ) &&
                !noticePreference.isNeverShowAiBannerNoticeAgain(profileId) &&
                profileConsult.isConsultFlag

            // When the banner flag turns on while the list sits at the top, the list scrolls to
            // position 0.
            if (!isAiBannerVisible && chatRoomListAdapter.isVisibleAiBanner && isAtTheTop) {
                viewBinding.chatRoomList.smoothScrollToPosition(0)
            }
            setSubInfoBG(context, subInfoBgRes)
            viewBinding.lHeader.lTitle.setOnGentleClickListener {
                val isClick = viewBinding.lHeader.subTitle.text
                Tracker.track(ChatRoomListChatOperationStatusClickEvent(isClick))
                if (isConsultFlag) {
                    viewModel.setChatUiEvent(ChatUiEvent.AiManageClick)
                } else {
                    viewModel.setChatUiEvent(ChatUiEvent.SettingClick)
                }
            }
        } else {
            viewBinding.lHeader.lTitle.gone()
        }
    }

    /**
     * Recolours the status dot only when its background is a GradientDrawable; otherwise nothing
     * changes.
     */
    private fun setSubInfoBG(context: Context, isHighlightBgRes: Int) {
        val isHighlightBgColor = ContextCompat.getColor(context, isHighlightBgRes)
        (viewBinding.lHeader.dot.background as? GradientDrawable)?.setColor(isHighlightBgColor)
    }

    /**
     * Expands the app bar as well, so the header is visible after the jump.
     */
    override fun scrollToTop() {
        viewBinding.lAppbar.setExpanded(true, true)
        viewBinding.chatRoomList.scrollToPosition(0)
    }

    /**
     * A null ok or cancel Runnable makes that button a no-op.
     */
    private fun showDialog(resId: Int, ok: Runnable?, cancel: Runnable?, cancelable: Boolean) {
        RocketDialogUtils.showTwoButtonDialog(
            requireContext(),
            getString(resId),
            null,
            ok = { ok?.run() },
            cancelable = cancelable,
            cancel = { cancel?.run() }
        )
    }

    /**
     * Single-message dialog used for view-model responses; callers pass cancelable false.
     */
    private fun showDialog(msg: CharSequence, ok: Runnable?, cancelable: Boolean) {
        RocketDialogUtils.showDialog(requireContext(), msg, ok = { ok?.run() }, cancelable = cancelable)
    }

    /**
     * When the view model calls back with a message, a non-cancelable dialog shows it, and its
     * confirm button leaves the room in the local store.
     */
    private fun doChatRoomExit(id: Long) {
        viewModel.chatRoomLeave(profileId, id) { msg ->
            showDialog(msg, { doChatRoomExitRoom(id) }, false)
        }
    }

    private fun doChatRoomUnBlock(id: Long) {
        viewModel.chatRoomUnblock(profileId, id) { msg ->
            showDialog(msg, { doChatRoomUnBlockRoom(id) }, false)
        }
    }

    private fun doChatRoomBlock(id: Long) {
        viewModel.chatRoomBlock(profileId, id) { msg ->
            showDialog(msg, { doChatRoomBlockRoom(id) }, false)
        }
    }

    /**
     * An id missing from the store is ignored.
     */
    private fun doChatRoomExitRoom(id: Long) {
        val chatRoom = ChatRoomDataManager.get(id)
        if (chatRoom != null) ChatRoomDataManager.leaveChat(chatRoom)
    }

    /**
     * Unblocking and blocking both remove the room from the current list.
     */
    private fun doChatRoomUnBlockRoom(id: Long) {
        val chatRoom = ChatRoomDataManager.get(id)
        if (chatRoom != null) ChatRoomDataManager.remove(chatRoom)
    }

    private fun doChatRoomBlockRoom(id: Long) {
        val chatRoom = ChatRoomDataManager.get(id)
        if (chatRoom != null) ChatRoomDataManager.remove(chatRoom)
    }

    /**
     * After a partial update, the view model's message is shown, and confirming it removes the
     * room from the local list.
     */
    private fun requestChatPartialProperty(id: Long, partialProperty: ChatPartialProperty) {
        viewModel.requestChatPartialProperty(profileId, id, partialProperty) { msg ->
            showDialog(msg, { requestChatPartialPropertyRoom(id) }, false)
        }
    }

    private fun requestChatPartialPropertyRoom(id: Long) {
        val chatRoom = ChatRoomDataManager.get(id)
        if (chatRoom != null) ChatRoomDataManager.remove(chatRoom)
    }

    /**
     * A first-page load clears the store before adding. A null page or null items leaves the store
     * unchanged and only rechecks the bottom notification.
     */
    private fun onLoadedChatRoomList(chatRooms: Pageable<ChatRoom>?, isFirstRequest: Boolean) {
        if (isFirstRequest) ChatRoomDataManager.clear()

        if (chatRooms?.items != null) {
            val profileConsult = viewModel.profileConsult.value as PfProfileConsult?
            updateBackgroundViews(profileConsult?.isBizchatFlag ?: false)
            // Adds a copy of the page's items and records whether the server has more.
            ChatRoomDataManager.addAll(ArrayList(chatRooms.items))
            ChatRoomDataManager.apiHasNext = chatRooms.hasNext
        }
        showOrHideBottomNoti()
    }

    /**
     * Bizchat mode hides the list, filter bar and header and centres the empty block with a
     * vertical bias of 0.5. Normal mode restores them and uses a bias of 0.35.
     */
    private fun updateBackgroundViews(isBizChatFlag: Boolean) {
        if (isBizChatFlag) {
            showBizChatInfo()
            viewBinding.chatRoomList.gone()
            viewBinding.filterBar.gone()
            viewBinding.container.invalidate()
            viewBinding.lHeader.root.gone()
            val mLayoutParams = viewBinding.lEmpty.layoutParams
            if (mLayoutParams is ConstraintLayout.LayoutParams) {
                mLayoutParams.verticalBias = 0.5f
            }
        } else {
            hideBizChatInfo()
            viewBinding.chatRoomList.visible()
            viewBinding.filterBar.visible()
            viewBinding.container.invalidate()
            viewBinding.lHeader.root.visible()
            val mLayoutParams = viewBinding.lEmpty.layoutParams
            if (mLayoutParams is ConstraintLayout.LayoutParams) {
                mLayoutParams.verticalBias = 0.35f
            }
        }
    }

    /**
     * A null last fetches the first page; otherwise it is the lastLogId cursor for the next page.
     */
    private fun requestChatRoomList(last: Long?, isFirstRequest: Boolean) {
        val query = viewModel.chatSearchQuery
        viewModel.requestChatRoomList(
            profileId,
            last,
            isFirstRequest,
            query,
            true
        )
    }

    /**
     * Checked in order, and the first match wins: any starred setting, then an initial filter,
     * then a filter that differs from the initial one apart from status; otherwise the Progress
     * status text.
     */
    private val emptyMessageRes: Int
        get() {
            return if (chatRoomFilter.isStarred != null) {
                R.string.filter_result_empty
            } else if (chatRoomFilter.isInitial) {
                R.string.chat_room_list_empty_title
            } else if (chatRoomFilter.copy(status = null) != initialFilter) {
                R.string.filter_result_empty
            } else {
                ChatRoomStatus.getEmptyMessage(ChatRoomStatus.Progress.status)
            }
        }

    /**
     * Fills the empty area with the bizchat-in-use title and message and hides the button.
     */
    private fun showBizChatInfo() {
        viewBinding.emptyMessageTitle.visible()
        viewBinding.emptyMessageTitle.setText(R.string.consult_talk_used_message_title)
        viewBinding.emptyMessage.visible()
        viewBinding.emptyMessage.setText(R.string.consult_talk_used_message)
        viewBinding.emptyBtn.gone()
        viewBinding.container.invalidate()
    }

    /**
     * Also clears the message text, so a later loading view starts blank.
     */
    private fun hideBizChatInfo() {
        viewBinding.emptyMessageTitle.gone()
        viewBinding.emptyMessage.gone()
        viewBinding.emptyMessage.text = ""
        viewBinding.emptyBtn.gone()
    }

    private fun initEmptyMessage() {
        viewBinding.emptyMessageTitle.gone()
        viewBinding.emptyMessage.gone()
        viewBinding.emptyBtn.gone()
    }

    /**
     * A resource id of 0 hides that text view, and the button appears only when requested.
     * postInvalidate is used for the redraw.
     */
    private fun showMessageEmptyView(msg: Int, title: Int, shouldShowAutoBtn: Boolean) {
        if (msg != 0) {
            viewBinding.emptyMessage.visible()
            viewBinding.emptyMessage.setText(msg)
        } else {
            viewBinding.emptyMessage.gone()
        }
        if (title != 0) {
            viewBinding.emptyMessageTitle.visible()
            viewBinding.emptyMessageTitle.setText(title)
        } else {
            viewBinding.emptyMessageTitle.gone()
        }
        viewBinding.emptyBtn.visibleOrGone(shouldShowAutoBtn)
        viewBinding.emptyBtn.onClick {
            startSetting()
            Tracker.track(ChatRoomListChatTurnOnClickEvent)
        }
        viewBinding.container.postInvalidate()
    }

    /**
     * Hides the list and leaves a visible, empty message view as a blank placeholder.
     */
    private fun showLoadingEmptyView() {
        viewBinding.chatRoomList.gone()
        viewBinding.emptyMessage.text = ""
        viewBinding.emptyMessage.visible()
    }

    /**
     * Rechecks the bottom banner on each resume, because battery and notification settings can
     * change outside the app.
     */
    override fun onResume() {
        super.onResume()
        showOrHideBottomNoti()
    }

    /**
     * Only when the sheet is open: it is closed, the composition is disposed, and the content is
     * rebound on the next frame.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Dialog 재생성 bottom sheet dialog 존재시 재생성.
        if (trustInfoViewModel.showSheet.value) {
            trustInfoViewModel.close()
            viewBinding.composeTrustInfo.disposeComposition()
            viewBinding.composeTrustInfo.post {
                bindTrustInfoComposeContent()
            }
        }
    }

    /**
     * If the STOMP connection is down when the fragment becomes visible, a refresh of the Chat tab
     * is requested and the current filter is kept.
     */
    override fun onStart() {
        super.onStart()
        if ((mainViewModel.stompController.isDisconnected)) {
            EventBus.getDefault().post(
                MainTabFragment.MustRefreshEvent(
                    arrayOf(MainTabFragment.TabType.Chat),
                    "notInitialFilter"
                )
            )
        }
    }

    /**
     * Makes the next non-null consult emission skip its list reload.
     */
    override fun onStop() {
        super.onStop()
        skipProfileConsultReload = true
    }

    /**
     * Adds the room carried by the event to the store, on the poster's thread.
     */
    @Subscribe
    fun onEvent(event: ChatRoomActivity.InitCheckBlockChangedEvent) {
        ChatRoomDataManager.add(event.chatRoom)
    }

    /**
     * Runs on the main thread because it touches the adapter; a null event still triggers the
     * reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ChatRoomDataManager.ChatRoomDataUpdatedEvent?) {
        updateChatRoomData()
    }

    private fun updateChatRoomData() {
        chatRoomListAdapter.reload()
        chatRoomListAdapter.notifyDataSetChanged()
        showOrHideBottomNoti()
    }

    /**
     * Reconnecting refreshes the Chat tab without resetting the filter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: StompController.StompConnectStateChangedEvent) {
        if (event.state == StompController.StompState.Connected) {
            EventBus.getDefault().post(
                MainTabFragment.MustRefreshEvent(
                    arrayOf(MainTabFragment.TabType.Chat),
                    "notInitialFilter"
                )
            )
        }
    }

    /**
     * Ids of 0 or below are ignored, and delete-type profiles leave the room. A missing talkUser
     * is copied from the stored room. The room is saved through PlusFriendDaoHelper, then removed
     * from the list if it fails the current query's checkCondition, or added if it passes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ChatService.StompProfileReceivedEvent) {
        val stompProfile = event.stompProfile
        val chatRoom = event.stompProfile.chatRoom
        if (chatRoom.id <= 0L) return
        if (StompProfile.isDeleteType(stompProfile)) {
            ChatRoomDataManager.leaveChat(chatRoom)
            return
        }
        if (chatRoom.talkUser == null) {
            ChatRoomDataManager.get(chatRoom.id)?.talkUser?.let { talkUser ->
                chatRoom.talkUser = talkUser
            }
        }
        PlusFriendDaoHelper.insert(chatRoom)
        if (!viewModel.chatSearchQuery.checkCondition(chatRoom)) {
            ChatRoomDataManager.remove(chatRoom)
            return
        }
        ChatRoomDataManager.add(chatRoom)
    }

    /**
     * The new consult flows through the profileConsult observer.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ChatService.StompProfileConsultReceivedEvent) {
        viewModel.setProfileConsult(event.pfProfileConsult)
    }

    /**
     * Intentionally does nothing for this tab.
     */
    override fun reloadData() = Unit

    /**
     * Stops the swipe spinner when the redirection error popup is cancelled.
     */
    override fun onCancelRedirectionErrorPopup() {
        viewBinding.swipeContainer.isRefreshing = false
    }

    /**
     * For the chat-room request, when checkGrantedOnlyReadMediaVisualUserSelected holds, the base
     * denial handling is skipped.
     */
    override fun onPermissionsDenied(requestCode: Int, deniedPermissions: List<String>, isPermanentlyDenied: Boolean) {
        if (requestCode == REQ_CODE_PERMISSION_CHATROOM &&
            PermissionUtils.checkGrantedOnlyReadMediaVisualUserSelected(deniedPermissions)
        ) {
            return
        }
        super.onPermissionsDenied(requestCode, deniedPermissions, isPermanentlyDenied)
    }

    /**
     * Copies the filter into the shared query and requests the first page. A toast appears only
     * for a non-initial filter with isToast on.
     */
    private fun setFilterData(origin: ChatRoomFilter, isToast: Boolean = true) {
        chatRoomFilter = origin
        if (!origin.isInitial && isToast) {
            Toast.makeText(context, R.string.filter_applied, Toast.LENGTH_SHORT).show()
        }
        viewBinding.filterBar.setActive(origin.isOn)

        val query = viewModel.chatSearchQuery
        val from = origin.from?.resetHour()
        val to = origin.to?.setToEndOfDay()
        // Status falls back to Progress. Example: Blocked gives isBlocked true, All gives null,
        // and any other status, such as Progress, gives false.
        query.status = origin.status?.status ?: ChatRoomStatus.Progress.status
        query.isBlocked = when (query.status) {
            ChatRoomStatus.Blocked.status -> true
            ChatRoomStatus.All.status -> null
            else -> false
        }

        query.isStarred = origin.isStarred
        // For Blocked, the starred value is parked in preIsStarred and the query's starred is
        // cleared. For any other status, the query takes preIsStarred.
        query.isStarred = if (query.isBlocked == true) {
            query.preIsStarred = query.isStarred
            null
        } else {
            query.preIsStarred
        }
        // Dates apply only when enabled. From is moved to the start of its day and to to the end
        // of its day, both in milliseconds.
        query.from = if (origin.isDateEnabled && from != null) from.getMillis() else null
        query.to = if (origin.isDateEnabled && to != null) to.getMillis() else null
        query.assignee = origin.assigneeId
        query.labels = origin.labelId?.let { listOf(it) }

        // The starred toggle is hidden while blocked rooms are listed.
        viewBinding.filterBar.showOrHideStarred(query.isBlocked != true)
        viewBinding.filterBar.setStarred(query.isStarred == true)
        viewModel.chatSearchQuery = query
        requestChatRoomList(null, true)
    }

    /**
     * Three cases, in order. Consult off with at least one row shows a prompt for chat settings.
     * Otherwise, if battery optimizations are ignored, or app or device notifications are off, the
     * banner slides out. Anything else shows the battery-optimization prompt.
     */
    private fun showOrHideBottomNoti() {
        val profileConsult = viewModel.profileConsult.value
        if (profileConsult != null && !profileConsult.isConsultFlag && chatRoomListAdapter.itemCount > 0) {
            viewBinding.bottomNotification.message.setText(R.string.chat_room_list_consult_off_snackbar)
            viewBinding.bottomNotification.button.text =
                Html.fromHtml(getString(R.string.chat_list_snack_bar_action_text))
            viewBinding.bottomNotification.button.onClick {
                startSetting()
            }
            if (!viewBinding.bottomNotification.root.isShown) {
                viewBinding.bottomNotification.root.animateUpIn()
            }
        } else if (PermissionUtils.isIgnoringBatteryOptimizations(requireContext()) ||
            !userSettingPreference.isNotificationEnabled ||
            !NotificationSettingActivity.isDeviceNotificationEnabled()
        ) {
            viewBinding.bottomNotification.root.animateDownOut()
        } else {
            viewBinding.bottomNotification.message.setText(R.string.battery_optimization_setting_action_required_snackbar)
            viewBinding.bottomNotification.button.text =
                Html.fromHtml(getString(R.string.chat_list_snack_bar_action_text))
            viewBinding.bottomNotification.button.onClick {
                // Opens notification settings directly if permission is held; otherwise requests
                // it under REQ_CODE_PERMISSION_POST_NOTIFICATIONS.
                if (PermissionUtils.hasPermissionsForNotification(requireContext())) {
                    startNotificationSettingActivity()
                } else {
                    PermissionUtils.requestPermissionsForNotification(
                        this,
                        requestCode = REQ_CODE_PERMISSION_POST_NOTIFICATIONS
                    )
                }
            }
            if (!viewBinding.bottomNotification.root.isVisible()) {
                viewBinding.bottomNotification.root.animateUpIn()
            }
        }
    }

    /**
     * Goes through settingStartLauncher, so returning refetches the consult state.
     */
    private fun startSetting() {
        settingStartLauncher.launch(ChatSettingActivity.newIntent(requireContext(), profileId))
    }

    /**
     * Tied to the notification request code, and checks the permission again before opening
     * settings.
     */
    @PermissionUtils.AfterPermissionGranted(REQ_CODE_PERMISSION_POST_NOTIFICATIONS)
    private fun onNotificationPermissionGranted() {
        context?.let { context ->
            if (PermissionUtils.hasPermissionsForNotification(context)) {
                startNotificationSettingActivity()
            }
        }
    }

    private fun startNotificationSettingActivity() {
        settingStartLauncher.launch(NotificationSettingActivity.getIntent(requireContext(), profileId))
    }

    /**
     * UI actions the view model emits and observeViewModel turns into screen launches;
     * EditModeClick carries the query to edit.
     */
    sealed class ChatUiEvent {
        data object SettingClick : ChatUiEvent()
        class EditModeClick(val chatSearchQuery: ChatSearchQuery) : ChatUiEvent()
        data object LabelManageClick : ChatUiEvent()
        data object AiManageClick : ChatUiEvent()
    }

    companion object {
        /**
         * The two request codes differ so permission results can be routed to the right flow.
         */
        const val REQ_CODE_PERMISSION_POST_NOTIFICATIONS = 201
        const val REQ_CODE_PERMISSION_CHATROOM = 200
        private const val CHATROOM_LIST_POPUP_TAG = "ChatRoomListPopupMenuDialogFragment"

        @JvmStatic
        fun newInstance(): Fragment {
            return ChatRoomListFragment()
        }
    }
}
