/*
 * Runs the global search screen. A search bar feeds SearchViewModel, a ViewPager2 holds one result
 * page per search type, and an intro page is swapped in for the result pages. EventBus events for
 * chat room updates, draft deletions and result-item clicks are turned into view model updates or
 * screen launches. For non-biz chat, opening the screen first syncs chat rooms, with a blocking
 * dialog when a full sync is needed. A server redirection error sets a flag so the sync runs again
 * on the next resume. Filter, message-writer and web view screens report back through launchers
 * registered while the activity is constructed, and most user actions also record a Tracker event.
 */
package com.kakao.rocket.search.presentation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.TextView

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.annotation.StringRes
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.snackbar.Snackbar
import com.google.android.material.tabs.TabLayoutMediator
import com.kakao.rocket.R
import com.kakao.rocket.application.GlobalApplication
import com.kakao.rocket.chat.ChatPartialProperty
import com.kakao.rocket.constant.StringKeySet
import com.kakao.rocket.core.edgetoedge.EdgeToEdgeInteropConfig
import com.kakao.rocket.core.edgetoedge.GlobalSearchConfig
import com.kakao.rocket.core.eventbus.EventBusManager
import com.kakao.rocket.core.serialization.RocketJson
import com.kakao.rocket.databinding.ActivitySearchBinding
import com.kakao.rocket.db.plusfriend.PlusFriendDaoHelper
import com.kakao.rocket.di.PreferenceAccessor
import com.kakao.rocket.extension.Views
import com.kakao.rocket.v3.ui.base.plusViewModels
import com.kakao.rocket.extension.repeatOnStarted
import com.kakao.rocket.extension.trackPageOnStartToResume
import com.kakao.rocket.feature.webview.CreateBusinessWebView
import com.kakao.rocket.feature.webview.HasWebViewFinishCallback
import com.kakao.rocket.feature.webview.HasWebViewLauncher
import com.kakao.rocket.feature.webview.createWebViewFinishCallback
import com.kakao.rocket.log.Logger
import com.kakao.rocket.manager.BizSpaceManager
import com.kakao.rocket.manager.ChatRoomDataManager
import com.kakao.rocket.manager.ProfileManager
import com.kakao.rocket.model.FilterType
import com.kakao.rocket.model.stomp.StompProfile
import com.kakao.rocket.search.ChatLogSearchHelper
import com.kakao.rocket.search.migration.SearchMigrationActivity
import com.kakao.rocket.search.sync.FullSynchronizationParam
import com.kakao.rocket.search.sync.SynchronizationHelper
import com.kakao.rocket.search.sync.SynchronizationParam
import com.kakao.rocket.service.ChatService
import com.kakao.rocket.stomp.client.StompClient
import com.kakao.rocket.tracker.GlobalSearchPage
import com.kakao.rocket.tracker.SearchChatLogResultClickEvent
import com.kakao.rocket.tracker.SearchChatRoomResultClickEvent
import com.kakao.rocket.tracker.SearchCommonExitEvent
import com.kakao.rocket.tracker.SearchCreateChannelEvent
import com.kakao.rocket.tracker.SearchBarClickEvent
import com.kakao.rocket.tracker.SearchAllTabChatLogClickEvent
import com.kakao.rocket.tracker.SearchAllTabChatLogMoreClickEvent
import com.kakao.rocket.tracker.SearchAllTabMessageClickEvent
import com.kakao.rocket.tracker.SearchAllTabMessageMoreClickEvent
import com.kakao.rocket.tracker.SearchAllTabFeatureClickEvent
import com.kakao.rocket.tracker.SearchAllTabFeatureMoreClickEvent
import com.kakao.rocket.tracker.SearchChatRoomTabImportantFilterClickEvent
import com.kakao.rocket.tracker.SearchChatRoomTabFilterSettingClickEvent
import com.kakao.rocket.tracker.SearchChatRoomTabFilterSettingCompleteEvent
import com.kakao.rocket.tracker.SearchChatRoomTabImportantMarkClickEvent
import com.kakao.rocket.tracker.SearchCancelClickEvent
import com.kakao.rocket.tracker.SearchChatRoomTabReadClickEvent
import com.kakao.rocket.tracker.SearchChatRoomTabBlockSettingCompleteEvent
import com.kakao.rocket.tracker.SearchChatRoomTabLeaveCompleteEvent
import com.kakao.rocket.tracker.SearchScrollToTopClickEvent
import com.kakao.rocket.tracker.SearchMessageTabFilterSettingClickEvent
import com.kakao.rocket.tracker.SearchAllTabClickEvent
import com.kakao.rocket.tracker.SearchChatRoomTabClickEvent
import com.kakao.rocket.tracker.SearchChatLogTabClickEvent
import com.kakao.rocket.tracker.SearchMessageTabClickEvent
import com.kakao.rocket.tracker.SearchFeatureTabClickEvent
import com.kakao.rocket.tracker.SearchAllTabChatRoomClickEvent
import com.kakao.rocket.tracker.SearchAllTabChatRoomMoreClickEvent
import com.kakao.rocket.tracker.SearchIntroExitEvent
import com.kakao.rocket.tracker.SearchMessageResultClickEvent
import com.kakao.rocket.tracker.SearchMessageFilterSettingCompleteEvent
import com.kakao.rocket.tracker.Tracker
import com.kakao.rocket.tracker.creationEntryCase
import com.kakao.rocket.tracker.isStoreMasterForLog
import com.kakao.rocket.ui.activity.ChatRoomActivity
import com.kakao.rocket.ui.activity.MainActivity
import com.kakao.rocket.ui.activity.MessageActivity
import com.kakao.rocket.ui.fragment.BackupDialogFragment
import com.kakao.rocket.ui.fragment.MessageHomeFragment
import com.kakao.rocket.ui.picker.utils.SoftInputHelper
import com.kakao.rocket.ui.settings.notification.NotificationSettingActivity
import com.kakao.rocket.util.PermissionUtils
import com.kakao.rocket.util.RocketDialogUtils
import com.kakao.rocket.util.toast
import com.kakao.rocket.v3.domain.repository.PlusFriendApiResult
import com.kakao.rocket.v3.ui.activity.MessageSenderActivity
import com.kakao.rocket.v3.ui.viewmodel.SearchViewModel

import kotlinx.coroutines.launch

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import retrofit2.Response

class GlobalSearchActivity : Hilt_GlobalSearchActivity(), HasWebViewFinishCallback, HasWebViewLauncher, EventBusManager.OnBusEventListener {

    companion object {
        const val TAG = "GlobalSearch"

        const val TAG_BLOCK_LIST_LONG_CLICK_IN_SEARCH = "TAG_BLOCK_LIST_LONG_CLICK_IN_SEARCH"
        const val TAG_LIST_LONG_CLICK_IN_SEARCH = "TAG_LIST_LONG_CLICK_IN_SEARCH"

        /**
         * Builds the launch intent. The "isBizChat" extra is read back in onCreate, where a
         * missing extra counts as false.
         */
        fun newIntent(context: Context, isBizChat: Boolean): Intent {
            return Intent(context, GlobalSearchActivity::class.java).apply {
                putExtra("isBizChat", isBizChat)
            }
        }

        /**
         * Entry point for opening search. When the search database still needs migrating, it asks
         * the user first instead of opening search directly.
         */
        fun startGlobalSearchActivity(
            context: Context,
            isBizChat: Boolean,
            launcher: ActivityResultLauncher<Intent>
        ) {
            // The positive button starts SearchMigrationActivity through the caller's launcher.
            // The negative button opens search anyway without migrating.
            if (PreferenceAccessor.pfAppPreference.isNeedSearchDatabaseMigration) {
                RocketDialogUtils.showTwoButtonDialog(context,
                    GlobalApplication.getInstance().getString(R.string.alert_message_for_need_migration),
                    null,
                    { launcher.launch(SearchMigrationActivity.newIntent(context)) },
                    R.string.button_migration_now, true,
                    negativeTextRes = R.string.button_migration_later,
                    negative = {
                        context.startActivity(newIntent(context, isBizChat))
                    }
                )
            } else {
                context.startActivity(newIntent(context, isBizChat))
            }
        }
    }

    /**
     * Set from the intent extra in onCreate. When true, checkChatRoomSynchronization does nothing.
     */
    private var isBizChat: Boolean = false
    /**
     * A one-shot flag. handleSynchronizationError sets it on a -302 error that carries a
     * redirection. onResume consumes it to rerun the sync, and onCancelRedirectionErrorPopup
     * clears it.
     */
    private var needRecheck: Boolean = false

    override val VM: SearchViewModel by plusViewModels()

    /** The view model for this screen's split-out handlers (filters, clicks, tabs); VM is protected. */
    internal val vm: SearchViewModel
        get() = VM
    override val edgeToEdgeInteropConfig: EdgeToEdgeInteropConfig = GlobalSearchConfig()

    /**
     * Keeps search results in line with chat room pushes, delivered on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ChatService.StompProfileReceivedEvent) {
        val stompProfile = event.stompProfile
        val chatRoom = stompProfile.chatRoom

        Logger.dt(StompClient.TAG, "GlobalSearchActivity StompProfileReceivedEvent [" + event.stompProfile.type + "]" + "1" + " ${chatRoom.id}")

        // Room ids of zero or below are ignored.
        if (chatRoom.id <= 0L) {
            return
        }

        // A delete push removes the room from the results without storing it.
        if (StompProfile.isDeleteType(stompProfile)) {
            Logger.dt(StompClient.TAG, "GlobalSearchActivity delete chat : ${chatRoom.id}")
            VM.consumeChatRoomLeaveEvent(chatRoom)
            return
        }

        // The room is stored before filtering, so the local copy is updated even when the room
        // drops out of the results.
        PlusFriendDaoHelper.insert(chatRoom)

        // If the updated room still matches the current chat room filter, its result is refreshed.
        // If not, it is removed the same way as a leave, so it disappears from the filtered list.
        if (VM.getChatRoomFilter().chatSearchQuery.checkCondition(chatRoom)) {
            VM.consumeStompUpdateEvent(chatRoom)
        } else {
            VM.consumeChatRoomLeaveEvent(chatRoom)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: MessageHomeFragment.DraftMessageDeletedEvent) {
        VM.consumeMessageRemoveEvent(event.deleteId)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: SearchItemClickEvent.CheckWritableMessageEvent) {
        // Returns early once the activity is destroyed, so no launcher is started from a dead
        // activity. The two create events below do the same.
        if (isDestroyed) {
            return
        }

        val profileManager: ProfileManager = ProfileManager
        // Opens the message writer for the current profile only if writing is allowed. Otherwise
        // it shows the forbid alert through the view model.
        if (profileManager.canWriteableMessage()) {
            val intent: Intent = MessageSenderActivity.getIntent(this, profileManager.currentProfileId)
            messageWriteLauncher.launch(intent)
        } else {
            VM.showAlertMessage(R.string.message_write_forbid_message)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: SearchItemClickEvent.CreateBusinessEvent) {
        if (isDestroyed) {
            return
        }

        Tracker.track(SearchCreateChannelEvent(isStoreMasterForLog(), creationEntryCase()))

        webViewLauncher.launch(
            CreateBusinessWebView.newBusinessIntent(
                this,
                CreateBusinessWebView.Referer.SEARCH_CREATE
            )
        )
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: SearchItemClickEvent.CreateChannelEvent) {
        if (isDestroyed) {
            return
        }

        webViewLauncher.launch(CreateBusinessWebView.newIntent(this, event.referer))
    }

    /**
     * Lazy, so BizSpaceManager is asked only once, on first use in onCreate. The view model, the
     * hint text, the tab visibility and the pager adapter all see the same value for the life of
     * the activity.
     */
    private val hasUsableChannel by lazy { BizSpaceManager.hasUsableChannel() }

    /**
     * Biz chat search skips chat room synchronization entirely.
     */
    private fun checkChatRoomSynchronization() {
        if (isBizChat) {
            return
        }

        lifecycleScope.launch {
            val synchronizationHelper = SynchronizationHelper
            val activity = this@GlobalSearchActivity

            // When no full sync is needed, a light synchronization runs with only an error
            // callback and no dialog.
            if (!synchronizationHelper.isNeedSynchronization(ProfileManager.currentProfileId)) {
                // 동기화 안해도 됨
                synchronizationHelper.getOrCreateSynchronization(
                    ProfileManager.currentProfileId,
                    SynchronizationParam { response ->
                        activity.lifecycleScope.launch {
                            activity.handleSynchronizationError(response)
                        }
                    }
                ).doWork()
            } else {
                // A full sync shows a progress dialog. Both the success callback and the error
                // callback dismiss it with dismissAllowingStateLoss, so dismissing after
                // onSaveInstanceState does not throw.
                val dialog = BackupDialogFragment(
                    getString(R.string.title_for_work_synchronization_chat_room),
                    getString(R.string.message_for_work_synchronization_chat_room),
                    BackupDialogFragment.MODE_CHAT_ROOM_SYNCHRONIZE
                )

                dialog.show(supportFragmentManager, BackupDialogFragment::class.java.name)

                // FullSynchronizationParam receives this activity's lifecycle, along with a
                // success callback and an error callback.
                synchronizationHelper.getOrCreateSynchronization(
                    ProfileManager.currentProfileId,
                    FullSynchronizationParam(lifecycle, {
                        dialog.dismissAllowingStateLoss()
                        toast(R.string.alert_toast_for_synchronization_chat_room_finish)
                        // When the sync finishes, the keyboard is brought back on the search field
                        // after a 200 delay, because the dialog covered the screen while it ran.
                        SoftInputHelper.showSoftInputDelayed(
                            activity,
                            activity.binding.searchBar.getEditText(),
                            200
                        )
                    }, { response ->
                        activity.lifecycleScope.launch {
                            dialog.dismissAllowingStateLoss()
                            activity.handleSynchronizationError(response)
                        }
                    })
                ).doWork()
            }
        }
    }

    /**
     * Turns a failed sync response into a PlusFriendApiResult.Error and passes it to onError. A
     * null response gets a generic failure dialog instead.
     */
    internal fun handleSynchronizationError(response: Response<*>?) {
        if (response == null) {
            RocketDialogUtils.showDialog(
                this,
                getString(R.string.message_payment_fail_for_unexpected)
            )
            return
        }

        // A missing error body becomes an empty string. That string fails to decode, so the result
        // falls through to the UNEXPECTED branch.
        val responseBodyString = response.errorBody()?.string() ?: ""
        val httpStatusCode = response.code()

        // Decoding is wrapped in runCatching, so a malformed body gives null instead of throwing.
        var error: PlusFriendApiResult.Error? = runCatching {
            RocketJson.get().decodeFromString(PlusFriendApiResult.Error.serializer(), responseBodyString)
        }.getOrNull()

        if (error != null) {
            error.kind = PlusFriendApiResult.Error.Kind.HTTP
            error.httpErrorCode = httpStatusCode

            // Example: a body with code -302 and a non-null redirection sets needRecheck. After
            // the redirection is handled and the activity resumes, onResume runs the sync again.
            // Code -302 without a redirection only reports the error.
            if ((error.code == -302) && error.redirection != null) {
                needRecheck = true
            }
        } else {
            // An undecodable body becomes an UNEXPECTED error with the unknown-server-code
            // message, so onError always receives a value.
            error = PlusFriendApiResult.Error(
                message = GlobalApplication.getInstance().getString(R.string.error_message_for_unknown_server_code),
                kind = PlusFriendApiResult.Error.Kind.UNEXPECTED
            )
        }

        onError(error!!)
    }

    /**
     * Opens the chat room, optionally at chatLogId, only when media-save permission is already
     * held. Otherwise it only requests that permission with request code 200 and opens nothing.
     */
    fun checkPermissionAndStartChatRoomActivity(chatRoomId: Long, chatLogId: Long? = null) {
        val permissionUtils = PermissionUtils
        if (permissionUtils.hasPermissionsForSaveMedia(this)) {
            startActivity(
                ChatRoomActivity.getIntent(this, ProfileManager.currentProfileId, chatRoomId, chatLogId, true)
            )
        } else {
            permissionUtils.requestPermissionsForSaveMedia(this, R.string.permission_goto_chat_room, 200)
        }
    }

    /**
     * Activity result launchers must be registered before the activity reaches STARTED, which is
     * why they are initialized as fields during construction rather than on demand.
     */
    internal val chatRoomFilterActivityLauncher =
        registerForActivityResult(StartActivityForResult()
        ) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                Tracker.track(SearchChatRoomTabFilterSettingCompleteEvent)

                lifecycleScope.launch {
                    handleChatRoomFilterResult(this@GlobalSearchActivity, result)
                }
            }
        }

    internal val messageFilterActivityLauncher =
        registerForActivityResult(StartActivityForResult()
        ) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                Tracker.track(SearchMessageFilterSettingCompleteEvent)

                lifecycleScope.launch {
                    handleMessageFilterResult(this@GlobalSearchActivity, result)
                }
            }
        }

    /**
     * Receives the message writer's outcome and offers a snack bar that opens the saved or sent
     * message.
     */
    private val messageWriteLauncher =
        registerForActivityResult(StartActivityForResult()
        ) { result ->
            if (result.resultCode == Activity.RESULT_OK && result.data != null) {
                val activity: GlobalSearchActivity = this
                val data = result.data
                // Missing extras default to false, and messageId defaults to 0.
                val isMessageSend = data?.getBooleanExtra("message_is_send", false) ?: false
                val messageId = result.data?.getLongExtra(StringKeySet.messageId, 0L) ?: 0L
                val isMessageImmediately = result.data?.getBooleanExtra("message_is_immediately", false) ?: false
                val showedSaveToast = result.data?.getBooleanExtra("showed_save_toast", false) ?: false

                // Example: sent and immediate shows the immediate-send text. Sent but not
                // immediate shows the registered text. Not sent shows the save text only if the
                // writer has not already shown its own save toast. Otherwise it gives null and no
                // snack bar.
                val snackBarMessageResId: Int? = if (isMessageSend && isMessageImmediately) {
                    R.string.message_sender_send_success_for_immediatly
                } else if (isMessageSend && !isMessageImmediately) {
                    R.string.message_sender_send_success_for_registered
                } else {
                    if (!showedSaveToast) {
                        R.string.message_sender_save_success
                    } else {
                        null
                    }
                }

                if (snackBarMessageResId != null) {
                    makeSnackBar(snackBarMessageResId, R.string.message_sender_save_or_send_link_title) { _: View? ->
                        activity.startActivity(
                            MessageActivity.getIntent(activity, ProfileManager.currentProfileId, messageId)
                        )
                    }.show()
                }
            }
        }

    /**
     * Both showDialog overloads do nothing while the activity is finishing, so no dialog is
     * attached to a window that is closing.
     */
    internal fun showDialog(resourceId: Int, ok: Runnable?, cancel: Runnable?, cancelable: Boolean) {
        if (!isFinishing) {
            RocketDialogUtils.showTwoButtonDialog(this, getString(resourceId), null, { ok?.run() }, cancelable = cancelable, negative = { cancel?.run() })
        }
    }

    internal fun showDialog(message: CharSequence, ok: Runnable?, cancelable: Boolean) {
        if (!isFinishing) {
            RocketDialogUtils.showDialog(this, message, ok = { ok?.run() }, cancelable = cancelable)
        }
    }

    /**
     * Leaves the room through the view model. The callback's message is shown in a non-cancelable
     * dialog, and pressing OK makes the local leaveChat call if the room is still cached.
     */
    fun doChatRoomExit(roomId: Long) {
        Tracker.track(SearchChatRoomTabLeaveCompleteEvent)

        VM.chatRoomLeave(ProfileManager.currentProfileId, roomId) { message ->
            showDialog(
                message,
                {
                    ChatRoomDataManager.get(roomId)?.let {
                        ChatRoomDataManager.leaveChat(it)
                    }
                },
                false
            )
        }
    }

    /**
     * Block and unblock both end by removing the room from ChatRoomDataManager when the user
     * confirms the result dialog.
     */
    fun doChatRoomBlock(roomId: Long) {
        Tracker.track(SearchChatRoomTabBlockSettingCompleteEvent)

        VM.chatRoomBlock(ProfileManager.currentProfileId, roomId) { message ->
            showDialog(
                message,
                {
                    ChatRoomDataManager.get(roomId)?.let {
                        ChatRoomDataManager.remove(it)
                    }
                },
                false
            )
        }
    }

    fun doChatRoomUnBlock(roomId: Long) {
        VM.chatRoomUnblock(ProfileManager.currentProfileId, roomId) { message ->
            showDialog(
                message,
                {
                    ChatRoomDataManager.get(roomId)?.let {
                        ChatRoomDataManager.remove(it)
                    }
                },
                false
            )
        }
    }

    /**
     * Created during construction for the same registration-timing reason as the other launchers.
     */
    override val webViewLauncher: ActivityResultLauncher<Intent> = createWebViewFinishCallback()

    /**
     * Cancelling the redirection popup also cancels the pending resync from onResume.
     */
    override fun onCancelRedirectionErrorPopup() {
        super.onCancelRedirectionErrorPopup()
        needRecheck = false
    }

    /**
     * Data reload is handled by posting a refresh event for MainActivity instead of reloading
     * anything here.
     */
    override fun reloadData() {
        EventBusManager.post(MainActivity.RefreshBizSpaceAssetsEvent())
    }

    /**
     * Order matters here. The view model receives hasUsableChannel before initView, and
     * setContentView inflates the lazy binding before initView touches views. isBizChat must be
     * read before checkChatRoomSynchronization, which checks it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        VM.hasUsableChannel = hasUsableChannel

        trackPageOnStartToResume {
            Tracker.trackWithProfileId(GlobalSearchPage)
        }

        setContentView(binding.root)

        initView()
        observeViewModel()

        isBizChat = intent.getBooleanExtra("isBizChat", false)

        // With no usable channel, no chat room sync is attempted at all.
        if (hasUsableChannel) {
            checkChatRoomSynchronization()
        }
    }

    override fun onDestroy() {
        // The keyboard is hidden before super.onDestroy, while the window is still available.
        hideKeyboard()
        super.onDestroy()

        // The exit event depends on whether the user left from the intro page or from the results.
        if (VM.showIntroPage) {
            Tracker.track(SearchIntroExitEvent)
        } else {
            Tracker.track(SearchCommonExitEvent)
        }

        // Clears the keyword shared through ChatLogSearchHelper, so a later screen does not pick
        // up this search's keyword.
        ChatLogSearchHelper.keyword = null
    }

    override fun onResume() {
        super.onResume()
        // The flag is cleared before the sync runs, so a resync happens at most once per flagged
        // error.
        if (needRecheck) {
            needRecheck = false
            checkChatRoomSynchronization()
        }
    }

    internal val binding: ActivitySearchBinding by lazy {
        ActivitySearchBinding.inflate(layoutInflater)
    }

    internal val pagerAdapter: SearchPagerAdapter by lazy {
        SearchPagerAdapter(this, hasUsableChannel)
    }

    /**
     * Wires the search bar, the keyboard, the pager and the tabs, then starts on the intro page.
     */
    private fun initView() {
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Without a usable channel, only feature search applies. The hint and intro text change
        // and the tab row is hidden.
        if (hasUsableChannel) {
            binding.searchBar.setHint(getString(R.string.text_search))
        } else {
            binding.searchBar.setHint(getString(R.string.global_search_hint_function_only))
            binding.introText.text = getString(R.string.global_search_main_empty_text_function_only)
            Views.gone(binding.tabLayout)
        }

        // Every text change triggers a search through the view model.
        binding.searchBar.setOnAfterTextChangedListener {
            VM.search(it)
        }

        // Focus and the keyboard wait for the first layout pass and then a post, because asking
        // for the soft input before the field is laid out may not show it.
        Views.onceGlobalLayoutListener(binding.searchBar.getEditText()) { editText ->
            editText.post {
                editText.requestFocus()
                SoftInputHelper.showSoftInput(this@GlobalSearchActivity, binding.searchBar.getEditText(), 0)
            }
        }

        binding.searchBar.getEditText().setOnClickListener {
            Tracker.track(SearchBarClickEvent)
        }

        binding.searchBar.setOnClearListener {
            Tracker.track(SearchCancelClickEvent)
        }

        // Enter on key-down hides the keyboard and consumes the key. Every other key passes
        // through.
        binding.searchBar.getEditText().setOnKeyListener { _, keyCode, event ->
            if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                hideKeyboard()
                true
            } else {
                false
            }
        }

        binding.viewpager.adapter = pagerAdapter
        // Swiping between pages is disabled, so pages change only through tab clicks.
        binding.viewpager.isUserInputEnabled = false
        // The offscreen limit equals the number of SearchType entries, so every page the adapter
        // holds stays alive when tabs switch.
        binding.viewpager.offscreenPageLimit = SearchType.entries.size

        binding.viewpager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // The adapter list entry is cast to SearchType. The view model's current tab
                // follows the selected page.
                pagerAdapter.list[position].let { searchType ->
                    VM.setCurrentTab(searchType as SearchType)

                    if (Views.isVisible(binding.searchPage)) {
                        // While results are visible, moving to any tab except ALL hides the
                        // keyboard.
                        if (searchType != SearchType.ALL) {
                            hideKeyboard()
                        }

                        if (VM.searchKeyword.isNotEmpty()) {
                        }
                    }
                }
            }
        })

        // The mediator is built with autoRefresh true and smoothScroll false. Each tab uses the
        // adapter's custom view, whose click listener jumps to the page without animation and
        // records a per-tab event.
        TabLayoutMediator(binding.tabLayout, binding.viewpager, true, false) { tab, position ->
            val customTab = pagerAdapter.getCustomTab(position)

            customTab.setOnClickListener {
                binding.viewpager.setCurrentItem(position, false)
                when (pagerAdapter.list[position] as SearchType) {
                    SearchType.ALL -> {
                        Tracker.track(SearchAllTabClickEvent)
                    }

                    SearchType.CHAT_ROOM -> {
                        Tracker.track(SearchChatRoomTabClickEvent)
                    }

                    SearchType.CHAT_LOG -> {
                        Tracker.track(SearchChatLogTabClickEvent)
                    }

                    SearchType.MESSAGE -> {
                        Tracker.track(SearchMessageTabClickEvent)
                    }

                    SearchType.FUNCTION -> {
                        Tracker.track(SearchFeatureTabClickEvent(ProfileManager.currentProfileId))
                    }

                    else -> {

                    }
                }
            }

            tab.customView = customTab
        }.attach()

        // The screen starts on the intro page, with the result pages hidden.
        updatePagesVisibility(true)
    }

    /**
     * Exactly one of the intro page and the search page is visible at a time.
     */
    internal fun updatePagesVisibility(showIntroPage: Boolean) {
        Views.isVisible(binding.introPage)

        Views.visibleOrInvisible(binding.introPage, showIntroPage)
        Views.visibleOrInvisible(binding.searchPage, !showIntroPage)
    }

    /**
     * An action is added only when both a non-zero title and a listener are given. With the
     * defaults, the snack bar is message-only.
     */
    private fun makeSnackBar(
        @StringRes messageResId: Int,
        @StringRes actionTitleResId: Int = 0,
        listener: View.OnClickListener? = null
    ): Snackbar {
        val snackbar = Snackbar.make(binding.root, messageResId, Snackbar.LENGTH_LONG)

        if (actionTitleResId != 0 && listener != null) {
            // The action button is underlined and drawn in white.
            snackbar.view.findViewById<View>(R.id.snackbar_action).let {
                if (it is TextView) {
                    it.paint.isUnderlineText = true
                }
            }

            snackbar.setAction(actionTitleResId, listener).run {
                setActionTextColor(Color.WHITE)
            }
        }

        return snackbar
    }

    /**
     * Each collector runs in its own coroutine inside repeatOnStarted, so a collector that keeps
     * suspending does not hold up the others. All of them restart each time the activity is
     * started again.
     */
    private fun observeViewModel() {
        repeatOnStarted {
            launch {
                observeSearchResults()
            }

            launch {
                observeSearchEvents()
            }

            launch {
                observeSearchTabs()
            }
        }
    }

    private suspend fun observeSearchResults() {
        observeShowIntroPage(this)
    }

    private suspend fun observeSearchTabs() {
        observeCurrentTab(this)
    }

    private suspend fun observeSearchEvents() {
        collectClickEvents()
    }

    /**
     * Runs after request code 100 is granted. Permission is checked again before the notification
     * settings are opened.
     */
    @PermissionUtils.AfterPermissionGranted(100)
    private fun onNotificationPermissionGranted() {
        if (PermissionUtils.hasPermissionsForNotification(this)) {
            startActivity(NotificationSettingActivity.getIntent(this, ProfileManager.currentProfileId))
        }
    }

    /**
     * Records star and read events only for the fields actually set on the property, then applies
     * the change through the view model. The result dialog's OK removes the room locally.
     */
    fun requestChatPartialProperty(chatId: Long, property: ChatPartialProperty) {
        if (property.starred != null) {
            Tracker.track(SearchChatRoomTabImportantMarkClickEvent)
        }

        if (property.unreadCount != null) {
            Tracker.track(SearchChatRoomTabReadClickEvent)
        }

        VM.requestChatPartialProperty(ProfileManager.currentProfileId, chatId, property) {
            showDialog(
                it,
                {
                    ChatRoomDataManager.get(chatId)?.let {
                        ChatRoomDataManager.remove(it)
                    }
                },
                false
            )
        }
    }

    /**
     * Only the chat room and message tabs have a filter type. Every other tab gives null.
     */
    fun SearchType.toFilterType(): FilterType? {
        return when (this) {
            SearchType.CHAT_ROOM -> {
                FilterType.CHATROOM
            }

            SearchType.MESSAGE -> {
                FilterType.MESSAGE
            }

            else -> null
        }
    }

    /**
     * The same click is recorded under a different event depending on the tab it came from.
     * UpClickEvent records SearchScrollToTopClickEvent on every tab except ALL, and unlisted combinations record
     * nothing.
     */
    fun trackClickEvent(clickEvent: SearchItemClickEvent, currentTab: SearchType) {
        when (currentTab) {
            SearchType.ALL -> {
                when (clickEvent) {
                    is SearchItemClickEvent.ChatRoomClickEvent -> {
                        Tracker.track(SearchAllTabChatRoomClickEvent)
                    }

                    is SearchItemClickEvent.ChatLogClickEvent -> {
                        Tracker.track(SearchAllTabChatLogClickEvent)
                    }

                    is SearchItemClickEvent.MessageClickEvent -> {
                        Tracker.track(SearchAllTabMessageClickEvent)
                    }

                    is SearchItemClickEvent.FunctionClickEvent -> {
                        // Feature clicks on the ALL tab carry the profile id, along with the
                        // result's rank, type and menu id.
                        Tracker.track(SearchAllTabFeatureClickEvent(ProfileManager.currentProfileId, clickEvent.rank, clickEvent.resultType, clickEvent.menuId))
                    }

                    is SearchItemClickEvent.MoreClickEvent -> {
                        // On the ALL tab, a "more" click is recorded by the section it expands,
                        // not by the current tab.
                        when (clickEvent.searchType) {
                            SearchType.CHAT_ROOM -> {
                                Tracker.track(SearchAllTabChatRoomMoreClickEvent)
                            }

                            SearchType.CHAT_LOG -> {
                                Tracker.track(SearchAllTabChatLogMoreClickEvent)
                            }

                            SearchType.MESSAGE -> {
                                Tracker.track(SearchAllTabMessageMoreClickEvent)
                            }

                            SearchType.FUNCTION -> {
                                Tracker.track(SearchAllTabFeatureMoreClickEvent)
                            }

                            else -> {}
                        }
                    }

                    else -> {}
                }
            }

            SearchType.CHAT_ROOM -> {
                when (clickEvent) {
                    is SearchItemClickEvent.ImportantClickEvent -> {
                        Tracker.track(SearchChatRoomTabImportantFilterClickEvent)
                    }

                    is SearchItemClickEvent.FilterClickEvent -> {
                        Tracker.track(SearchChatRoomTabFilterSettingClickEvent)
                    }

                    is SearchItemClickEvent.ChatRoomClickEvent -> {
                        Tracker.track(SearchChatRoomResultClickEvent)
                    }

                    is SearchItemClickEvent.UpClickEvent -> {
                        Tracker.track(SearchScrollToTopClickEvent)
                    }

                    else -> {}
                }
            }

            SearchType.CHAT_LOG -> {
                when (clickEvent) {
                    is SearchItemClickEvent.ChatLogClickEvent -> {
                        Tracker.track(SearchChatLogResultClickEvent)
                    }

                    is SearchItemClickEvent.UpClickEvent -> {
                        Tracker.track(SearchScrollToTopClickEvent)
                    }

                    else -> {}
                }
            }

            // The message tab records filter, result and scroll-to-top clicks. Tabs with no
            // branch, such as FUNCTION, record nothing here.
            SearchType.MESSAGE -> {
                when (clickEvent) {
                    is SearchItemClickEvent.FilterClickEvent -> {
                        Tracker.track(SearchMessageTabFilterSettingClickEvent)
                    }

                    is SearchItemClickEvent.MessageClickEvent -> {
                        Tracker.track(SearchMessageResultClickEvent)
                    }

                    is SearchItemClickEvent.UpClickEvent -> {
                        Tracker.track(SearchScrollToTopClickEvent)
                    }

                    else -> {}
                }
            }

            else -> {}
        }
    }
}
