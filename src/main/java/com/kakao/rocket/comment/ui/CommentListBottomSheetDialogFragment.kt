/*
 * Shows a post's comment thread in a bottom sheet dialog: a Compose list driven by the
 * activity-scoped CommentListViewModel, with an input bar attached below it. Setup runs only once
 * the sheet signals that its item has been created. It reads the launch arguments, reloads
 * comments, inflates the content and input views and starts collecting input state. Taps on the
 * input bar open a separate input sheet, and its results and the more-menu results come back
 * through child fragment result listeners. The list's visible height is recomputed as the sheet
 * slides or its layouts change, and is handed to Compose through a shared int state.
 */
package com.kakao.rocket.comment.ui

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.doOnPreDraw
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.kakao.rocket.comment.CommentListViewModel
import com.kakao.rocket.comment.RocketCommentCallbacks
import com.kakao.rocket.comment.RocketLoadMoreOrCollapseCallbacks
import com.kakao.rocket.comment.RocketSubCommentCallbacks
import com.kakao.rocket.comment.model.CommentErrorPresentation
import com.kakao.rocket.comment.model.CommentReplyMode
import com.kakao.rocket.util.isGentleClick
import com.kakao.rocket.core.designsystem.widget.SquircleImageView
import com.kakao.rocket.databinding.FragmentCommentListBottomSheetBinding
import com.kakao.rocket.databinding.IncludeCommentReplyContainerBinding
import com.kakao.rocket.databinding.LayoutCommentInputContainerBinding
import com.kakao.rocket.designsystem.compose.theme.TalkTheme
import com.kakao.rocket.manager.BizSpaceManager
import com.kakao.rocket.manager.ProfileManager
import com.kakao.rocket.R
import com.kakao.rocket.tracker.channelProviderId
import com.kakao.rocket.tracker.PostDetailBottomSheetCommentLikeClickEvent
import com.kakao.rocket.tracker.PostDetailBottomSheetCommentReplyWriteClickEvent
import com.kakao.rocket.tracker.PostDetailBottomSheetCommentRepliesExpandClickEvent
import com.kakao.rocket.tracker.PostDetailBottomSheetCommentsCloseEvent
import com.kakao.rocket.tracker.PostDetailBottomSheetCommentClickEvent
import com.kakao.rocket.tracker.PostDetailBottomSheetPage
import com.kakao.rocket.tracker.PostDetailCommentWrite
import com.kakao.rocket.tracker.Tracker
import com.kakao.rocket.ui.comment.ui.CommentBaseUiModel
import com.kakao.rocket.ui.comment.ui.CommentCallbacks
import com.kakao.rocket.ui.comment.ui.LoadMoreOrCollapseCallbacks
import com.kakao.rocket.ui.comment.ui.SubCommentCallbacks
import com.kakao.rocket.ui.comment.util.SocialFormattingUtils
import com.kakao.rocket.util.MetricsUtils
import com.kakao.rocket.util.RocketDialogUtils
import com.kakao.tiara.data.Meta
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

@AndroidEntryPoint
class CommentListBottomSheetDialogFragment : Hilt_CommentListBottomSheetDialogFragment() {

    /**
     * Argument keys shared by newInstance, which writes them, and by onViewCreatedInternal and
     * initBottomSheetHeaderContainer, which read them back.
     */
    companion object {
        private const val ARG_FOCUS_COMMENT_ID = "arg_focus_comment_id"
        private const val ARG_REPLY_TO_COMMENT_ID = "arg_reply_to_comment_id"
        private const val ARG_EXPAND_REPLIES_COMMENT_ID = "arg_expand_replies_comment_id"
        private const val ARG_INITIAL_COMMENT_COUNT = "arg_initial_comment_count"
        private const val ARG_AUTO_OPEN_INPUT = "arg_auto_open_input"

        /**
         * @param focusCommentId 하이라이트할 댓글 ID
         * @param replyToCommentId 답글 대상 댓글 ID
         * @param expandRepliesCommentId 대댓글을 확장할 댓글 ID
         * @param initialCommentCount 초기 총 댓글 수
         * @param autoOpenInput 입력창 키보드를 자동으로 열지 여부
         */
        fun newInstance(
            focusCommentId: String? = null,
            replyToCommentId: String? = null,
            expandRepliesCommentId: String? = null,
            initialCommentCount: Int = 0,
            autoOpenInput: Boolean = false,
        ): CommentListBottomSheetDialogFragment {
            // Null ids are left out of the bundle, so on read getString returns null and the
            // matching behaviour is skipped. The count and the auto-open flag are always written.
            return CommentListBottomSheetDialogFragment().apply {
                arguments = Bundle().apply {
                    focusCommentId?.let { putString(ARG_FOCUS_COMMENT_ID, it) }
                    replyToCommentId?.let { putString(ARG_REPLY_TO_COMMENT_ID, it) }
                    expandRepliesCommentId?.let { putString(ARG_EXPAND_REPLIES_COMMENT_ID, it) }
                    putInt(ARG_INITIAL_COMMENT_COUNT, initialCommentCount)
                    putBoolean(ARG_AUTO_OPEN_INPUT, autoOpenInput)
                }
            }
        }
    }

    /**
     * These bindings are created during the deferred setup and stay null before it. Callers use
     * safe calls so an early callback does nothing.
     */
    internal var contentBinding: FragmentCommentListBottomSheetBinding? = null
    internal var inputBinding: LayoutCommentInputContainerBinding? = null
    private var replyBinding: IncludeCommentReplyContainerBinding? = null

    /**
     * The view model is scoped to the activity, so its reply mode and highlight outlive this sheet
     * unless cleared. onDismiss clears them for that reason.
     */
    internal val viewModel: CommentListViewModel by activityViewModels()

    /**
     * Fraction of the display height, without insets, used for the peek height. For example, a
     * 2000 px display gives a 1360 px peek.
     */
    private val COMMENT_SHEET_RATIO = 0.68f

    /**
     * Computed lazily on first access. Without an attached activity it falls back to the peek
     * dimension resource.
     */
    override val bottomSheetPeekHeight: Int by lazy {
        val activity = activity
        if (activity != null) {
            val displayHeight = MetricsUtils.getDisplayHeightExceptInsets(activity)
            (displayHeight * COMMENT_SHEET_RATIO).toInt()
        } else {
            resources.getDimensionPixelSize(R.dimen.td_bottom_sheet_height_peek)
        }
    }

    // Compose가 값 변경을 즉시 감지하도록 mutableIntStateOf 사용
    private val commentListVisibleHeight = androidx.compose.runtime.mutableIntStateOf(0)

    /**
     * Each layout change of the input container waits for the next pre-draw before recomputing, so
     * the input height read in updateCommentListHeight is the one just laid out.
     */
    private val inputLayoutListener = View.OnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
        inputBinding?.root?.let { root ->
            root.doOnPreDraw {
                updateCommentListHeight()
            }
        }
    }

    /**
     * The real setup is not run here. It is handed to onFragmentItemCreated as a lambda, so it
     * runs only when that callback fires.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onFragmentItemCreated = {
            onViewCreatedInternal()
        }
    }

    private fun onViewCreatedInternal() {
        // Ids are passed as strings. Focus and expand ids that do not parse as Long become null
        // and are treated as absent.
        val focusCommentId = arguments?.getString(ARG_FOCUS_COMMENT_ID)?.toLongOrNull()
        val replyToCommentId = arguments?.getString(ARG_REPLY_TO_COMMENT_ID)
        val expandRepliesCommentId = arguments?.getString(ARG_EXPAND_REPLIES_COMMENT_ID)?.toLongOrNull()
        val initialCommentCount = arguments?.getInt(ARG_INITIAL_COMMENT_COUNT, 0) ?: 0
        val autoOpenInput = arguments?.getBoolean(ARG_AUTO_OPEN_INPUT, false) ?: false

        Tracker.track(
            PostDetailBottomSheetPage,
            Meta.Builder()
                .id(viewModel.postId.toString())
                .type("소식")
                .providerType("채널")
                .channelProviderId(viewModel.profileId.toString())
                .build()
        )

        // Seeds the total with the caller's count before the reload.
        viewModel.initializeTotalCount(initialCommentCount)

        // focusCommentId가 null이면 기존 하이라이트 초기화
        if (focusCommentId == null) {
            // Without a focus id, a highlight left in the shared view model from an earlier
            // opening would otherwise show on the reloaded list.
            viewModel.clearPersistentHighlight()
        }

        // The reload takes the focus id (possibly null), so the list can be loaded with that
        // comment in focus.
        viewModel.reloadComments(focusCommentId)

        val bottomSheetDialog = dialog as? BottomSheetDialog
        bottomSheetDialog?.setDismissWithAnimation(true)

        // Inflated with an inflater from the context rather than into a parent.
        // initializeBottomSheet then hands its root to attachContentContainer.
        contentBinding = FragmentCommentListBottomSheetBinding.inflate(
            android.view.LayoutInflater.from(requireContext())
        )
        // The binding was assigned on the line above, so the non-null assertion cannot fail here.
        initializeViews(contentBinding!!)
        collectUiState()
        setupFragmentResultListener()

        // ComposeView 콘텐츠 설정
        contentBinding?.composeView?.setContent {
            // All three callback sets and the height state are created once per setContent call.
            // The Compose list reads the height state to size itself.
            TalkTheme {
                CommentListScreen(
                    viewModel,
                    createCommentCallbacks(),
                    createSubCommentCallbacks(),
                    createLoadMoreOrCollapseCallbacks(),
                    commentListVisibleHeight,
                )
            }
        }

        // attachInputView both inflates the input bar and wires it, so inputBinding and
        // replyBinding exist only after this call.
        attachBottomView {
            attachInputView()
        }

        // Registered after the input view is attached, so the first height pass can include the
        // input bar's height.
        initializeCommentListHeightObserver()

        // The assigned lambda calls the private onSlideAnimationEnd of this class, which defers a
        // height recompute to the next pre-draw.
        onSlideAnimationEnd = {
            onSlideAnimationEnd()
        }

        // Reply mode needs the target comment's nickname and text, so it waits for loaded data
        // (see enterReplyModeWhenLoaded).
        if (replyToCommentId != null) {
            enterReplyModeWhenLoaded(replyToCommentId)
        }

        if (expandRepliesCommentId != null) {
            viewLifecycleOwner.lifecycleScope.launch {
                // Waits at most 5000 ms for the loaded state. On timeout, withTimeoutOrNull yields
                // null and the coroutine ends without expanding replies.
                withTimeoutOrNull(5000) { awaitLoadedState() } ?: return@launch
                viewModel.loadSubComments(expandRepliesCommentId)
            }
        }

        // 입력창이 즉시 열려야 하는 경우
        // replyToCommentId와 함께 사용되면 replyToCommentId가 우선
        if (autoOpenInput && replyToCommentId == null) {
            // Only when no reply target was given. A reply target takes precedence, so
            // autoOpenInput is ignored in that case.
            viewModel.showKeyboardForInput()
        }
    }

    /**
     * The reply container binding is bound to the same root as the input bar, so both bindings
     * address views in one inflated layout.
     */
    private fun attachInputView(): View {
        val binding = LayoutCommentInputContainerBinding.inflate(layoutInflater)
        inputBinding = binding
        replyBinding = IncludeCommentReplyContainerBinding.bind(binding.root)

        initializeInputViews(binding)
        // Registers inputLayoutListener, so later size changes of the input bar, for example when
        // the reply container appears, resize the list.
        binding.root.addOnLayoutChangeListener(inputLayoutListener)
        return binding.root
    }

    private fun onSlideAnimationEnd() {
        contentBinding?.root?.doOnPreDraw {
            updateCommentListHeight()
        }
    }

    /**
     * A non-null reply mode selects the reply hint. Otherwise the normal write hint is used.
     */
    internal fun updatePlaceholderText(replyMode: CommentReplyMode?) {
        val hint = if (replyMode != null) {
            getString(R.string.social_comment_reply_hint)
        } else {
            getString(R.string.social_comment_write_hint)
        }
        inputBinding?.commentInputBox?.setHint(hint)
    }

    /**
     * Returns early if the input view has not been attached yet. Hiding uses GONE so the container
     * takes no space and the input bar shrinks.
     */
    internal fun updateReplyContainer(replyMode: CommentReplyMode?) {
        val binding = replyBinding ?: return

        if (replyMode != null) {
            binding.replyContainer.visibility = View.VISIBLE
            binding.replyNickname.text = getString(
                R.string.social_comment_reply_to_nickname,
                replyMode.parentNickname
            )
            binding.replyContent.text = replyMode.parentContent
        } else {
            binding.replyContainer.visibility = View.GONE
        }
    }

    /**
     * Visible height is the display height minus the sheet's current top. Header, handle and input
     * heights are then taken off. Example: display 2000, top 640, header 100, handle 40, input 160
     * gives 2000 − 640 − 100 − 40 − 160 = 1060.
     */
    internal fun updateCommentListHeight() {
        val bottomSheetLayout = getBottomSheetLayout()
        val sheetTop = bottomSheetLayout?.top ?: 0
        
        val activity = activity
        // With no activity the display height is 0, so the result is not positive and the previous
        // value is kept.
        val displayHeight = if (activity != null) {
            MetricsUtils.getDisplayHeightExceptInsets(activity)
        } else {
            0
        }
        
        val visibleHeight = displayHeight - sheetTop
        val inputHeight = inputBinding?.root?.height ?: 0
        val headerHeight = this.headerHeight
        val handleHeight = this.handleHeight
        val listHeight = visibleHeight - headerHeight - handleHeight - inputHeight
        
        // Results of zero or less, for example before layout when heights are still 0, are
        // dropped, so Compose never gets a non-positive height.
        if (listHeight > 0) {
            commentListVisibleHeight.intValue = listHeight
        }
    }

    /**
     * Collection runs only while the view is at least STARTED and restarts when it returns there.
     * Each emission refreshes both the hint and the reply container from the same reply mode.
     */
    private fun collectUiState() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.inputUiState.collect { inputUiState ->
                    updatePlaceholderText(inputUiState.replyMode)
                    updateReplyContainer(inputUiState.replyMode)
                }
            }
        }
    }

    /**
     * Looks up the Material sheet container by its library id. Returns null if the dialog is not a
     * BottomSheetDialog.
     */
    private fun getBottomSheetLayout(): FrameLayout? {
        return (dialog as? BottomSheetDialog)?.findViewById(
            R.id.design_bottom_sheet
        )
    }

    /**
     * A count of zero or less hides the count label instead of showing a 0. Positive counts are
     * formatted through SocialFormattingUtils.
     */
    private fun initBottomSheetHeaderContainer() {
        val a11yTitle = getString(R.string.social_a11y_comment_menu)
        setTitle(a11yTitle)

        val initialCommentCount = arguments?.getInt(ARG_INITIAL_COMMENT_COUNT, 0) ?: 0
        if (initialCommentCount > 0) {
            setTitleCount(SocialFormattingUtils.formatCount(initialCommentCount.toLong()))
        } else {
            setTitleCountVisibility(false)
        }
        setHeaderContainerVisibility(true)
    }

    private fun initializeBottomSheet(commentListBinding: FragmentCommentListBottomSheetBinding) {
        attachContentContainer(commentListBinding.root)
        initBottomSheetHeaderContainer()
    }

    /**
     * In Material's BottomSheetBehavior, slideOffset runs from −1 (hidden) through 0 (collapsed)
     * to 1 (expanded). Only non-negative offsets, from collapsed upward, trigger a recompute.
     */
    private fun initializeCommentListHeightObserver() {
        bottomSheetBehavior?.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {}
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                if (slideOffset >= 0) {
                    updateCommentListHeight()
                }
            }
        })

        // 레이아웃이 끝난 뒤 높이를 한 번 더 계산
        getBottomSheetLayout()?.post {
            // Posting defers this pass until after the current layout, so the sheet's top and the
            // heights hold real values.
            updateCommentListHeight()
        }
    }

    private fun initializeViews(commentListBinding: FragmentCommentListBottomSheetBinding) {
        initializeBottomSheet(commentListBinding)
    }

    /**
     * Send stays disabled at first. The inline box blocks direct typing, so a tap (throttled by
     * isGentleClick) opens the full input sheet instead.
     */
    private fun initializeInputViews(inputBinding: LayoutCommentInputContainerBinding) {
        inputBinding.commentInputBox.setProfileImage(ProfileManager.currentProfileThumbImg)
        inputBinding.commentInputBox.setSendButtonEnabled(false)

        inputBinding.commentInputBox.setOnSendClickListener { text ->
            onSendComment(inputBinding, text)
        }

        inputBinding.commentInputBox.blockInput {
            if (isGentleClick()) {
                openCommentInputBottomSheet()
            }
        }

        replyBinding?.clearReplyButton?.setOnClickListener {
            viewModel.clearReplyMode()
        }
    }

    /**
     * The reply mode is read from the view model at send time, so the comment goes to whatever
     * target is current. Reply mode is cleared after the write is requested.
     */
    private fun onSendComment(binding: LayoutCommentInputContainerBinding, text: String) {
        Tracker.track(PostDetailCommentWrite)
        // ViewModel의 inputUiState에 있는 replyMode 사용
        viewModel.writeComment(text, viewModel.inputUiState.value.replyMode)
        binding.commentInputBox.clearText()
        binding.commentInputBox.setSendButtonEnabled(false)
        viewModel.clearReplyMode()
    }

    /**
     * The tag check keeps a second input sheet from stacking if one is already shown.
     */
    internal fun openCommentInputBottomSheet() {
        val tag = "CommentInputBottomSheetFragment"
        if (childFragmentManager.findFragmentByTag(tag) != null) return

        // A sanctioned channel profile cannot write: reply mode is dropped and a message dialog is
        // shown instead of the input sheet.
        if (BizSpaceManager.isChannelProfileSanctioned()) {
            viewModel.clearReplyMode()
            com.kakao.rocket.util.RocketDialogUtils.showDialog(requireContext(), R.string.comment_write_forbid_message)
            return
        }

        // The sheet is expanded before the input sheet opens. The current reply mode and draft
        // text are then passed on so the input sheet can start from them.
        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
        
        // ViewModel의 상태를 BottomSheet로 전달
        val currentReplyMode = viewModel.inputUiState.value.replyMode
        val currentText = inputBinding?.commentInputBox?.getText() ?: ""
        
        CommentInputBottomSheetFragment.newInstance(currentReplyMode, currentText)
            .show(childFragmentManager, tag)
    }

    /**
     * Both listeners are tied to the view lifecycle, so results are delivered only while the view
     * is alive. The request keys must match the ones the child sheets use when setting results.
     */
    private fun setupFragmentResultListener() {
        childFragmentManager.setFragmentResultListener(
            "comment_input_request",
            viewLifecycleOwner
        ) { _, bundle ->
            val text = bundle.getString("input_text") ?: ""
            // The input sheet returns its draft text. Blank text clears the inline box, and send
            // is enabled only when the text is non-blank.
            val replyModeCleared = bundle.getBoolean("reply_mode_cleared", false)
            if (text.isBlank()) inputBinding?.commentInputBox?.clearText() else inputBinding?.commentInputBox?.setText(text)
            inputBinding?.commentInputBox?.setSendButtonEnabled(text.isNotBlank())
            
            if (replyModeCleared) {
                viewModel.clearReplyMode()
            }

            // 에러 메시지 처리
            val alertMessage = bundle.getString("dismiss_alert_message")
            // An alert is shown only when a message is present. The lambda passed with it closes
            // this sheet using dismissAllowingStateLoss.
            val shouldDismissParent = bundle.getBoolean("dismiss_alert_need_close", false)
            if (alertMessage != null) {
                showCommentErrorPresentation(
                    requireContext(),
                    CommentErrorPresentation.Alert(alertMessage, R.string.comment_load_fail, shouldDismissParent)
                ) {
                    dismissAllowingStateLoss()
                }
            }
        }

        childFragmentManager.setFragmentResultListener(
            "comment_more_request",
            viewLifecycleOwner
        ) { _, bundle ->
            val deleteCommentId = bundle.getString("comment_to_delete")
            // Each key carries a comment id for one action. Usually at most one is set.
            val pinCommentId = bundle.getString("comment_to_pin")
            val unpinCommentId = bundle.getString("comment_to_unpin")
            val blockCommentId = bundle.getString("comment_to_block")
            val unblockCommentId = bundle.getString("comment_to_unblock")
            val revealBlockedCommentId = bundle.getString("comment_to_reveal_blocked")
            // 전달된 액션 요청 중 첫 번째 하나만 처리
            when {
                // Branches are checked in order: delete, pin, unpin, block, unblock, reveal. Only
                // the first non-null id is acted on. Pin and unpin ids that do not parse as Long
                // are dropped.
                deleteCommentId != null -> confirmDeleteComment(deleteCommentId)
                pinCommentId != null -> pinCommentId.toLongOrNull()?.let { id -> viewModel.pinComment(id) }
                unpinCommentId != null -> unpinCommentId.toLongOrNull()?.let { id -> viewModel.unpinComment(id) }
                blockCommentId != null -> confirmBlockComment(blockCommentId)
                unblockCommentId != null -> confirmUnblockComment(unblockCommentId)
                revealBlockedCommentId != null -> confirmRevealBlockedComment(revealBlockedCommentId)
            }
        }
    }

    /**
     * Top-level comments are searched first. Sub-comments are searched only on a miss. The last
     * argument passed to CommentMoreContainerFragment is true exactly when the id was not a
     * top-level comment.
     */
    private fun showCommentMoreMenu(commentId: String) {
        Tracker.track(PostDetailBottomSheetCommentClickEvent(commentId, viewModel.profileId))
        val commentUiModel = viewModel.findCommentUiModel(commentId)
        val subCommentUiModel = if (commentUiModel == null) viewModel.findSubCommentUiModel(commentId) else null
        val status = commentUiModel?.status ?: subCommentUiModel?.status
        // Statuses D, L and T open no menu. A status that is not found is null, which is not in
        // the list, so the menu still opens.
        if (status in listOf("D", "L", "T")) return

        val isBlocked = status == "B"
        // Only a blocked comment (status "B") can count as revealed. The check uses the view
        // model's set of revealed ids.
        val isRevealed = isBlocked && viewModel.commentListState.revealedBlockedCommentIds.contains(commentId)
        CommentMoreContainerFragment.newInstance(
            commentId,
            viewModel.postId.toInt(),
            viewModel.profileId,
            commentUiModel?.isPinned ?: false,
            isBlocked,
            commentUiModel?.isCreator ?: (subCommentUiModel?.isCreator ?: false),
            isRevealed,
            commentUiModel == null
        ).show(childFragmentManager, "CommentMoreContainerFragment")
    }

    /**
     * The hidden-profile placeholder replaces the default one. An empty or missing URL sets the
     * resource directly without a Glide load, and Glide uses the same placeholder on error.
     */
    private fun bindProfileImage(commentId: String, imageView: SquircleImageView) {
        val commentUiModel = viewModel.displayItems.value
            .filterIsInstance<CommentBaseUiModel.CommentUiModel>()
            .firstOrNull { it.commentId == commentId }
        
        // 프로필 숨김 시 default_hidden_profile_image 사용
        val placeholderResId = when {
            commentUiModel?.isHiddenProfile == true -> R.drawable.default_hidden_profile_image
            else -> R.drawable.img_default_profile
        }
        val imageUrl = commentUiModel?.profileImageUrl
        
        // imageUrl이 비어 있으면 직접 리소스로 설정
        if (imageUrl.isNullOrEmpty()) {
            imageView.setImageResource(placeholderResId)
            return
        }
        
        Glide.with(imageView).load(imageUrl)
            .placeholder(placeholderResId).error(placeholderResId).centerCrop().into(imageView)
    }

    /**
     * Same rules as bindProfileImage, but the lookup runs over sub-comment items in displayItems.
     */
    private fun bindSubCommentProfileImage(commentId: String, imageView: SquircleImageView) {
        val subCommentUiModel = viewModel.displayItems.value
            .filterIsInstance<CommentBaseUiModel.SubCommentUiModel>()
            .firstOrNull { it.commentId == commentId }
        
        // 프로필 숨김 시 default_hidden_profile_image 사용
        val placeholderResId = when {
            subCommentUiModel?.isHiddenProfile == true -> R.drawable.default_hidden_profile_image
            else -> R.drawable.img_default_profile
        }
        val imageUrl = subCommentUiModel?.profileImageUrl
        
        // imageUrl이 비어 있으면 직접 리소스로 설정
        if (imageUrl.isNullOrEmpty()) {
            imageView.setImageResource(placeholderResId)
            return
        }
        
        Glide.with(imageView).load(imageUrl)
            .placeholder(placeholderResId).error(placeholderResId).centerCrop().into(imageView)
    }

    private fun createCommentCallbacks(): CommentCallbacks {
        return RocketCommentCallbacks(
            { commentId -> onLikeClicked(commentId) },
            { commentId -> onReplyClicked(commentId) },
            { commentId -> onLoadSubComments(commentId) },
            { commentId -> onLikeCountClicked(commentId) },
            { commentId -> showCommentMoreMenu(commentId) },
            { commentId, imageView -> bindProfileImage(commentId, imageView) },
        )
    }

    /**
     * Sub-comment callbacks also receive a parent id. Only the reply callback uses it, because the
     * reply target needs the parent.
     */
    private fun createSubCommentCallbacks(): SubCommentCallbacks {
        return RocketSubCommentCallbacks(
            { commentId, _ -> onSubLikeClicked(commentId) },
            { commentId, parentCommentId -> onSubReplyClicked(commentId, parentCommentId) },
            { commentId, _ -> onSubLikeCountClicked(commentId) },
            { commentId, _ -> onSubMoreClicked(commentId) },
            { commentId, _, imageView ->
                bindSubCommentProfileImage(commentId, imageView)
            },
        )
    }

    /**
     * The like state of the found model decides the toggle. A comment that is not found is liked.
     * Only a like is tracked, never an unlike.
     */
    private fun onLikeClicked(commentId: String) {
        val commentUiModel = viewModel.findCommentUiModel(commentId)
        if (commentUiModel?.isLiked == true) {
            viewModel.unlikeComment(commentId)
        } else {
            Tracker.track(PostDetailBottomSheetCommentLikeClickEvent(commentId, viewModel.profileId))
            viewModel.likeComment(commentId)
        }
    }

    /**
     * The click is tracked before the lookup, so it is counted even when the comment is not found.
     * A top-level reply uses the comment id as both parent and target.
     */
    private fun onReplyClicked(commentId: String) {
        Tracker.track(PostDetailBottomSheetCommentReplyWriteClickEvent(commentId, viewModel.profileId))
        val commentUiModel = viewModel.findCommentUiModel(commentId) ?: return
        viewModel.setReplyMode(CommentReplyMode(commentId, commentId, commentUiModel.nickname, commentUiModel.content?.text ?: ""))
    }

    private fun onLoadSubComments(commentId: String) {
        Tracker.track(PostDetailBottomSheetCommentRepliesExpandClickEvent(commentId, viewModel.profileId))
        commentId.toLongOrNull()?.let { viewModel.loadSubComments(it) }
    }

    /**
     * A tap on the like count only adds a like: blocked comments and comments the user already
     * liked are ignored, and it never unlikes.
     */
    private fun onLikeCountClicked(commentId: String) {
        val commentUiModel = viewModel.findCommentUiModel(commentId)
        val status = commentUiModel?.status
        if (status == "B" || commentUiModel?.isLiked == true) return
        viewModel.likeComment(commentId)
    }

    /**
     * A sub-comment that is not found in displayItems is liked.
     */
    private fun onSubLikeClicked(commentId: String) {
        val subCommentUiModel = viewModel.displayItems.value
            .filterIsInstance<CommentBaseUiModel.SubCommentUiModel>()
            .firstOrNull { it.commentId == commentId }

        if (subCommentUiModel?.isLiked == true) {
            viewModel.unlikeComment(commentId)
        } else {
            viewModel.likeComment(commentId)
        }
    }

    private fun onSubReplyClicked(subCommentId: String, parentCommentId: String) {
        val subCommentUiModel = viewModel.findSubCommentUiModel(subCommentId) ?: return
        val content = subCommentUiModel.content
        // 첫 번째 스타일 구간 이후의 텍스트만 사용
        val replyText = if (!content?.spanStyles.isNullOrEmpty()) {
            val firstSpan = content?.spanStyles?.firstOrNull()
            val selectionEnd = firstSpan?.end ?: 0
            val contentText = content?.text ?: ""
            if (selectionEnd > 0 && selectionEnd < contentText.length) {
                contentText.substring(selectionEnd).trimStart()
            } else {
                contentText
            }
        } else {
            content?.text ?: ""
        }
        viewModel.setReplyMode(CommentReplyMode(parentCommentId, subCommentId, subCommentUiModel.nickname, replyText))
    }

    /**
     * Same rule as onLikeCountClicked, but looked up among sub-comments in displayItems.
     */
    private fun onSubLikeCountClicked(commentId: String) {
        val subCommentUiModel = viewModel.displayItems.value
            .filterIsInstance<CommentBaseUiModel.SubCommentUiModel>()
            .firstOrNull { it.commentId == commentId }

        if (subCommentUiModel?.status == "B" || subCommentUiModel?.isLiked == true) {
            return
        }
        viewModel.likeComment(commentId)
    }

    /**
     * Filters statuses D, L and T here as well. showCommentMoreMenu repeats the check with its own
     * lookup.
     */
    private fun onSubMoreClicked(commentId: String) {
        val subCommentUiModel = viewModel.displayItems.value
            .filterIsInstance<CommentBaseUiModel.SubCommentUiModel>()
            .firstOrNull { it.commentId == commentId }

        val status = subCommentUiModel?.status
        if (status in listOf("D", "L", "T")) return

        showCommentMoreMenu(commentId)
    }

    /**
     * Parent ids that do not parse as Long are ignored, so no load or collapse is sent.
     */
    private fun createLoadMoreOrCollapseCallbacks(): LoadMoreOrCollapseCallbacks {
        return RocketLoadMoreOrCollapseCallbacks(
            { parentCommentId ->
                parentCommentId.toLongOrNull()?.let { viewModel.loadMoreSubComments(it) }
            },
            { parentCommentId ->
                parentCommentId.toLongOrNull()?.let { viewModel.collapseSubComments(it) }
            },
        )
    }

    /**
     * Waits at most 5000 ms for the loaded state, then quits on timeout, when commenting is not
     * allowed, or when the target is not a loaded top-level comment.
     */
    private fun enterReplyModeWhenLoaded(targetCommentId: String) {
        viewLifecycleOwner.lifecycleScope.launch {
            val loaded = withTimeoutOrNull(5000) {
                awaitLoadedState()
            } ?: return@launch

            if (viewModel.commentListState.commentNotAllowed) return@launch

            viewModel.findCommentUiModel(targetCommentId)?.let { commentUiModel ->
                viewModel.setReplyMode(CommentReplyMode(targetCommentId, targetCommentId, commentUiModel.nickname, commentUiModel.content?.text ?: ""))
            }
        }
    }

    /**
     * The confirmation text comes from the view model for this specific comment. Deletion runs
     * only through the ok action.
     */
    private fun confirmDeleteComment(commentId: String) {
        RocketDialogUtils.showTwoButtonDialog(
            requireContext(),
            viewModel.getDeleteConfirmMessageRes(commentId),
            ok = { viewModel.deleteComment(commentId) }
        )
    }

    /**
     * Each of the three block-related confirmations calls its view model action only through the
     * dialog's callback.
     */
    private fun confirmBlockComment(commentId: String) {
        RocketDialogUtils.showTwoButtonDialog(
            requireContext(),
            R.string.confirm_block_comment,
            R.string.confirm_block_comment_title,
            { viewModel.blockComment(commentId) }
        )
    }

    private fun confirmUnblockComment(commentId: String) {
        RocketDialogUtils.showTwoButtonDialog(
            requireContext(),
            R.string.confirm_cancel_blocked_comment,
            R.string.confirm_unblock_comment_title,
            { viewModel.unblockComment(commentId) }
        )
    }

    private fun confirmRevealBlockedComment(commentId: String) {
        RocketDialogUtils.showTwoButtonDialog(
            requireContext(),
            R.string.confirm_reveal_blocked_comment,
            R.string.confirm_reveal_blocked_comment_title,
            { viewModel.revealBlockedComment(commentId) }
        )
    }

    /**
     * The close event is tracked before super.onDismiss. Afterwards the shared view model's reply
     * mode and highlight are reset so a later opening starts clean.
     */
    override fun onDismiss(dialog: DialogInterface) {
        Tracker.track(
            PostDetailBottomSheetCommentsCloseEvent(viewModel.postId.toString(), viewModel.profileId)
        )
        super.onDismiss(dialog)
        viewModel.clearReplyMode()
        viewModel.clearPersistentHighlight()
    }
}
