package com.kakao.rocket.chatroom.ui

import com.kakao.rocket.chat.ChatLogClickEvent
import android.animation.Animator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.WrapContentFixLinearLayoutManager
import com.google.android.material.snackbar.Snackbar
import com.kakao.rocket.R
import com.kakao.rocket.application.GlobalApplication
import com.kakao.rocket.bubble.manager.ChatRoomAudioManager
import com.kakao.rocket.chat.ChatLog
import com.kakao.rocket.chat.ChatMessageType
import com.kakao.rocket.chat.ChatRoom
import com.kakao.rocket.chatroom.ui.quickview.setOnQuickViewClickListener
import com.kakao.rocket.constant.StringKeySet
import com.kakao.rocket.core.eventbus.EventBusManager
import com.kakao.rocket.databinding.ChatRoomLayoutBinding
import com.kakao.rocket.databinding.SearchToolBarLayoutBinding
import com.kakao.rocket.extension.gone
import com.kakao.rocket.extension.isGone
import com.kakao.rocket.extension.onceGlobalLayoutListener
import com.kakao.rocket.extension.repeatOnCreated
import com.kakao.rocket.extension.show
import com.kakao.rocket.extension.visible
import com.kakao.rocket.model.LocalImageMedia
import com.kakao.rocket.model.LocalVideoMedia
import com.kakao.rocket.scheme.PfScheme
import com.kakao.rocket.search.ChatLogSearchHelper
import com.kakao.rocket.service.ChatService
import com.kakao.rocket.stomp.StompController
import com.kakao.rocket.tracker.ChatRoomBackClickEvent
import com.kakao.rocket.tracker.ChatRoomPartnerClickEvent
import com.kakao.rocket.tracker.ChatRoomSearchClickEvent
import com.kakao.rocket.tracker.ChatRoomMenuClickEvent
import com.kakao.rocket.tracker.ChatRoomScrollToBottomClickEvent
import com.kakao.rocket.tracker.ChatRoomPlusButtonClickEvent
import com.kakao.rocket.tracker.ChatRoomSearchSyncClickEvent
import com.kakao.rocket.tracker.Tracker
import com.kakao.rocket.ui.activity.ChatLogUpdateEvent
import com.kakao.rocket.ui.adapter.ChatLogAdapter
import com.kakao.rocket.ui.chat.decoration.ChatLogDecorations
import com.kakao.rocket.ui.chat.drawer.ChatRoomSettingLayout
import com.kakao.rocket.ui.chat.view.ChatLogListFrameLayout
import com.kakao.rocket.ui.chat.viewholder.ChatLogViewHolder
import com.kakao.rocket.ui.controller.chat.ChatToolController
import com.kakao.rocket.ui.controller.chat.InputBoxController
import com.kakao.rocket.ui.controller.chat.KeyboardPanelController
import com.kakao.rocket.ui.fragment.BackupDialogFragment
import com.kakao.rocket.ui.layout.KeyboardDetectorLayout
import com.kakao.rocket.ui.picker.ImageEditConfig
import com.kakao.rocket.ui.picker.ImagePickerConfig
import com.kakao.rocket.ui.picker.MultiImagePickerActivity
import com.kakao.rocket.ui.picker.PickMediaOptions
import com.kakao.rocket.ui.picker.extension.scrollToCenter
import com.kakao.rocket.ui.picker.model.toLocalImageMedia
import com.kakao.rocket.ui.picker.model.toLocalVideoMedia
import com.kakao.rocket.ui.picker.utils.DialogMenuItem
import com.kakao.rocket.ui.picker.utils.PickerIntentUtils
import com.kakao.rocket.ui.picker.utils.PickerUtils
import com.kakao.rocket.ui.picker.utils.SoftInputHelper
import com.kakao.rocket.util.FileUtils
import com.kakao.rocket.util.LinkOpener
import com.kakao.rocket.util.MediaUtils
import com.kakao.rocket.util.Metrics
import com.kakao.rocket.util.MetricsUtils
import com.kakao.rocket.util.PermissionUtils
import com.kakao.rocket.util.RocketDialogUtils
import com.kakao.rocket.util.canScrollToBottom
import com.kakao.rocket.util.canScrollToTop
import com.kakao.rocket.util.isNotBlankOrNull
import com.kakao.rocket.util.toast
import com.kakao.rocket.v4.BaseActivity
import com.kakao.rocket.v4.BaseViewModel
import org.apache.commons.lang3.StringUtils
import org.apache.commons.lang3.time.FastDateFormat
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Date
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The chat room screen's body, shared by ChatRoomActivity (ChatRoomViewModel) and
 * NewChatRoomActivity (NewChatRoomViewModel): the same layout and controls, with each screen's
 * view models, listeners and flow collectors supplied by the screen itself.
 */
abstract class BaseChatRoomActivity<VM> : BaseActivity(), EventBusManager.OnBusEventListener
        where VM : BaseViewModel, VM : ChatRoomScreenViewModel {

    public abstract override val viewModel: VM
    internal abstract val searchViewModel: ChatRoomSearchScreenViewModel
    internal abstract val backupViewModel: ChatRoomBackupViewModel
    internal val layerViewModel: LayerViewModel by viewModels()

    internal val searchBinding by lazy { SearchToolBarLayoutBinding.inflate(LayoutInflater.from(this@BaseChatRoomActivity)) }

    private var syncJob: Job? = null

    /**
     * Search mode, the keyboard panel and the drawer are closed one per press. Audio is released
     * and the screen finishes only when none of them was open.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (onBackClicked()) return
            ChatRoomAudioManager.onDestory()
            finish()
        }
    }

    internal val binding by lazy { ChatRoomLayoutBinding.inflate(layoutInflater) }

    /**
     * A leave error takes precedence over any returned chat room. The room is deleted locally and
     * the screen closes.
     */
    private val memoLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            result.data?.also { data ->
                val extraChatRoom = data.getSerializableExtra(StringKeySet.chat)
                val isLeaveError = data.getBooleanExtra(EXTRA_IS_LEAVE_ERROR, false)
                if (isLeaveError) {
                    viewModel.deleteChatRoom()
                    finish()
                } else if (extraChatRoom is ChatRoom) {
                    viewModel.updateChatRoom(extraChatRoom)
                }
            }
        }
    }

    /**
     * The soft input is hidden whatever the result. OK with data means an assignee was set, and OK
     * without data means it was removed.
     */
    internal val startAssigneeSettingLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        SoftInputHelper.hideSoftInput(this@BaseChatRoomActivity)
        if (result.resultCode == Activity.RESULT_OK) {
            val data = result.data
            if (data != null) {
                // Missing extras show as empty text in the message rather than failing.
                val assigneeName = data.getStringExtra(EXTRA_ASSIGNEE_NAME) ?: ""
                val assigneeEmail = data.getStringExtra(EXTRA_ASSIGNEE_EMAIL) ?: ""
                val message = getString(R.string.chat_room_assignee_assigned_with_name_and_email, assigneeName, assigneeEmail)
                Snackbar.make(binding.root, message, Snackbar.LENGTH_SHORT).show(2)
            } else {
                Snackbar.make(binding.root, R.string.chat_room_assignee_removed, Snackbar.LENGTH_SHORT).show()
            }
        }
    }

    internal val startLabelManageLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { }

    /**
     * Items that are neither image nor video, or that fail conversion, are dropped. The panel is
     * hidden on any OK result, even when nothing was sent.
     */
    private val mediaLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK && result.data != null) {
            val imageList = ArrayList<LocalImageMedia>()
            val videoList = ArrayList<LocalVideoMedia>()
            val selectedMediaList = PickerUtils.getSelectedMediaListFromExtra(result.data)
            selectedMediaList?.forEach { mediaItem ->
                when {
                    mediaItem.isImage -> mediaItem.toLocalImageMedia()?.let { item -> imageList.add(item) }
                    mediaItem.isVideo -> mediaItem.toLocalVideoMedia()?.let { item -> videoList.add(item) }
                }
            }
            if (imageList.isNotEmpty()) {
                // write_post defaults to false when the extra is missing.
                viewModel.sendImages(imageList, result.data?.getBooleanExtra("write_post", false) ?: false)
            }
            if (videoList.isNotEmpty()) {
                viewModel.sendVideos(videoList, result.data?.let { PickerUtils.getEditedVideoInfoListFromExtra(it) })
            }
            inputBoxController.keyboardPanelController?.hidePanel()
        }
    }

    /**
     * Does nothing unless the extras hold an Intent under imageEditorIntent.
     */
    private fun addCameraReferrer(intent: Intent) {
        intent.extras?.let {
            (it.get("imageEditorIntent") as? Intent)?.putExtra("argument_referrer_info", "c")
        }
    }

    /**
     * The extension is checked before the size. A URI that cannot be resolved for upload is
     * rejected without a dialog.
     */
    private val fileLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        fun isValidFileSize(size: Long): Boolean {
            // Only sizes strictly above the limit fail, so exactly 31,457,280 bytes is accepted.
            if (size > CHAT_MAX_FILE_SIZE) {
                RocketDialogUtils.showDialog(this, R.string.chat_file_err_over_size)
                return false
            }
            return true
        }

        fun checkFileValidation(uri: Uri): Boolean {
            val fileName: String = MediaUtils.getFileName(this, uri)
            if (!MediaUtils.isValidExtension(fileName)) {
                RocketDialogUtils.showDialog(this, R.string.chat_file_unsupported_type_message)
                return false
            }
            return FileUtils.getFileForUpload(this, uri)?.let {
                isValidFileSize(it.length())
            } ?: false
        }

        if (result.resultCode == Activity.RESULT_OK) {
            result.data?.data?.also { uri ->
                grantUriPermission(packageName, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
                if (checkFileValidation(uri)) {
                    viewModel.sendFile(uri)
                    inputBoxController.keyboardPanelController?.hidePanel()
                }
            }
        }
    }

    internal var redirectAction: (() -> Unit)? = null
    private var fromGlobalSearch: Boolean = false
    internal var isScrolling: Boolean = false
    internal var isSettingSearchResults: Boolean = false // suppresses scroll-based paging while a search result is applied
    private var isPaused: Boolean = false
    private var targetChatLogId: Long? = null

    override val useEdgeToEdgeInterop: Boolean = false

    /**
     * Animates from 0 to the add-friend view height over 500 ms. Each frame sets the view height
     * and the list's bottom padding to the same value, so the newest log is not covered. Start
     * resets the height to 0, and the end scrolls to the bottom.
     */
    internal val slideAnimator: ValueAnimator =
        ValueAnimator.ofInt(0, Metrics.getDimenToPixel(R.dimen.chat_room_add_friend_message_view_height_with_space))
            .apply {
                duration = 500
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator?) {
                        binding.newAddFriendMessageView.root.updateLayoutParams {
                            height = 0
                        }
                    }

                    override fun onAnimationEnd(animation: Animator?) {

                    }

                    override fun onAnimationCancel(animation: Animator?) {

                    }

                    override fun onAnimationRepeat(animation: Animator?) {

                    }

                })
                addUpdateListener {
                    binding.newAddFriendMessageView.root.updateLayoutParams {
                        height = it.animatedValue as Int
                    }
                    binding.newChatLogList.setPadding(
                        0,
                        binding.newChatLogList.paddingTop,
                        0,
                        it.animatedValue as Int
                    )
                }
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator?) {

                    }

                    override fun onAnimationEnd(animation: Animator?) {
                        scrollToBottom()
                    }

                    override fun onAnimationCancel(animation: Animator?) {

                    }

                    override fun onAnimationRepeat(animation: Animator?) {

                    }

                })
            }

    /**
     * The target id is cleared on every call, so only the first highlight after opening with a
     * target is limited to one position. Off-screen positions have no view holder and are skipped.
     */
    private fun bindHighlight(position: Int) {
        // without a target chat log every visible item is highlighted
        val isLocalMode = targetChatLogId == null
        targetChatLogId = null
        val layoutManager = binding.newChatLogList.layoutManager as LinearLayoutManager
        val totalCount = layoutManager.itemCount
        if (isLocalMode) {
            val firstItemPosition = 0
            for (i in firstItemPosition until totalCount) {
                (binding.newChatLogList.findViewHolderForAdapterPosition(i)
                        as? ChatLogViewHolder)?.bindHighlight()
            }
        } else {
            (binding.newChatLogList.findViewHolderForAdapterPosition(position)
                ?.takeIf {
                    it is ChatLogViewHolder
                })?.let {
                (it as? ChatLogViewHolder)?.bindHighlight()
            }
        }
    }

    internal fun unbindHighlight() {
        val firstItemPosition = 0
        val layoutManager = binding.newChatLogList.layoutManager as LinearLayoutManager
        val totalCount = layoutManager.itemCount
        for (i in firstItemPosition until totalCount) {
            (binding.newChatLogList.findViewHolderForAdapterPosition(i)
                    as? ChatLogViewHolder)?.unbindHighlight()
        }
    }

    internal val chatLogAdapter by lazy {
        ChatLogAdapter(
            this,
            viewModel.profileId,
            { clickEvent: ChatLogClickEvent ->
                viewModel.onChatLogClicked(clickEvent)
            }
        )
    }
    internal val popupMenuDelegator by lazy { PopupMenuDelegator(this, viewModel) }
    internal abstract val inputBoxController: InputBoxController
    protected abstract val chatToolController: ChatToolController

    /**
     * isScrolling is checked again when this fires, so a drag that starts during the delay keeps
     * the date label. The view is hidden only once the fade-out ends.
     */
    private val scrollDateGoneTask: Runnable = Runnable {
        if (!isScrolling) {
            val fadeOut = AnimationUtils.loadAnimation(
                GlobalApplication.getInstance(),
                R.anim.fade_out
            )
            fadeOut.duration = 300
            fadeOut.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationEnd(animation: Animation) {
                    binding.scrollDate.gone()
                }

                override fun onAnimationRepeat(animation: Animation) {
                }

                override fun onAnimationStart(animation: Animation) {
                }
            })
            binding.scrollDate.startAnimation(fadeOut)
        }
    }


    internal val settingLayout: ChatRoomSettingLayout
        get() = binding.settingDrawerNavi.settingLayout

    internal fun getChatLog(position: Int) = chatLogAdapter.getItem(position)

    /**
     * The last marked id is set from lastSeenLogId before the mark for lastLogId is sent. A target
     * chat log replaces the initial load with a load around that log.
     */
    internal suspend fun init() {
        initStompController()
        initQuickView()
        viewModel.getExtraInfo()
        viewModel.setLastMarkedId(viewModel.getChatRoom().lastSeenLogId)
        viewModel.sendMarkIfNeed(viewModel.getChatRoom().lastLogId, true)

        if (targetChatLogId == null) viewModel.loadInitialChatLogs()
        else viewModel.loadTargetChatLogs(targetChatLogId)

        viewModel.loadWritingMessage()
    }

    /**
     * The action runs at once only if the newest logs are loaded. Otherwise it is kept in
     * redirectAction instead of run, and the initial logs are reloaded.
     */
    internal fun checkLatestChatLogs(action: () -> Unit) {
        if (viewModel.containLatestChatLogs()) {
            scrollToBottom()
            action.invoke()
        } else {
            redirectAction = action
            viewModel.loadInitialChatLogs()
        }
    }

    /**
     * With reverse layout, position 0 is the newest log at the bottom. Stopping first keeps an
     * ongoing fling from moving the list away again.
     */
    fun scrollToBottom() {
        binding.newChatLogList.stopScroll()
        binding.newChatLogList.scrollToPosition(0)
    }

    /**
     * If the item right after the target has FAIL status, that item is centred and highlighted
     * instead. The scroll is posted so it runs after layout. Highlighting waits a further 100 ms
     * so the view holder exists, and then paging is re-enabled.
     */
    internal fun scrollToSearchChatLog(targetChatLogId: Long?) {
        targetChatLogId?.also {
            var targetPosition = chatLogAdapter.findPosition(it)
            if (targetPosition >= 0) {
                if (chatLogAdapter.itemCount > targetPosition + 1
                    && ChatLog.Status.FAIL == chatLogAdapter.getItem(targetPosition + 1)?.status
                ) {
                    targetPosition += 1
                }
                val finalTargetPosition = targetPosition
                binding.newChatLogList.post {
                    binding.newChatLogList.scrollToCenter(
                        finalTargetPosition,
                        chatLogAdapter.getItem(finalTargetPosition)?.chatMessageType?.isLeverageType
                            ?: false
                    )
                }
                binding.newChatLogList.postDelayed({
                    bindHighlight(position = finalTargetPosition)
                    startBounceAnimation(position = finalTargetPosition)
                    isSettingSearchResults = false
                }, 100)
            }
        }
    }

    /**
     * Does nothing if the position has no view holder yet.
     */
    private fun startBounceAnimation(position: Int) {
        val holder = binding.newChatLogList.findViewHolderForAdapterPosition(position) ?: return
        holder.itemView.startAnimation(AnimationUtils.loadAnimation(this, R.anim.bounce))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: StompController.StompConnectStateChangedEvent) {
        viewModel.updateStompStatus()
    }

    /**
     * Profiles for other chat rooms are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ChatService.StompProfileReceivedEvent) {
        event.stompProfile.chatRoom.let { chatRoom ->
            if (viewModel.chatRoomId == chatRoom.id) {
                viewModel.updateChatRoom(chatRoom)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ChatLogUpdateEvent) {
        viewModel.updateChatLog(event)
    }

    /**
     * Only a sync-mode cancel stops the sync job. Cancels in other modes are ignored here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: BackupDialogFragment.BackupCancelEvent) {
        if (event.mode == BackupDialogFragment.MODE_CHAT_LOG_SYNCHRONIZE) {
            syncJob?.cancel()
            syncJob = null
            hideSearchSyncDialog()
        }
    }

    /**
     * 0 means no target. A real target is also stored in ChatLogSearchHelper and cleared again in
     * onDestroy.
     */
    private fun parseIntent() {
        targetChatLogId = intent.getLongExtra("chatLogId", 0L)
            .takeIf { it != 0L }
            ?.also { ChatLogSearchHelper.targetChatLogId = it }
        fromGlobalSearch = intent.getBooleanExtra("fromSearch", false)
    }

    private fun initChatRoomData() {
        viewModel.getChatByEnterChatRoom()
    }

    private fun initAdapter() {
        binding.newChatLogList.apply {
            updateLayoutParams<FrameLayout.LayoutParams> {
                height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
            layoutManager = WrapContentFixLinearLayoutManager(this@BaseChatRoomActivity, reverseLayout = true)
            adapter = chatLogAdapter
            addItemDecoration(ChatLogDecorations(this@BaseChatRoomActivity))
            scrollToBottom()
            // When the list shrinks, for example when the keyboard opens, while already at the
            // newest log, the list is scrolled back to the bottom after layout so it stays pinned.
            addOnLayoutChangeListener { _, _, _, _, bottom, _, _, _, oldBottom ->
                if (!canScrollToBottom() && bottom < oldBottom) {
                    post { scrollToBottom() }
                }
            }
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    when (newState) {
                        // SETTLING leaves isScrolling unchanged.
                        RecyclerView.SCROLL_STATE_IDLE -> {
                            isScrolling = false
                            showOrHideDateIndicator()
                        }
                        RecyclerView.SCROLL_STATE_DRAGGING -> isScrolling = true
                    }
                }

                // Pixels still left to scroll before the end of the range. For example, range
                // 5000, extent 1200 and offset 3000 leave 800 px.
                private val scrollLength: Int
                    get() {
                        val newChatLogList = binding.newChatLogList
                        return newChatLogList.computeVerticalScrollRange() -
                                newChatLogList.computeVerticalScrollExtent() -
                                newChatLogList.computeVerticalScrollOffset()
                    }

                // Reaching the top pages in older logs. Reaching the bottom shows the add-friend
                // view, then either hides the quick view or pages in newer logs. Scrolling up by
                // more than the add-friend view height swaps that view for the quick view.
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // While a search result is being positioned, programmatic scrolls must not
                    // trigger paging.
                    if (isSettingSearchResults) return

                    if (!recyclerView.canScrollToTop()) {
                        viewModel.loadMoreChatLogs(ChatLogDirection.Previous)
                    } else if (!recyclerView.canScrollToBottom()) {
                        layerViewModel.showAddFriendMessageView()
                        if (viewModel.containLatestChatLogs()) {
                            layerViewModel.hideQuickView()
                        } else {
                            viewModel.loadMoreChatLogs(ChatLogDirection.Next)
                        }
                    } else if (dy < 0) {
                        val length = scrollLength
                        if (length > Metrics.getDimenToPixel(R.dimen.chat_room_add_friend_message_view_height_with_space)) {
                            layerViewModel.hideAddFriendMessageView()
                            layerViewModel.showQuickView()
                        }
                    }
                    // Only a user drag updates the date label. A settling fling keeps whatever
                    // state the last drag left.
                    if (isScrolling) {
                        showOrHideDateIndicator()
                    }
                }
            })
        }
    }

    /**
     * Items with chatRoomId <= 0 never show a date. While dragging, the label shows the first
     * visible item's sendAt and fades in if hidden. When idle, a single fade-out is scheduled 500
     * ms later.
     */
    private fun showOrHideDateIndicator() {
        val layoutManager = binding.newChatLogList.layoutManager as LinearLayoutManager
        val firstVisibleItem = layoutManager.findFirstVisibleItemPosition()
        if (firstVisibleItem == RecyclerView.NO_POSITION || firstVisibleItem >= chatLogAdapter.itemCount) {
            binding.scrollDate.gone()
            return
        }
        if (chatLogAdapter.getChatLogList().size > firstVisibleItem) {
            val chatLog = chatLogAdapter.getChatLogList()[firstVisibleItem]

            // Passes for types that compare greater than Feed, and for any type once scrolling has
            // stopped.
            if (chatLog.chatMessageType > ChatMessageType.Feed || !isScrolling) {
                if (chatLog.chatRoomId <= 0) {
                    if (!isScrolling) {
                        binding.scrollDate.gone()
                    }
                } else if (isScrolling) {
                    // FastDateFormat caches instances per pattern. sendAt is read as epoch
                    // milliseconds.
                    val formatter = FastDateFormat.getInstance("yyyy. MM. dd. E")
                    val dateString = formatter.format(Date(chatLog.sendAt))
                    if (dateString.isNotBlankOrNull()) {
                        binding.scrollDate.text = dateString
                    }
                    if (binding.scrollDate.isGone()) {
                        val fadeIn = AnimationUtils.loadAnimation(
                            GlobalApplication.getInstance(),
                            R.anim.fade_in
                        )
                        fadeIn.duration = 300
                        binding.scrollDate.startAnimation(fadeIn)
                        binding.scrollDate.visible()
                    }
                } else if (binding.scrollDate.visibility == View.VISIBLE) {
                    // Any pending fade-out is removed first, so repeated idle states never queue
                    // more than one.
                    binding.scrollDate.removeCallbacks(scrollDateGoneTask)
                    binding.scrollDate.postDelayed(scrollDateGoneTask, 500L)
                }
            }
        }
    }

    /**
     * The add-friend view is always restored and the quick view hidden, whichever path is taken.
     */
    private fun initQuickView() {
        binding.chatlogQuickView.setOnQuickViewClickListener {
            Tracker.track(ChatRoomScrollToBottomClickEvent)
            // with the latest logs loaded a scroll is enough, otherwise they are reloaded
            if (viewModel.containLatestChatLogs()) {
                binding.newChatLogList.stopScroll()
                binding.newChatLogList.scrollToPosition(0)
            } else {
                viewModel.loadInitialChatLogs()
            }
            layerViewModel.showAddFriendMessageView()
            layerViewModel.hideQuickView()
        }
    }

    private fun initStompController() {
        viewModel.initStompController()
    }

    // Each screen wires its own drawer listener and the collectors typed to it.
    protected abstract fun initSettingLayoutListener()

    protected abstract fun observeViewModel()

    protected abstract fun observeLayerViewModel()

    protected abstract fun observeSearchViewModel()

    protected abstract fun observeBackupViewModel()

    private fun initView() {
        setSupportActionBar(binding.toolbar)
        // The selected state of the title toggles the memo on each tap.
        binding.title.setOnClickListener {
            Tracker.track(ChatRoomPartnerClickEvent)
            it.isSelected = !it.isSelected
            if (it.isSelected) {
                layerViewModel.showMemo()
            } else {
                layerViewModel.hideMemo()
            }
        }
        // Runs once after the first layout. For example, a 1080 px title row with 75 px and 144 px
        // of margins leaves a title width of 861 px.
        binding.titleLayout.onceGlobalLayoutListener {
            binding.title.maxWidth =
                binding.titleLayout.width - MetricsUtils.dipToPixel(MEMO_MARGIN.toFloat()) - MetricsUtils.dipToPixel(
                    TITLE_ICONS_WIDTH.toFloat()
                )
            binding.title.requestLayout()
        }
        binding.keyboardDetectorLayout.setKeyboardStateChangedListener(keyboardDetectListener)
        setChatLogAreaTouchEvent()
        initController()
        binding.chatLogListContainer.gone()
        binding.newChatLogListContainer.visible()
        binding.newAddFriendMessageView.addButton.setOnClickListener {
            showAddFriendMessageDialog(AddFriendMessageReferer.AppLayer)
        }
        binding.newAddFriendMessageView.cancelButton.setOnClickListener {
            layerViewModel.expireAddFriendMessageView()
        }
        initSearchViews()
    }

    private fun initController() {
        inputBoxController.showOrHideInputWindow()
        inputBoxController.setOnMediaSendButtonClickListener {
            Tracker.track(ChatRoomPlusButtonClickEvent)
            inputBoxController.onMediaSendClicked()
        }
        chatToolController.setContentViewAttachStatusListener(object :
            ChatToolController.OnContentViewAttachStatusListener {
            override fun onAttachedToWindow() {
                inputBoxController.setMediaSendButtonSelected(true)
            }

            override fun onDetachedFromWindow() {
                inputBoxController.setMediaSendButtonSelected(false)
            }
        })
        // The tool controller follows this activity's lifecycle.
        lifecycle.addObserver(chatToolController)
        inputBoxController.keyboardPanelController?.setOnInputBoxStateChangeListener(object :
            KeyboardPanelController.OnInputBoxStateChangeListener {
            override fun onStartStateChanged(isSoftInputState: Boolean) {
                // Four lines while the soft keyboard is up, one line otherwise.
                binding.messageEditText.maxLines = if (isSoftInputState) 4 else 1
            }

            override fun onEndStateChanged(isSoftInputState: Boolean) {
                // do nothing
            }
        })
        inputBoxController.chatToolController = chatToolController
    }

    private fun initSearchViews() {
        searchBinding.searchBar.setHint(getString(R.string.chatlog_search_hint))

        val editText = searchBinding.searchBar.editText
        editText.imeOptions = EditorInfo.IME_ACTION_SEARCH
        // Every editor action is consumed, but only the search action hides the keyboard and runs
        // the query.
        editText.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                SoftInputHelper.hideSoftInput(this, searchBinding.searchBar)
                searchViewModel.search(editText.text.toString())
            }
            true
        }

        binding.searchUpperButton.setOnClickListener {
            searchViewModel.searchUpper()
        }

        binding.searchLowerButton.setOnClickListener {
            searchViewModel.searchLower()
        }

        lifecycleScope.launch { searchViewModel.updateUpperLowerButton(false, false) }

        binding.searchHelpButton.setOnClickListener {
            val availableSpaceSync = searchViewModel.getAvailableSpace(GlobalApplication.getInstance().filesDir)
            // At most 1 GiB free (1,073,741,824 bytes) refuses sync. Exactly 1 GiB also fails.
            if (availableSpaceSync <= CHAT_ROOM_SYNC_AVAILABLE_SPACE_SIZE) {
                RocketDialogUtils.showDialog(this@BaseChatRoomActivity, getString(R.string.alert_message_for_synchronization_no_available_space))
                return@setOnClickListener
            }

            Tracker.track(ChatRoomSearchSyncClickEvent)

            RocketDialogUtils.showTwoButtonDialog(
                this, getString(R.string.message_search_help),
                null,
                {
                    // Any running sync is cancelled before a new one starts, so only one syncJob
                    // exists.
                    syncJob?.cancel()
                    syncJob = viewModel.loadAllChatLogs()
                },
                R.string.message_search_help_positive_button,
                true,
                {},
                R.string.message_search_help_negative_button
            )
        }
    }

    /**
     * A non-blank custom scheme wins over the web link. A converted landing counts as handled even
     * without an intent. Unconverted schemes are opened only for tel:, and every unhandled case
     * shows a toast.
     */
    internal fun processLink(androidCustomScheme: String?, mobileWebLink: Pair<String, Boolean>?) {
        var processed = false

        if (StringUtils.isNotBlank(androidCustomScheme)) {
            val uri = Uri.parse(androidCustomScheme)
            val landing = PfScheme.talkSchemeConvert(uri)

            if (landing != null) {
                landing.landingIntent?.let(this::startActivity)
                processed = true
            } else {
                when {
                    androidCustomScheme!!.startsWith("tel:") -> {
                        processed = LinkOpener.open(this, androidCustomScheme)
                    }
                }
            }
        } else if (mobileWebLink != null) {
            // Only the link text is used, and the Boolean in the pair is ignored here.
            processed = LinkOpener.open(this, mobileWebLink.first)
        }

        if (!processed) {
            toast(R.string.link_type_unknown_message)
        }
    }

    /**
     * Only when AI is both available and on is the key panel hidden and the add-friend view forced
     * hidden. Otherwise useAi, possibly null, is passed through.
     */
    internal fun setAiFlag(availableAi: Boolean, useAi: Boolean?) {
        if (useAi == true && availableAi) {
            layerViewModel.hideAddFriendMessageView(true)
            inputBoxController.hideKeyPanel()
        } else {
            layerViewModel.hideAddFriendMessageView(useAi)
        }
        inputBoxController.setAiInfo(availableAi, useAi)
    }

    /**
     * Sending is refused in AI mode. On confirm, the message is sent and the add-friend view
     * expires.
     */
    internal fun showAddFriendMessageDialog(referrer: AddFriendMessageReferer) = lifecycleScope.launch {
        if (viewModel.getAiMode()) {
            RocketDialogUtils.showDialog(this@BaseChatRoomActivity, R.string.chat_mode_ai_disable_send_add_friend_message)
            return@launch
        }
        RocketDialogUtils.showTwoButtonDialog(
            this@BaseChatRoomActivity,
            R.string.chat_room_send_add_message_dialog,
            0,
            {
                viewModel.sendAddMessage(referrer)
                layerViewModel.expireAddFriendMessageView()
            }
        )
    }

    internal fun showBackupDialog() {
        BackupDialogFragment().show(supportFragmentManager, BackupDialogFragment::class.java.name)
    }

    /**
     * Backup and sync dialogs share one tag, so this dismisses whichever is showing. Allowing
     * state loss lets it run after state is saved.
     */
    internal fun hideBackupDialog() {
        supportFragmentManager.findFragmentByTag(BackupDialogFragment::class.java.name)?.let {
            if (it is DialogFragment) {
                it.dismissAllowingStateLoss()
            }
        }
    }

    internal suspend fun showSearchSyncDialog() {
        BackupDialogFragment(
            getString(
                R.string.message_search_help_dialog,
                viewModel.getChatRoom().name
            ),
            BackupDialogFragment.MODE_CHAT_LOG_SYNCHRONIZE
        ).show(supportFragmentManager, BackupDialogFragment::class.java.name)
    }

    /**
     * Uses the same tag as hideBackupDialog, so it dismisses a backup dialog as well.
     */
    internal fun hideSearchSyncDialog() {
        supportFragmentManager.findFragmentByTag(BackupDialogFragment::class.java.name)?.let {
            if (it is DialogFragment) {
                it.dismissAllowingStateLoss()
            }
        }
    }

    /**
     * Export failures are only printed, so the caller never sees them.
     */
    internal suspend fun startBackup() {
        try {
            backupViewModel.exportChatLogs(
                viewModel.chatRoomId,
                viewModel.getChatRoom().name,
                viewModel.getChatRoom().talkUser?.nickname
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    internal abstract val keyboardDetectListener: KeyboardDetectorLayout.OnKeyboardDetectListener

    internal suspend fun startChatTitleMemoEditor(type: ChatRoomTitleMemoEditActivity.Type) {
        memoLauncher.launch(
            ChatRoomTitleMemoEditActivity.newInstance(
                this@BaseChatRoomActivity,
                type,
                viewModel.profileId,
                viewModel.chatRoomId,
                viewModel.getChatRoom().name,
                viewModel.getChatRoom().memo ?: ""
            )
        )
    }

    private fun setChatLogAreaTouchEvent() {
        binding.newChatLogListContainer.onClickListener = object : ChatLogListFrameLayout.OnChatRoomClickListener {
            override fun onClick() {
                inputBoxController.hideKeyPanel()
            }
        }
    }

    private fun getTakePhotoIntent(options: PickMediaOptions): Intent? {
        return PickerIntentUtils.Media.getPickMediaIntent(this, 2, options)
    }

    private fun startTakePhoto() {
        val options = PickMediaOptions.Builder(ImageEditConfig.sendImageEditConfig)
            .setNeedImageQuality(false)
            .build()
        getTakePhotoIntent(options)?.let {
            mediaLauncher.launch(it)
        }
    }

    private fun startTakeVideo() {
        val intent = PickerIntentUtils.Media.getPickMediaIntent(
            this,
            8,
            false,
            ImageEditConfig.sendImageEditConfig
        )
        // Only the video path tags the nested editor intent. The photo path does not.
        addCameraReferrer(intent)
        mediaLauncher.launch(intent)
    }

    /**
     * The order matters: search mode is left first, then the panel, then the drawer. Returns true
     * when a press was consumed.
     */
    private fun onBackClicked(): Boolean {
        if (viewModel.getToolbarMode() == ToolbarMode.Search) {
            viewModel.changeToolbarMode()
            SoftInputHelper.hideSoftInput(this, searchBinding.searchBar)
            return true
        }
        if (inputBoxController.keyboardPanelController?.isPanelShowing == true) {
            inputBoxController.keyboardPanelController?.hidePanel()
            return true
        }
        if (binding.chatRoomDrawerLayout.isDrawerOpen(Gravity.END)) {
            binding.chatRoomDrawerLayout.closeDrawer(Gravity.END)
            return true
        }
        return false
    }

    /**
     * Returning from the permission request reopens the album only if the permission is now held.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQ_CODE_PERMISSON_IMAGE_PICKER && resultCode == Activity.RESULT_OK &&
            PermissionUtils.hasPermissionsForMediaPicker(this)
        ) {
            onClickAlbum()
        }
    }

    /**
     * Without permission it asks for it, and the result comes back through onActivityResult with
     * REQ_CODE_PERMISSON_IMAGE_PICKER.
     */
    fun onClickAlbum() {
        if (PermissionUtils.hasPermissionsForMediaPicker(this)) {
            val imagePickerConfig = ImagePickerConfig.getImageAndVideoPickerConfig(30, false, true)
            val intent = MultiImagePickerActivity.newIntent(
                this,
                imagePickerConfig,
                ImageEditConfig.sendImageEditConfig,
                null
            )
            mediaLauncher.launch(intent)
        } else {
            PermissionUtils.requestPermissionsForMediaPicker(
                this,
                R.string.permission_req_camera_with_storage,
                REQ_CODE_PERMISSON_IMAGE_PICKER
            )
        }
    }

    /**
     * Lets the user choose between taking a photo and recording a video.
     */
    fun onClickCamera() {
        if (PermissionUtils.hasPermissionsForCamera(this)) {
            val itemList = ArrayList<DialogMenuItem>()
            itemList.add(object : DialogMenuItem(R.string.text_for_image_capture) {
                override fun onClick() {
                    startTakePhoto()
                }

            })
            itemList.add(object : DialogMenuItem(R.string.text_for_video_capture) {
                override fun onClick() {
                    startTakeVideo()
                }

            })
            AlertDialog.Builder(this)
                .setTitle(R.string.text_for_capture)
                .setItems(Array(itemList.size) {
                    itemList[it].getName(this)
                }) { dialog: DialogInterface?, which: Int ->
                    itemList[which].performClick()
                }.show()
        } else {
            PermissionUtils.requestPermissionsForCamera(
                this,
                R.string.permission_req_camera_with_storage,
                102
            )
        }
    }

    fun onClickFile() {
        // Accepts any openable type. Extension and size are checked when the result arrives.
        Intent(Intent.ACTION_OPEN_DOCUMENT)
            .addCategory(Intent.CATEGORY_OPENABLE)
            .setType("*/*")
            .also {
                fileLauncher.launch(it)
            }
    }

    /** Rebinds the visible chat logs after a configuration change. */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Rebinds only the visible range. First 3 and last 9 give 7 items. Nothing is done when no
        // item is visible.
        binding.newChatLogList.takeIf { it.layoutManager is LinearLayoutManager }?.let {
            with(it.layoutManager as LinearLayoutManager) {
                val firstPosition = findFirstVisibleItemPosition()
                val lastPosition = findLastVisibleItemPosition()

                if (firstPosition == RecyclerView.NO_POSITION) return@let
                if (lastPosition == RecyclerView.NO_POSITION) return@let

                val itemCount = lastPosition - firstPosition + 1
                chatLogAdapter.notifyItemRangeChanged(firstPosition, itemCount)
            }
        }
    }

    internal fun updateBlockStatus(isBlocked: Boolean) {
        binding.blockIcon.visibility = if (isBlocked) View.VISIBLE else View.GONE
        settingLayout.updateBlockView(isBlocked)
    }

    internal fun updateImportantIcon(isBlocked: Boolean, isImportant: Boolean) {
        // Blocking hides the important icon even for an important room.
        binding.importantIcon.visibility = if (isBlocked || !isImportant) View.GONE else View.VISIBLE
        settingLayout.updateImportantView(isBlocked, isImportant)
    }

    internal fun updateTitle(title: String?) {
        binding.title.text = title
        settingLayout.updateChatRoomNameView(title)
    }

    /**
     * The click listener is set again on each call. Newlines become spaces for the one-line label.
     * A blank memo hides the memo layer but leaves the title selection as it was.
     */
    internal fun updateMemo(memo: String?) {
        binding.memoLayout.setOnClickListener {
            lifecycleScope.launch {
                startChatTitleMemoEditor(ChatRoomTitleMemoEditActivity.Type.MEMO)
            }
        }
        if (memo.isNotBlankOrNull()) {
            binding.tvMemo.text = memo?.replace("\n", " ")
            binding.ivIconMemo.setImageResource(R.drawable.ic_chatroom_memo_sel)
            binding.title.isSelected = true
            layerViewModel.showMemo()
        } else {
            binding.tvMemo.text = ""
            binding.ivIconMemo.setImageResource(R.drawable.ic_chatroom_memo)
            layerViewModel.hideMemo()
        }
        settingLayout.updateMemoView(memo)
    }

    /**
     * parseIntent runs before anything that reads targetChatLogId. The back callback is tied to
     * this lifecycle and is removed on destroy.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        parseIntent()
        setContentView(binding.root)
        viewModel.cancelNotification()
        onBackPressedDispatcher.addCallback(this, onBackPressedCallback)
        initView()
        initAdapter()
        observeViewModel()
        observeLayerViewModel()
        observeSearchViewModel()
        observeBackupViewModel()
        initChatRoomData()
        initSettingLayoutListener()
        viewModel.init()
    }

    override fun onCreateOptionsMenu(menu: Menu) = menuInflater.inflate(R.menu.chat_room_setting_menu, menu).run { true }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                Tracker.track(ChatRoomBackClickEvent)
                if (!onBackClicked()) {
                    finish()
                }
                return true
            }
            R.id.home -> return true
            R.id.search -> {
                Tracker.track(ChatRoomSearchClickEvent)
                viewModel.changeToolbarMode()
                return true
            }
            R.id.setting -> {
                Tracker.track(ChatRoomMenuClickEvent)
                inputBoxController.hideKeyPanel()
                if (binding.chatRoomDrawerLayout.isDrawerOpen(Gravity.END)) {
                    binding.chatRoomDrawerLayout.closeDrawer(Gravity.END)
                } else {
                    binding.chatRoomDrawerLayout.openDrawer(Gravity.END)
                }
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Clears the shared target id so a later screen does not inherit it.
     */
    override fun onDestroy() {
        super.onDestroy()
        ChatRoomAudioManager.onDestory()
        ChatLogSearchHelper.targetChatLogId = null
        viewModel.clearStompController()
        viewModel.processRemainedMark()
    }

    override fun onPause() {
        super.onPause()
        // The draft is saved on every pause so it can be restored by loadWritingMessage.
        viewModel.setWritingMessage(inputBoxController.writingMessage)
        isPaused = true

        ChatRoomAudioManager.stopAudio()
    }

    /**
     * Last-seen is fetched again only when returning from a pause while STOMP is connected.
     * isPaused is then reset.
     */
    override fun onResume() {
        super.onResume()

        viewModel.restartChatServiceAndSubscribe()

        if (isPaused && viewModel.getStompState().value is StompState.Connected) {
            viewModel.getUserLastSeenLogId()
        }
        isPaused = false

        viewModel.reloadProfileConsult()
    }

    companion object {
        const val EXTRA_ASSIGNEE_EMAIL = "EXTRA_ASSIGNEE_EMAIL"
        const val EXTRA_ASSIGNEE_NAME = "EXTRA_ASSIGNEE_NAME"
        const val REQ_CODE_PERMISSON_IMAGE_PICKER = 101
    }
}
