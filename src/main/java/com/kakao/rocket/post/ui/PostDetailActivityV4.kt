/*
 * Shows one published post and its comments on a Compose screen, using one view model for the post
 * and one for the comment list. The companion's intent builders store a profile id, a post id, an
 * optional serialized post and optional comment or reply flags, and toViewModel reads them back to
 * build the post view model. Events from PostDetailScreen pass through handleEvent and become view
 * model calls, confirmation dialogs, navigation or a comment bottom sheet. Actions picked in the
 * comment "more" fragment come back through a fragment result listener. EventBus carries post
 * changes both ways while the activity is started, and events tagged with TAG are ignored so its
 * own broadcasts do not loop back.
 */
package com.kakao.rocket.post.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem

import androidx.activity.SystemBarStyle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.core.view.MenuItemCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.kakao.rocket.R
import com.kakao.rocket.comment.CommentListViewModel
import com.kakao.rocket.comment.model.CommentUiEvent
import com.kakao.rocket.comment.ui.CommentListBottomSheetDialogFragment
import com.kakao.rocket.comment.ui.CommentMoreContainerFragment
import com.kakao.rocket.comment.ui.showCommentErrorPresentation
import com.kakao.rocket.core.extension.launchWithLifecycle
import com.kakao.rocket.event.PostDataChangedEvent
import com.kakao.rocket.extension.trackPageOnStartToResume
import com.kakao.rocket.model.Image
import com.kakao.rocket.model.Link
import com.kakao.rocket.model.NotificationMsgType
import com.kakao.rocket.model.PublishedPost
import com.kakao.rocket.tracker.PostDetailBackClick
import com.kakao.rocket.tracker.PostDetailCommentWrite
import com.kakao.rocket.tracker.PostDetailDeleteClick
import com.kakao.rocket.tracker.PostDetailEditClick
import com.kakao.rocket.tracker.PostDetailPage
import com.kakao.rocket.tracker.PostDetailPinClick
import com.kakao.rocket.tracker.PostDetailShareClick
import com.kakao.rocket.tracker.PostDetailStatClick
import com.kakao.rocket.tracker.PostDetailViewAllCommentsClick
import com.kakao.rocket.tracker.Tracker
import com.kakao.rocket.tracker.channelProviderId
import com.kakao.rocket.ui.actionProvider.ShareActionProvider
import com.kakao.rocket.ui.activity.BaseActivity
import com.kakao.rocket.v3.ui.base.plusViewModels
import com.kakao.rocket.ui.activity.PostStatisticsActivity
import com.kakao.rocket.ui.activity.PostWriteActivity
import com.kakao.rocket.ui.layout.CardViewObject
import com.kakao.rocket.ui.layout.DraftPostContentLayout
import com.kakao.rocket.ui.model.UiState
import com.kakao.rocket.ui.preview.PreviewActivity
import com.kakao.rocket.util.LinkOpener
import com.kakao.rocket.util.RocketDialogUtils
import com.kakao.rocket.util.toast
import com.kakao.rocket.v4.collectAsStateWithLifecycle
import com.kakao.tiara.data.Meta

import dagger.hilt.android.AndroidEntryPoint

import kotlinx.coroutines.CoroutineScope

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Hilt supplies this activity's dependencies, and both view models come from plusViewModels.
 */
@AndroidEntryPoint
class PostDetailActivityV4 : Hilt_PostDetailActivityV4() {

    companion object {
        /**
         * Sent as the sender id of every PostDataChangedEvent posted here, so the
         * PostDataChangedEvent handler can skip it. Every instance of this class shares the value,
         * so it also skips events from another open detail screen.
         */
        private val TAG: String = PostDetailActivityV4::class.java.simpleName

        private const val EXTRA_PROFILE_ID = "extra.profile.id"
        private const val EXTRA_POST_ID = "extra.post.id"
        private const val EXTRA_POST = "extra.post"
        private const val EXTRA_OPEN_REPLY_MODE = "extra.open.reply.mode"
        private const val EXTRA_COMMENT_ID = "extra.comment.id"
        private const val EXTRA_MEDIA_POSITION = "extra.media.position"
        /**
         * Public so other code can set it. onCreate maps it with NotificationMsgType.fromValue,
         * and any non-null result makes the comment sheet open automatically.
         */
        const val EXTRA_MSG_TYPE = "extra.msg.type"

        /**
         * Carries no extras, so toViewModel falls back to profile id -1, post id 0 and no
         * preloaded post.
         */
        fun getIntent(context: Context): Intent =
            Intent(context, PostDetailActivityV4::class.java)

        fun getIntent(
            context: Context,
            profileId: Long,
            postId: Long,
            commentId: Long? = null,
            openReplyMode: Boolean = false
        ): Intent {
            // The post id is stored as an Int because toViewModel and the page tracker read it
            // with getIntExtra.
            return Intent(context, PostDetailActivityV4::class.java)
                .putExtra(EXTRA_PROFILE_ID, profileId)
                .putExtra(EXTRA_POST_ID, postId.toInt())
                .apply {
                    // The comment id extra is added only when it is given, because
                    // resolvePendingAutoOpenRequest picks its comment branch from hasExtra alone,
                    // not from the value.
                    commentId?.let { putExtra(EXTRA_COMMENT_ID, it) }
                    if (openReplyMode) putExtra(EXTRA_OPEN_REPLY_MODE, true)
                }
        }

        /**
         * The whole post travels as a serializable extra so the view model can start with data.
         * showCommentListBottomSheet also uses its commentCount as a last fallback.
         */
        fun getIntent(context: Context, profileId: Long, post: PublishedPost): Intent {
            return Intent(context, PostDetailActivityV4::class.java)
                .putExtra(EXTRA_PROFILE_ID, profileId)
                .putExtra(EXTRA_POST_ID, post.id)
                .putExtra(EXTRA_POST, post)
        }

        fun getIntent(
            context: Context,
            profileId: Long,
            post: PublishedPost,
            mediaPosition: Int
        ): Intent {
            // Reuses the plain post intent and adds the media position on top.
            return getIntent(context, profileId, post)
                .putExtra(EXTRA_MEDIA_POSITION, mediaPosition)
        }

        /**
         * A missing extra gives -1 or 0, and a missing post or one of another type becomes null
         * through the safe cast.
         */
        private fun toViewModel(
            intent: Intent,
            factory: PostDetailViewModelV4.Factory
        ): PostDetailViewModelV4 {
            return factory.create(
                intent.getLongExtra(EXTRA_PROFILE_ID, -1L),
                intent.getIntExtra(EXTRA_POST_ID, 0),
                intent.getSerializableExtra(EXTRA_POST) as? PublishedPost,
            )
        }
    }

    /**
     * Keeps the automatic sheet opening to once per activity instance, even though composition
     * runs many times. It is not saved, but after recreation onCreate builds no pending request,
     * so the sheet is not reopened.
     */
    internal var didAutoOpenCommentBottomSheet = false

    /**
     * The creation callback passes the launching intent to toViewModel, so the extras decide the
     * view model's arguments.
     */
    override val viewModel: PostDetailViewModelV4 by plusViewModels(
        creationCallback = { factory: PostDetailViewModelV4.Factory -> toViewModel(intent, factory) }
    )

    internal val commentViewModel: CommentListViewModel by plusViewModels()

    /**
     * Set by stateEffect after each successful post state and read by onPrepareOptionsMenu. It
     * stays null until the first Success.
     */
    private var homePermalinkForShare: String? = null
    override val useEdgeToEdgeInterop: Boolean = false

    /**
     * With both ids null the sheet opens unfocused. focusCommentId selects a comment, and
     * replyToCommentId also targets that comment for a reply.
     */
    internal data class PendingAutoOpenRequest(
        val focusCommentId: String? = null,
        val replyToCommentId: String? = null,
    )


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: DraftPostContentLayout.PinIconClickEvent) {
        toast(R.string.this_post_is_pinned)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: DraftPostContentLayout.LinkClicked) {
        // Uses the first Link in the post's media. If the post or a link is missing, the click
        // does nothing.
        val link =
            viewModel.postDetailState.post?.media?.filterIsInstance<Link>()
                ?.firstOrNull()
        link?.let {
            LinkOpener.open(this, it.requestedUrl)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: CardViewObject.CardItemClickEvent) {
        if (event.from === CardViewObject.From.PublishedDetail) {
            toast(R.string.card_selected_message_published)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: PostDataChangedEvent) {
        // Reacts only to post_updated events for published posts from other senders. For example,
        // sendPostUpdatedEvent tags its events with TAG, so they stop here instead of causing
        // another refresh.
        if (TAG != event.from
            && PostDataChangedEvent.Type.post_updated == event.type
            && PostDataChangedEvent.Kind.Published == event.kind
        ) {
            val published = event.data as? PublishedPost ?: return
            val currentPost = viewModel.postDetailState.post ?: return
            // Acts only when the event is about the post on screen, and reloads comments only if
            // that post accepts comments.
            if (published.id == currentPost.id) {
                viewModel.refreshPost()
                if (currentPost.commentable) {
                    commentViewModel.reloadComments()
                }
            }
        }
    }

    /**
     * The positional arguments are the message, the title and the action run on confirm. The block
     * happens only after confirmation.
     */
    private fun confirmBlockComment(commentId: String) {
        RocketDialogUtils.showTwoButtonDialog(this, R.string.confirm_block_comment,
            R.string.confirm_block_comment_title, {
                commentViewModel.blockComment(commentId)
            })
    }

    /**
     * The comment view model picks the message for each comment.
     */
    private fun confirmDeleteComment(commentId: String) {
        RocketDialogUtils.showTwoButtonDialog(
            this,
            commentViewModel.getDeleteConfirmMessageRes(commentId),
            ok = {
                commentViewModel.deleteComment(commentId)
            })
    }

    private fun confirmDeletePost() {
        RocketDialogUtils.showTwoButtonDialog(this, R.string.confirm_delete_article, ok = {
            viewModel.deletePost()
        })
    }

    private fun confirmRevealBlockedComment(commentId: String) {
        RocketDialogUtils.showTwoButtonDialog(this, R.string.confirm_reveal_blocked_comment,
            R.string.confirm_reveal_blocked_comment_title, {
                commentViewModel.revealBlockedComment(commentId)
            })
    }

    private fun confirmUnblockComment(commentId: String) {
        RocketDialogUtils.showTwoButtonDialog(this, R.string.confirm_cancel_blocked_comment,
            R.string.confirm_unblock_comment_title, {
                commentViewModel.unblockComment(commentId)
            })
    }

    /**
     * Chooses like or unlike from the cached isLiked flag. An id that findCommentUiModel cannot
     * resolve, such as a reply's id, does nothing.
     */
    private fun handleCommentLikeClick(commentId: String) {
        val commentUi = commentViewModel.findCommentUiModel(commentId) ?: return
        if (commentUi.isLiked) {
            commentViewModel.unlikeComment(commentId)
        } else {
            commentViewModel.likeComment(commentId)
        }
    }


    /**
     * Routes each screen event to a view model call, a dialog, navigation or the comment sheet.
     * The bottom-sheet cases differ only in the focus, reply, expand and input arguments they
     * pass.
     */
    internal fun handleEvent(event: PostDetailEvent) {
        when (event) {
            is PostDetailEvent.Refresh -> {
                viewModel.refreshPost(false)
                // Reads the post held right after the refresh request. A null post still reloads
                // comments, and only a post known to be closed to comments skips the reload.
                val post = viewModel.postDetailState.post
                if (post != null && post.commentable.not()) {
                    return
                } else {
                    commentViewModel.reloadComments()
                }
            }
            is PostDetailEvent.LoadMoreComments -> commentViewModel.loadMoreComments()
            is PostDetailEvent.WriteComment -> {
                Tracker.track(PostDetailCommentWrite)
                commentViewModel.writeComment(event.content)
            }
            is PostDetailEvent.CommentLongClick -> showCommentContextMenu(event.commentId)
            is PostDetailEvent.CommentLikeClick -> handleCommentLikeClick(event.commentId)

            is PostDetailEvent.TogglePin -> viewModel.togglePin()
            is PostDetailEvent.DeletePost -> confirmDeletePost()
            is PostDetailEvent.EditPost -> navigateToEdit()
            is PostDetailEvent.ImageClick -> navigateToImagePreview(event.imageId)
            is PostDetailEvent.StatClick -> navigateToStatistics()

            is PostDetailEvent.CommentInputClick -> showCommentListBottomSheet(autoOpenInput = true)
            is PostDetailEvent.ReplyClick -> showCommentListBottomSheet(event.commentId, event.commentId)
            is PostDetailEvent.ShowMoreComment -> showCommentListBottomSheet(focusCommentId = event.commentId)
            is PostDetailEvent.ViewAllComments -> {
                // Logs the click with the post and profile ids, then opens the sheet with no
                // focus.
                Tracker.track(PostDetailViewAllCommentsClick(viewModel.postId, viewModel.profileId))
                showCommentListBottomSheet()
            }
            is PostDetailEvent.ExpandReplies ->
                showCommentListBottomSheet(
                    focusCommentId = event.parentCommentId.toString(),
                    expandRepliesCommentId = event.parentCommentId
                )
            is PostDetailEvent.LoadMoreReplies ->
                commentViewModel.loadMoreSubComments(event.parentCommentId)

            is PostDetailEvent.CollapseReplies ->
                commentViewModel.collapseSubComments(event.parentCommentId)
        }
    }

    private fun navigateToEdit() {
        // Starts editing through postResultLauncher, so a RESULT_OK from the editor reloads the
        // post and its comments.
        val post = viewModel.postDetailState.post ?: return
        postResultLauncher.launch(PostWriteActivity.getIntent(this, post))
    }

    private fun navigateToImagePreview(imageId: Long) {
        val post = viewModel.postDetailState.post ?: return
        // A post without media returns early. Media with no images still opens the preview, with
        // empty lists.
        val images = post.media?.filterIsInstance<Image>() ?: return
        val imageIds = ArrayList<Long>()
        var targetPosition = 0
        // Builds the id list and finds the clicked image's index in the same pass. For ids [11,
        // 22, 33] and imageId 22, targetPosition is 1. With no match it stays 0, and with
        // duplicate ids the last match wins.
        for (i in images.indices) {
            imageIds.add(images[i].id())
            if (images[i].id() == imageId) {
                targetPosition = i
            }
        }
        val intent = PreviewActivity.getIntentForPost(
            this, post.id, imageIds, ArrayList(images), targetPosition
        )
        startActivity(intent)
    }

    private fun navigateToStatistics() {
        val profileId = viewModel.profileId
        val post = viewModel.postDetailState.post ?: return
        // The statistics screen takes the post id as a Long.
        startActivity(PostStatisticsActivity.getIntent(this, profileId, post.id.toLong()))
    }

    private fun observeCommentChanges() {
        // observeBaseViewModel applies the handling shared by base-view-model screens to the
        // comment view model.
        observeBaseViewModel(commentViewModel)
        // Each comment change republishes the post with its new comment count for other screens.
        commentViewModel.commentChanged.launchWithLifecycle(this) {
            sendPostUpdatedEvent()
        }
        commentViewModel.uiEvent.launchWithLifecycle(this) { event ->
            val hasBottomSheet = supportFragmentManager
                .findFragmentByTag("talkDesignBottomSheetDialogFragment") != null
            if (hasBottomSheet) return@launchWithLifecycle

            when (event) {
                is CommentUiEvent.ShowError -> showCommentErrorPresentation(this, event.presentation)
                is CommentUiEvent.ShowPinCommentSuccessToast -> toast(getString(R.string.comment_pin_success))
                is CommentUiEvent.ShowUnpinCommentSuccessToast -> toast(getString(R.string.comment_unpin_success))
                is CommentUiEvent.CommentNotAllowed -> {
                    RocketDialogUtils.showDialog(this, R.string.comment_not_allowed)
                }
                is CommentUiEvent.RestoreInputText -> { }
            }
        }
    }

    /**
     * Each effect builder returns a suspend block for LaunchedEffect. The block captures the
     * values from its composition and runs again only when its key changes. This one switches the
     * default profile to the post's author, or to NO_PROFILE_SELECTED when there is no post.
     */
    private fun postLoadEffect(
        activity: PostDetailActivityV4,
        post: PublishedPost?
    ): suspend CoroutineScope.() -> Unit = {
        AccountManager.changeDefaultProfileIfNeeded(
            activity,
            post?.authorProfileId ?: AccountManager.NO_PROFILE_SELECTED
        )
    }

    /**
     * After each new post state, it resets the comment share link and rebuilds the home permalink.
     * invalidateOptionsMenu then makes onPrepareOptionsMenu run again with the new link and post.
     */
    private fun stateEffect(activity: PostDetailActivityV4): suspend CoroutineScope.() -> Unit = {
        activity.commentViewModel.invalidateShareLink()
        activity.homePermalinkForShare = activity.viewModel.buildHomePermalink()
        activity.invalidateOptionsMenu()
    }

    /**
     * Keyed on commentable, so comments load when a post first arrives open to comments or becomes
     * so. A false or null value does nothing.
     */
    private fun commentableEffect(
        post: PublishedPost?,
        activity: PostDetailActivityV4
    ): suspend CoroutineScope.() -> Unit = {
        if (post?.commentable == true) {
            activity.commentViewModel.reloadComments()
        }
    }

    private fun autoOpenEffect(
        activity: PostDetailActivityV4,
        request: PendingAutoOpenRequest
    ): suspend CoroutineScope.() -> Unit = {
        if (!activity.didAutoOpenCommentBottomSheet) {
            activity.didAutoOpenCommentBottomSheet = true
            activity.showCommentListBottomSheet(
                focusCommentId = request.focusCommentId,
                replyToCommentId = request.replyToCommentId
            )
        }
    }

    /**
     * Builds a new lambda on each call. It only forwards to handleEvent.
     */
    private fun eventHandler(activity: PostDetailActivityV4): (PostDetailEvent) -> Unit = {
        activity.handleEvent(it)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val activity = this
        // Page tracking reads the post id extra, which is 0 when absent, and the view model's
        // profile id.
        trackPageOnStartToResume {
            val postId = activity.intent.getIntExtra(EXTRA_POST_ID, 0)
            Tracker.track(
                PostDetailPage,
                Meta.Builder()
                    .id(postId.toString())
                    .type("소식")
                    .providerType("채널")
                    .channelProviderId(activity.viewModel.profileId.toString())
                    .build()
            )
        }

        // One color serves both the light and dark variants of both system bars. Turning off
        // contrast enforcement stops the system drawing its own scrim over the navigation bar.
        val navBgColor = getColor(R.color.daynight_white000s)
        enableEdgeToEdge(
            statusBarStyle = SystemBarStyle.auto(navBgColor, navBgColor),
            navigationBarStyle = SystemBarStyle.auto(navBgColor, navBgColor),
        )
        window.isNavigationBarContrastEnforced = false

        // These observers and callbacks are registered before any content, so comment events,
        // results and sheet dismissals from the start are not missed.
        observeCommentChanges()
        setupFragmentResultListener()
        registerCommentBottomSheetDismissCallback()

        val msgType = NotificationMsgType.fromValue(intent.getStringExtra(EXTRA_MSG_TYPE))

        // Builds an auto-open request only on first creation. After recreation it stays null, so
        // restored state does not reopen the sheet.
        val pendingAutoOpen = if (savedInstanceState == null) {
            resolvePendingAutoOpenRequest(msgType)
        } else null

        setContent {
            val postState by viewModel.collectAsStateWithLifecycle()
            val commentState by commentViewModel.collectAsStateWithLifecycle()
            // Display items are recomputed only when commentState changes, not on every
            // recomposition.
            val displayItems = remember(commentState) {
                commentViewModel.getCurrentDisplayItems()
            }

            val channelProfileImageUrl by commentViewModel.channelProfileImageUrl
                .collectAsState()

            // The effects run only for Success states. PostDetailScreen below still renders every
            // state.
            if (postState is UiState.Success) {
                val loadedPost = (postState as UiState.Success<PostDetailState>).data.post
                val loadedProfileId = loadedPost?.authorProfileId

                // Keyed on the author's profile id, so the profile check runs again only when the
                // author changes.
                LaunchedEffect(loadedProfileId, postLoadEffect(activity, loadedPost))
                // Keyed on the whole state, so every new Success value refreshes the share link
                // and the menu.
                LaunchedEffect(postState, stateEffect(activity))
                LaunchedEffect(loadedPost?.commentable, commentableEffect(loadedPost, activity))

                // The Unit key makes this effect run once while the condition holds. The flag then
                // removes it on the next composition.
                if (pendingAutoOpen != null && loadedPost != null && !didAutoOpenCommentBottomSheet) {
                    LaunchedEffect(Unit, autoOpenEffect(activity, pendingAutoOpen))
                }
            }

            PostDetailScreen(
                state = postState,
                commentState = commentState,
                comments = displayItems,
                profileImageUrl = channelProfileImageUrl,
                onEvent = eventHandler(activity)
            )
        }
    }

    private fun setupFragmentResultListener() {
        // Handles results from the comment "more" fragment. Only the first non-null key in this
        // order is acted on. A pin or unpin id that does not parse as a Long is dropped: "123"
        // pins 123, and "abc" returns without effect.
        supportFragmentManager.setFragmentResultListener("comment_more_request", this@PostDetailActivityV4) { _, bundle ->
            val commentToDelete = bundle.getString("comment_to_delete")
            val commentToPin = bundle.getString("comment_to_pin")
            val commentToUnpin = bundle.getString("comment_to_unpin")
            val commentToBlock = bundle.getString("comment_to_block")
            val commentToUnblock = bundle.getString("comment_to_unblock")
            val commentToRevealBlocked = bundle.getString("comment_to_reveal_blocked")

            when {
                commentToDelete != null -> confirmDeleteComment(commentToDelete)
                commentToPin != null -> commentViewModel.pinComment(commentToPin.toLongOrNull() ?: return@setFragmentResultListener)
                commentToUnpin != null -> commentViewModel.unpinComment(commentToUnpin.toLongOrNull() ?: return@setFragmentResultListener)
                commentToBlock != null -> confirmBlockComment(commentToBlock)
                commentToUnblock != null -> confirmUnblockComment(commentToUnblock)
                commentToRevealBlocked != null -> confirmRevealBlockedComment(commentToRevealBlocked)
            }
        }
    }

    private fun showCommentContextMenu(commentId: String) {
        // Looks up a top-level comment first and falls back to a reply only when none is found.
        val commentUi = commentViewModel.findCommentUiModel(commentId)
        val subCommentUi = if (commentUi == null) commentViewModel.findSubCommentUiModel(commentId) else null
        val status = commentUi?.status ?: subCommentUi?.status
        // Status "B" marks a blocked comment. isShowingOriginal is true only for a blocked comment
        // whose id is in the revealed set.
        val isBlocked = status == "B"
        val isShowingOriginal = isBlocked && commentViewModel
            .commentListState.revealedBlockedCommentIds.contains(commentId)
        val postId = viewModel.postId
        val profileId = viewModel.profileId
        // Pinning comes only from a top-level comment, so a reply always passes false. Creator
        // status comes from whichever model was found.
        val isPinned = commentUi?.isPinned ?: false
        val isCreator = commentUi?.isCreator ?: subCommentUi?.isCreator ?: false
        CommentMoreContainerFragment.newInstance(
            commentId,
            postId,
            profileId,
            isPinned,
            isBlocked,
            isCreator,
            isShowingOriginal
        ).show(
            supportFragmentManager,
            "CommentMoreContainerFragment"
        )
    }

    internal fun showCommentListBottomSheet(
        focusCommentId: String? = null,
        replyToCommentId: String? = null,
        expandRepliesCommentId: Long? = null,
        autoOpenInput: Boolean = false
    ) {
        // Takes the comment list data from any UiState variant, using the previous or initial data
        // when no fresh result exists.
        val commentListState = when (val state = commentViewModel.stateStore.state) {
            is UiState.Init -> state.initialData
            is UiState.Success -> state.data
            is UiState.Loading -> state.previousData
            is UiState.Error -> state.previousData
        }
        // The count falls back in order: the list's positive total, the loaded post's
        // commentCount, the intent post's commentCount, then 0. For example, with a list total of
        // 0, no loaded post and an intent post with 5 comments, the result is 5.
        val initTotal = commentListState.totalCount.takeIf { it > 0 }
        val total = initTotal
            ?: viewModel.postDetailState.post?.commentCount
            ?: (intent.getSerializableExtra(EXTRA_POST) as? PublishedPost)?.commentCount
            ?: 0

        CommentListBottomSheetDialogFragment.newInstance(focusCommentId, replyToCommentId, expandRepliesCommentId?.toString(), total, autoOpenInput).show(
            supportFragmentManager,
            "talkDesignBottomSheetDialogFragment"
        )

    }

    private fun registerCommentBottomSheetDismissCallback() {
        // Reloads the post whenever the comment sheet's view is destroyed, so counts changed
        // inside the sheet show on the screen. false limits this to fragments added directly to
        // supportFragmentManager.
        supportFragmentManager.registerFragmentLifecycleCallbacks(
            object : FragmentManager.FragmentLifecycleCallbacks() {
                override fun onFragmentViewDestroyed(fm: FragmentManager, f: Fragment) {
                    if (f is CommentListBottomSheetDialogFragment) {
                        viewModel.refreshPost()
                    }
                }
            },
            false
        )
    }

    private fun resolvePendingAutoOpenRequest(
        msgType: NotificationMsgType?
    ): PendingAutoOpenRequest? {
        // Priority is a comment id extra, then a notification message type, then a link path with
        // a "comments" segment.
        if (intent.hasExtra(EXTRA_COMMENT_ID)) {
            val commentId = intent.getLongExtra(EXTRA_COMMENT_ID, -1L)
            val openReplyMode = intent.getBooleanExtra(EXTRA_OPEN_REPLY_MODE, false)
            // An id of 0 gives no focus. A reply also needs the flag and a positive id. For
            // example, id 42 with the reply flag focuses "42" and replies to "42", without it only
            // focuses "42", and id 0 opens an unfocused sheet.
            val commentIdStr = commentId.takeIf { it != 0L }?.toString()
            return if (openReplyMode && commentId > 0L) {
                PendingAutoOpenRequest(commentIdStr, commentId.toString())
            } else {
                PendingAutoOpenRequest(focusCommentId = commentIdStr)
            }
        }
        if (msgType != null) {
            return PendingAutoOpenRequest()
        }
        // A link whose path points at the comments section
        val uri = intent.data ?: return null
        val pathSegments = uri.pathSegments
        return if (pathSegments != null && pathSegments.contains("comments")) {
            PendingAutoOpenRequest()
        } else {
            null
        }
    }

    private suspend fun sendPostUpdatedEvent() {
        // Suspends until the comment view model supplies the total. It then writes the count into
        // the post object itself, so holders of the same object see it, and broadcasts the post
        // tagged with TAG.
        val post = viewModel.postDetailState.post ?: return
        val totalCount = commentViewModel.awaitCommentListTotalCount()
        post.commentCount = totalCount
        EventBus.getDefault().post(
            PostDataChangedEvent(
                post,
                PostDataChangedEvent.Type.post_updated,
                PostDataChangedEvent.Kind.Published,
                TAG
            )
        )
    }

    /**
     * Always returns RESULT_OK, including through the toolbar home button, so the caller can
     * refresh.
     */
    override fun finish() {
        setResult(RESULT_OK)
        super.finish()
    }

    /**
     * Registered as a property initializer, so it exists before onCreate, as
     * registerForActivityResult requires registration before the activity starts.
     */
    private val postResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        // Only a RESULT_OK from the editor triggers a reload. Comments reload unless the held post
        // is closed to comments.
        if (it.resultCode == RESULT_OK) {
            viewModel.refreshPost()
            val reloadedPost = viewModel.postDetailState.post
            if (reloadedPost != null && !reloadedPost.commentable) {
                return@registerForActivityResult
            }
            commentViewModel.reloadComments()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.post_activity, menu)
        return true
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        // Leaves the menu unchanged until a post is loaded.
        val currentPost = viewModel.postDetailState.post ?: return super.onPrepareOptionsMenu(menu)

        val shareItem = menu.findItem(R.id.share)
        if (shareItem != null) {
            val actionProvider = MenuItemCompat.getActionProvider(shareItem)
            if (actionProvider is ShareActionProvider) {
                // The share provider gets the current permalink, which may still be null, and the
                // post. Each share click is tracked.
                actionProvider.setPostInfo(homePermalinkForShare, currentPost)
                actionProvider.onClickAction = { Tracker.track(PostDetailShareClick) }
            }
        }

        when {
            currentPost != null -> {
                val pinMenu = menu.findItem(R.id.pin)
                // Pinning is offered only for posts that are neither private nor unlisted. The
                // title shows release or retain depending on the current pin state.
                val isPublic = currentPost.isPrivate.not() && currentPost.unlisted.not()
                pinMenu?.isVisible = isPublic
                if (currentPost.pinned) {
                    pinMenu?.setTitle(R.string.label_menu_post_activity_pin_release_desc)
                } else {
                    pinMenu?.setTitle(R.string.label_menu_post_activity_pin_retain_desc)
                }

                // For a post with a blind type, pin stays enabled only when the post is pinned, so
                // it can be released, and edit is disabled.
                if (currentPost.blindType != null) {
                    val pinMenu = menu.findItem(R.id.pin)
                    pinMenu?.isEnabled = currentPost.pinned
                    val editMenu = menu.findItem(R.id.edit)
                    editMenu?.isEnabled = false
                }

                if (shareItem != null) {
                    // Sharing is hidden for unlisted or private posts.
                    shareItem.isVisible = (currentPost.unlisted || currentPost.isPrivate).not()
                }
            }
        }

        return super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Each handled item is tracked before its action runs and returns true. Other items go to
        // the superclass.
        when (item.itemId) {
            android.R.id.home -> {
                Tracker.track(PostDetailBackClick)
                finish()
                return true
            }
            R.id.edit -> {
                Tracker.track(PostDetailEditClick)
                navigateToEdit()
                return true
            }
            R.id.delete -> {
                Tracker.track(PostDetailDeleteClick)
                confirmDeletePost()
                return true
            }
            R.id.pin -> {
                Tracker.track(PostDetailPinClick)
                viewModel.togglePin()
                return true
            }
            R.id.stat -> {
                Tracker.track(PostDetailStatClick)
                navigateToStatistics()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onStart() {
        super.onStart()
        // The isRegistered check prevents a second registration, which EventBus rejects with an
        // exception. Registration lasts from start to stop, which limits when the @Subscribe
        // handlers run.
        if (EventBus.getDefault().isRegistered(this).not()) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onStop() {
        super.onStop()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    override fun onPause() {
        super.onPause()
        // Announces pause and resume with BaseActivity's event types, so subscribers can follow
        // which activity is in front.
        EventBus.getDefault().post(BaseActivity.OnPauseActivityEvent(this))
    }

    override fun onResume() {
        super.onResume()
        EventBus.getDefault().post(BaseActivity.OnResumeActivityEvent(this))
    }
}
