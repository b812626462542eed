/*
 * Drives a post's comment screen. It loads pages of top-level comments and their replies from
 * RocketRepository and converts them with CommentUiConverter. The results go into one
 * CommentListState held by the UiStateViewModel base, and displayItems and bottomSheetDisplayItems
 * are mapped from that state. User actions such as writing, liking, deleting, blocking, pinning
 * and paging read the current snapshot through previousData, change it through updateState or
 * setSuccess, and undo optimistic like changes when the request fails. Input-box state and
 * one-shot events travel on separate flows, while plain fields hold paging cursors and in-progress
 * flags that reloadComments resets before each fresh load.
 */
package com.kakao.rocket.comment

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.kakao.rocket.R
import com.kakao.rocket.comment.model.CommentErrorPresentation
import com.kakao.rocket.comment.model.CommentInputUiEvent
import com.kakao.rocket.comment.model.CommentInputUiState
import com.kakao.rocket.comment.model.CommentReplyMode
import com.kakao.rocket.comment.model.CommentTargetCommentInfo
import com.kakao.rocket.comment.model.CommentUiEvent
import com.kakao.rocket.comment.model.toCommentActionErrorPresentation
import com.kakao.rocket.log.Logger
import com.kakao.rocket.manager.ProfileManager
import com.kakao.rocket.model.Profile
import com.kakao.rocket.model.WriteCommentRequestBody
import com.kakao.rocket.model.createWriteCommentContents
import com.kakao.rocket.ui.comment.ui.CommentBaseUiModel
import com.kakao.rocket.ui.comment.util.SocialFormattingUtils
import com.kakao.rocket.ui.model.data
import com.kakao.rocket.v3.domain.repository.RocketRepository
import com.kakao.rocket.v4.Error
import com.kakao.rocket.v4.Result
import com.kakao.rocket.v4.UiStateViewModel
import com.kakao.rocket.v4.handleError
import com.kakao.rocket.v4.onFailure
import com.kakao.rocket.v4.onSuccess
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import javax.inject.Inject

/**
 * The starting state carries only the current profile thumbnail from ProfileManager. Every other
 * CommentListState field keeps its default until a load succeeds.
 */
class CommentListViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val repository: RocketRepository,
    private val context: Context
) : UiStateViewModel<CommentListState>(
    CommentListState(channelProfileImageUrl = ProfileManager.currentProfileThumbImg)
) {
    /**
     * Converts repository items into comment UI models. Every call in this class passes the
     * creatorProfileId value current at conversion time, so models already in state keep whatever
     * value was used when they were built.
     */
    internal val commentUiConverter = CommentUiConverter(context)

    /**
     * Has no replay and no extra buffer, so emit suspends until every current collector has taken
     * the value and returns at once when nobody collects. It fires after a successful write or
     * delete.
     */
    internal val _commentChanged = MutableSharedFlow<Unit>()
    val commentChanged: SharedFlow<Unit> = _commentChanged.asSharedFlow()

    /**
     * Set before a forward page request and cleared inside its coroutine after the success or
     * failure branch. It blocks a second loadMoreComments while one is running.
     */
    private var isLoadingMoreInProgress = false
    /**
     * Holds the id of the last comment used as a forward cursor. loadMoreComments refuses to send
     * the same cursor twice, so a page that added nothing, or one that failed, is not requested
     * again until reloadComments sets this back to null.
     */
    internal var lastLoadMoreCursor: Long? = null
    /**
     * Plays the same role for backward pages as isLoadingMoreInProgress does for forward pages,
     * and loadPreviousComments sets and clears it the same way.
     */
    private var isLoadingPreviousInProgress = false
    /**
     * Holds the first comment's id from the last backward request and is compared the same way
     * lastLoadMoreCursor is.
     */
    internal var lastLoadPreviousCursor: Long? = null

    /**
     * Started eagerly, so a value is available before anything collects it. While the state has no
     * data the mapped value is null, replacing the ProfileManager seed.
     */
    val channelProfileImageUrl: StateFlow<String?> =
        stateStore.stateFlow
            .map { uiState -> uiState.data?.channelProfileImageUrl }
            .stateIn(viewModelScope, SharingStarted.Eagerly, ProfileManager.currentProfileThumbImg)

    /**
     * Input-box state is kept out of CommentListState, so setSuccess calls that rebuild the list
     * state do not touch isWriting, replyMode or showKeyboard.
     */
    internal val _inputUiState = MutableStateFlow(CommentInputUiState())
    val inputUiState: StateFlow<CommentInputUiState> = _inputUiState.asStateFlow()

    /**
     * With replay 0, one buffered slot and DROP_OLDEST, emit never suspends. Events sent while
     * nobody collects are lost. If two events arrive while a collector is busy, the earlier
     * buffered one is dropped and only the newest is delivered.
     */
    internal val _uiEvent = MutableSharedFlow<CommentUiEvent>(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    /**
     * Only sendEvent in this class writes to this flow.
     */
    internal val uiEvent: SharedFlow<CommentUiEvent> = _uiEvent.asSharedFlow()

    /**
     * Uses the same buffering as _uiEvent. Nothing in this class emits to it.
     */
    private val _inputUiEvent = MutableSharedFlow<CommentInputUiEvent>(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    internal val inputUiEvent: SharedFlow<CommentInputUiEvent> = _inputUiEvent.asSharedFlow()

    /**
     * Every state change is rebuilt into the full display list, including expanded reply threads
     * and loading rows. When the state has no data the result is an empty list.
     */
    val displayItems: StateFlow<List<CommentBaseUiModel>> =
        stateStore.stateFlow
            .map { uiState -> uiState.data?.let { buildDisplayItems(it) } ?: emptyList() }
            .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    /**
     * Builds the list from a copy of the state with the expanded, loading and loading-more id sets
     * emptied, so the result reflects no open threads or reply spinners. getCurrentDisplayItems
     * returns the same shape once instead of as a flow.
     */
    val bottomSheetDisplayItems: StateFlow<List<CommentBaseUiModel>> =
        stateStore.stateFlow
            .map { uiState ->
                uiState.data?.copy(
                    expandedCommentIds = emptySet(),
                    loadingSubCommentIds = emptySet(),
                    loadingMoreSubCommentIds = emptySet()
                )?.let { buildDisplayItems(it) } ?: emptyList()
            }
            .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    /**
     * Changed only through updateCreatorProfileId, which triggers a reload when comments are
     * already loaded.
     */
    internal var creatorProfileId: Long? = null

    // The post id may be stored either as Int or as Long.
    val postId: Long
        get() {
            (savedStateHandle.get<Any>(EXTRA_POST_ID) as? Int)?.let { return it.toLong() }
            (savedStateHandle.get<Any>(EXTRA_POST_ID) as? Long)?.let { return it }
            // The argument was missing or of another type. loadComments, writeComment and
            // loadCommentsAround return early when this is 0L.
            return 0L
        }
    /**
     * -1L marks a missing profile id. Loads, writes and refreshChannelProfileImage return early on
     * it.
     */
    val profileId: Long
        get() = savedStateHandle.get<Long>(EXTRA_PROFILE_ID) ?: -1L

    /**
     * Public read-only alias of the base class's previousData snapshot.
     */
    val commentListState: CommentListState
        get() = previousData

    /**
     * Error code -2044 is sent as a CommentNotAllowed event with the server message, or with an
     * empty string when the message is null. Every other error becomes a ShowError event whose
     * presentation is built from the error, with defaultToastMessageResId as the fallback text.
     */
    internal fun handleActionError(error: Error, defaultToastMessageResId: Int) {
        if (error.code == -2044) {
            sendEvent(CommentUiEvent.CommentNotAllowed(error.message ?: ""))
        } else {
            sendEvent(
                CommentUiEvent.ShowError(
                    error.toCommentActionErrorPresentation(defaultToastMessageResId, true)
                )
            )
        }
    }

    /**
     * Only loadPreviousComments calls this. An HTTP 404 shows a plain comment_load_fail toast
     * without the server's message, and every other error goes through handleActionError with the
     * same fallback.
     */
    internal fun handlePagingLoadError(error: Error) {
        if (error.httpErrorCode == 404) {
            sendEvent(
                CommentUiEvent.ShowError(
                    CommentErrorPresentation.Toast(
                        fallbackMessageResId = R.string.comment_load_fail
                    )
                )
            )
        } else {
            handleActionError(error, R.string.comment_load_fail)
        }
    }

    /**
     * Each presentation kind is forwarded unchanged as a ShowError event.
     */
    private fun handleWriteError(presentation: CommentErrorPresentation) {
        when (presentation) {
            is CommentErrorPresentation.Toast -> {
                sendEvent(CommentUiEvent.ShowError(presentation))
            }
            is CommentErrorPresentation.Alert -> {
                sendEvent(CommentUiEvent.ShowError(presentation))
            }
        }
    }

    /**
     * Wraps the emit in the base class's launch, so callers without a coroutine can send events.
     * Because _uiEvent drops the oldest event instead of suspending, the emit does not wait on
     * slow collectors.
     */
    internal fun sendEvent(event: CommentUiEvent) {
        launch {
            _uiEvent.emit(event)
        }
    }

    /**
     * The comment list holds no share link of its own (the post screen builds the post's
     * permalink), so there is nothing to drop here.
     */
    fun invalidateShareLink() = Unit

    /**
     * Only a real change triggers work, so repeated calls with the same id do nothing. A reload
     * happens only when top-level comments are already present. Otherwise the next load simply
     * converts with the new id.
     */
    fun updateCreatorProfileId(id: Long?) {
        if (creatorProfileId != id) {
            creatorProfileId = id
            if (previousData.comments.isNotEmpty()) {
                reloadComments()
            }
        }
    }

    /**
     * Writes a comment or a reply. Text is trimmed and blank input is ignored, and so is a call
     * without a valid profile or post id. For a reply, the parent's reply count and totalCount go
     * up before the request is sent. On success the input is reset and commentChanged fires, then
     * either the parent's reply thread or the whole list is reloaded. On failure isWriting is
     * cleared and an error event is sent.
     */
    fun writeComment(text: String, replyMode: CommentReplyMode? = null) {
        val trimmed = text.trim()
        if (trimmed.isBlank()) return

        if (profileId == -1L || postId == 0L) return

        // A reply needs both ids, and the reply target must parse as a Long. For example,
        // replyToCommentId "123" with parentCommentId "45" replies to 123 under thread 45. A
        // target of "abc" parses to null, so the text is posted as a top-level comment with
        // replyToId null.
        val replyToCommentId = replyMode?.replyToCommentId?.toLongOrNull()
        val parentCommentId = replyMode?.parentCommentId
        val isReply = replyToCommentId != null && parentCommentId != null

        val requestBody = WriteCommentRequestBody(
            contents = createWriteCommentContents(trimmed),
            replyToId = replyToCommentId
        )

        // isWriting is set before the request and cleared in both the success and failure
        // branches.
        _inputUiState.update { it.copy(isWriting = true) }

        // Optimistic count update. parentCommentId must equal a top-level commentId string for the
        // parent's reply count to change. Otherwise only totalCount rises.
        if (replyToCommentId != null && parentCommentId != null) {
            writeCommentUpdate(parentCommentId)
        }

        launch {
            repository.postCommentWithBody(profileId, postId, requestBody)
                .onSuccess { writtenComment ->
                    _inputUiState.update {
                        it.copy(isWriting = false, replyMode = null)
                    }

                    // Suspends until current collectors receive the signal, so the reload below
                    // starts only after that.
                    _commentChanged.emit(Unit)

                    // A parent id that is not numeric skips the reply reload entirely.
                    if (isReply && parentCommentId != null) {
                        parentCommentId.toLongOrNull()?.let { loadInitialSubCommentsKeepingLocal(it) }
                    } else {
                        // The new comment's id is passed as a string so it matches commentId in
                        // the highlight and scroll targets.
                        reloadAfterWriteSuccess(writtenComment.id.toString())
                    }
                }
                .onFailure {
                    writeCommentFailure(isReply, text, it)
                }
        }
    }

    /**
     * Sets a request flag that the screen consumes. markKeyboardAsShown sets it back to false.
     */
    fun showKeyboardForInput() {
        _inputUiState.update { it.copy(showKeyboard = true) }
    }

    /**
     * Replying always asks for the keyboard as well.
     */
    fun setReplyMode(replyMode: CommentReplyMode) {
        _inputUiState.update {
            it.copy(
                showKeyboard = true,
                replyMode = replyMode
            )
        }
    }

    /**
     * Only clears the reply target. Keyboard and writing flags are kept.
     */
    fun clearReplyMode() {
        _inputUiState.update { it.copy(replyMode = null) }
    }

    /**
     * One-time snapshot with every thread collapsed and no loading rows. It matches the current
     * value of bottomSheetDisplayItems.
     */
    fun getCurrentDisplayItems(): List<CommentBaseUiModel> {
        return buildDisplayItems(commentListState.copy(
            expandedCommentIds = emptySet(),
            loadingSubCommentIds = emptySet(),
            loadingMoreSubCommentIds = emptySet()
        ))
    }

    /**
     * Returns early without a valid profile and post id. The load runs under the base class's
     * launchWithStateLoading with a progress dialog.
     */
    fun loadComments() {
        if (profileId == -1L || postId == 0L) return

        launchWithStateLoading(showProgressDialog = true) {
            loadRealComments()
        }
    }

    /**
     * On success it builds a new state and carries over only persistentHighlightTargetInfo,
     * totalCount and channelProfileImageUrl. Loaded reply threads, expanded ids, revealed blocked
     * ids and paging-back flags fall back to CommentListState defaults. sortedByDescending on the
     * boolean puts pinned comments first and keeps server order otherwise, so [A, B(pinned), C]
     * becomes [B, A, C].
     */
    private suspend fun loadRealComments() {
        repository.loadComments(profileId, postId)
            .onSuccess { pageable ->
                val sorted = commentUiConverter.toUiModels(pageable.items ?: emptyList(), creatorProfileId)
                    .sortedByDescending { it.isPinned }
                val currentState = previousData
                setSuccess(
                    CommentListState(
                        comments = sorted,
                        persistentHighlightTargetInfo = currentState.persistentHighlightTargetInfo,
                        totalCount = currentState.totalCount,
                        hasNext = pageable.hasNext,
                        channelProfileImageUrl = currentState.channelProfileImageUrl
                    )
                )
                // The page response is not used for the count. totalCount is refreshed from the
                // separate count endpoint.
                loadCommentCount()
            }
            .onFailure { err ->
                if (err.httpErrorCode == 404) {
                    // A missing post keeps the previous data and only sets postNotFound.
                    setSuccess(previousData.copy(postNotFound = true))
                    return@onFailure
                }
                // Error code -2044 suppresses the error alert and replaces the whole state with
                // one that has commentNotAllowed set and the profile image kept.
                if (err.code == -2044) {
                    err.ignoreErrorAlert()
                    setSuccess(
                        CommentListState(
                            commentNotAllowed = true,
                            channelProfileImageUrl = previousData.channelProfileImageUrl
                        )
                    )
                    return@onFailure
                }
                // A network error only suppresses the alert. It is still emitted to the base
                // class's error flow below like every other error.
                if (err.kind == Error.Kind.NETWORK) {
                    err.ignoreErrorAlert()
                }
                error.emit(err)
            }
    }

    /**
     * Reloads the first page while keeping scroll and highlight context, and sets scrollTargetInfo
     * to the given target. Only pin and unpin call it. There is no failure branch, so a failed
     * refresh leaves the state untouched.
     */
    internal suspend fun refreshComments(scrollTargetInfo: CommentTargetCommentInfo? = null) {
        repository.loadComments(profileId, postId)
            .onSuccess { pageable ->
                val sorted = commentUiConverter.toUiModels(pageable.items, creatorProfileId)
                    .sortedByDescending { it.isPinned }
                // The copy passes every field by position, so the argument order must match
                // CommentListState's constructor exactly. Values taken from state are kept, such
                // as highlights, totalCount, hasBackward, loading flags and
                // revealedBlockedCommentIds. The empty collections reset the reply maps and id
                // sets.
                updateState { state ->
                    state.copy(
                        sorted,
                        emptyMap(),
                        emptySet(),
                        emptyMap(),
                        state.highlightTargetInfo,
                        state.persistentHighlightTargetInfo,
                        emptySet(),
                        emptySet(),
                        emptyMap(),
                        state.totalCount,
                        pageable.hasNext,
                        state.hasBackward,
                        state.isLoadingMore,
                        state.isLoadingPrevious,
                        scrollTargetInfo,
                        state.revealedBlockedCommentIds,
                        emptyMap()
                    )
                }
                loadCommentCount()
            }
    }

    /**
     * Replaces the state with the first page, highlights the new comment and asks the list to
     * scroll to it. totalCount falls back to its default until loadCommentCount fills it in. A
     * failed reload does nothing.
     */
    internal suspend fun reloadAfterWriteSuccess(newCommentIdStr: String) {
        repository.loadComments(profileId, postId)
            .onSuccess { pageable ->
                val sorted = commentUiConverter.toUiModels(pageable.items ?: emptyList(), creatorProfileId)
                    .sortedByDescending { it.isPinned }
                setSuccess(
                    CommentListState(
                        comments = sorted,
                        highlightTargetInfo = CommentTargetCommentInfo(newCommentIdStr),
                        hasNext = pageable.hasNext,
                        scrollTargetInfo = CommentTargetCommentInfo(newCommentIdStr, null, true),
                        channelProfileImageUrl = previousData.channelProfileImageUrl
                    )
                )
                loadCommentCount()
            }
            .onFailure { }
    }

    /**
     * Loads the next page of top-level comments after the current last one. It runs only when no
     * forward load is in progress, hasNext is true, the last comment has a numeric id, and that id
     * differs from the previous cursor. For example, after a request with cursor 900, another call
     * with 900 still last returns at once.
     */
    fun loadMoreComments() {
        if (isLoadingMoreInProgress) return

        val currentData = previousData
        if (!currentData.hasNext) return

        val lastComment = currentData.comments.lastOrNull() ?: return
        val lastCommentIdStr = lastComment.commentId ?: return
        val longCommentId = lastCommentIdStr.toLongOrNull() ?: return

        if (lastLoadMoreCursor == longCommentId) return

        isLoadingMoreInProgress = true
        lastLoadMoreCursor = longCommentId
        updateState { it.copy(isLoadingMore = true) }

        launch {
            // Only the success path waits for the minimum duration. A response after 120 ms is
            // held another 380 ms, so the loading row shows for at least MIN_LOADING_DURATION.
            // Failures reset the flag immediately.
            val startTime = System.currentTimeMillis()
            repository.loadMoreComments(profileId, postId, longCommentId)
                .onSuccess { pageable ->
                    val converted = commentUiConverter.toUiModels(pageable.items ?: emptyList(), creatorProfileId)
                    val elapsed = System.currentTimeMillis() - startTime
                    if (elapsed < MIN_LOADING_DURATION) {
                        delay(MIN_LOADING_DURATION - elapsed)
                    }
                    // New items are appended as they come, without the pinned-first sort or a
                    // duplicate check.
                    updateState {
                        it.copy(
                            comments = it.comments + converted,
                            hasNext = pageable.hasNext,
                            isLoadingMore = false
                        )
                    }
                }
                .onFailure { error ->
                    handleActionError(
                        error = error,
                        defaultToastMessageResId = R.string.comment_load_fail
                    )
                    updateState {
                        it.copy(
                            isLoadingMore = false
                        )
                    }
                }
            // Runs after either branch has finished, because onSuccess and onFailure complete
            // before the coroutine continues.
            isLoadingMoreInProgress = false
        }
    }

    /**
     * The reply's parent is looked up in the server-loaded threads first and then in the locally
     * added ones. If neither holds the id, nothing is sent. On success the reply is removed from
     * both maps under that parent and totalCount drops by one, never below 0.
     */
    private fun deleteSubComment(commentIdString: String, commentIdLong: Long) {
        val currentState = previousData
        val parentId = findSubCommentParentId(currentState, commentIdString)
            ?: findLocalSubCommentParentId(currentState, commentIdString)
            ?: return

        launch {
            repository.deleteComment(profileId, postId, commentIdLong)
                .onSuccess {
                    val capturedParentId = parentId
                    val capturedCommentId = commentIdString
                    updateState { state ->
                        state.copy(
                            subCommentMap = state.subCommentMap.mapValues { (pid, subs) ->
                                if (pid == capturedParentId) subs.filter { it.commentId != capturedCommentId } else subs
                            },
                            subCommentHasNext = state.subCommentHasNext.filterKeys { it != capturedCommentId },
                            totalCount = maxOf(0, state.totalCount - 1),
                            locallyAddedSubComments = state.locallyAddedSubComments.mapValues { (pid, locals) ->
                                if (pid == capturedParentId) locals.filter { it.commentId != capturedCommentId } else locals
                            }
                        )
                    }
                    launch { _commentChanged.emit(Unit) }
                }
                .onFailure { error -> handleActionError(error, R.string.comment_delete_fail) }
        }
    }

    /**
     * Suspends on the base class's awaitState and returns totalCount from the state it yields.
     */
    suspend fun awaitCommentListTotalCount(): Int = awaitState().totalCount

    /**
     * An id that does not parse as a Long is ignored. Whether the id counts as top-level is
     * decided from the snapshot at call time, and any other id is handled as a reply.
     */
    fun deleteComment(commentIdString: String) {
        val commentIdLong = commentIdString.toLongOrNull() ?: return

        val isTopLevel = previousData.comments.any { it.commentId == commentIdString }

        if (isTopLevel) {
            launch {
                repository.deleteComment(profileId, postId, commentIdLong)
                    .onSuccess {
                        // Removes the comment and every map entry keyed by its id. totalCount
                        // drops by exactly one even when replies go with it, for example 10 stays
                        // 9 after deleting a comment with three replies, until a later
                        // loadCommentCount overwrites it.
                        updateState { state ->
                            state.copy(
                                comments = state.comments.filter { it.commentId != commentIdString },
                                subCommentMap = state.subCommentMap - commentIdString,
                                subCommentHasNext = state.subCommentHasNext - commentIdString,
                                totalCount = maxOf(0, state.totalCount - 1),
                                locallyAddedSubComments = state.locallyAddedSubComments - commentIdString
                            )
                        }
                        launch { _commentChanged.emit(Unit) }
                    }
                    .onFailure { error -> handleActionError(error, R.string.comment_delete_fail) }
            }
        } else {
            deleteSubComment(commentIdString, commentIdLong)
        }
    }

    /**
     * Linear scan over the reply threads keyed by parent id. The first thread containing the id
     * wins, and null means the id is in no loaded thread.
     */
    internal fun findSubCommentParentId(state: CommentListState, commentId: String): String? {
        for ((parentId, children) in state.subCommentMap) {
            if (children.any { it.commentId == commentId }) return parentId
        }
        return null
    }

    /**
     * The same scan over replies added locally, which deleteSubComment, likeSubComment and
     * unlikeSubComment use as a fallback.
     */
    internal fun findLocalSubCommentParentId(state: CommentListState, commentId: String): String? {
        for ((parentId, children) in state.locallyAddedSubComments) {
            if (children.any { it.commentId == commentId }) return parentId
        }
        return null
    }

    /**
     * Optimistic like. The count and flags change first, and the request follows. A failure undoes
     * the change against whatever the state is at that moment and then shows an error. Ids found
     * in no top-level comment go to the reply path.
     */
    fun likeComment(commentIdString: String) {
        val commentIdLong = commentIdString.toLongOrNull() ?: return

        val isTopLevel = previousData.comments.any { it.commentId == commentIdString }

        if (isTopLevel) {
            updateState {
                it.copy(
                    comments = it.comments.map { comment ->
                        if (comment.commentId == commentIdString) {
                            // rawLikeCount 4 becomes 5, and likeCount becomes formatCount(5).
                            val newRawLikeCount = comment.rawLikeCount + 1
                            comment.copy(
                                isLiked = true,
                                showLikeSection = true,
                                likeCount = SocialFormattingUtils.formatCount(newRawLikeCount.toLong()),
                                rawLikeCount = newRawLikeCount
                            )
                        } else {
                            comment
                        }
                    }
                )
            }

            launch {
                repository.likeComment(profileId, postId, commentIdLong)
                    .onFailure { error ->
                        updateState {
                            it.copy(
                                comments = it.comments.map { comment ->
                                    if (comment.commentId == commentIdString) {
                                        val currentRawLikeCount = comment.rawLikeCount
                                        // The rollback subtracts one, never going below 0. When
                                        // the result reaches 0 the label is null, so 1 rolls back
                                        // to 0 with no count text, while 5 rolls back to 4 with
                                        // formatCount(4).
                                        val originalRawLikeCount = maxOf(0, currentRawLikeCount - 1)
                                        comment.copy(
                                            isLiked = false,
                                            showLikeSection = false,
                                            likeCount = if (originalRawLikeCount > 0) {
                                                SocialFormattingUtils.formatCount(originalRawLikeCount.toLong())
                                            } else {
                                                null
                                            },
                                            rawLikeCount = originalRawLikeCount
                                        )
                                    } else {
                                        comment
                                    }
                                }
                            )
                        }
                        handleActionError(error, R.string.comment_like_fail)
                    }
            }
        } else {
            likeSubComment(commentIdString)
        }
    }

    /**
     * The same change is applied to both reply maps, because the reply may live in either one. An
     * unknown parent makes the method return before any change.
     */
    private fun likeSubComment(commentIdString: String) {
        val commentIdLong = commentIdString.toLongOrNull() ?: return
        val currentState = previousData
        val parentId = findSubCommentParentId(currentState, commentIdString)
            ?: findLocalSubCommentParentId(currentState, commentIdString)
            ?: return

        updateState {
            it.copy(
                subCommentMap = it.subCommentMap.updateSubCommentInMap(parentId, commentIdString) { comment ->
                    val newRawLikeCount = comment.rawLikeCount + 1
                    comment.copy(
                        isLiked = true,
                        showLikeSection = true,
                        likeCount = SocialFormattingUtils.formatCount(newRawLikeCount.toLong()),
                        rawLikeCount = newRawLikeCount
                    )
                },
                locallyAddedSubComments = it.locallyAddedSubComments.updateSubCommentInMap(parentId, commentIdString) { comment ->
                    val newRawLikeCount = comment.rawLikeCount + 1
                    comment.copy(
                        isLiked = true,
                        showLikeSection = true,
                        likeCount = SocialFormattingUtils.formatCount(newRawLikeCount.toLong()),
                        rawLikeCount = newRawLikeCount
                    )
                }
            )
        }

        launch {
            repository.likeComment(profileId, postId, commentIdLong)
                .onFailure { error ->
                    rollbackSubCommentLike(parentId, commentIdString, liked = false)
                    handleActionError(error, R.string.comment_like_fail)
                }
        }
    }

    /**
     * Optimistic unlike, the mirror of likeComment. The count drops by one, never below 0, the
     * like section is hidden at once, and a failed request adds the like back.
     */
    fun unlikeComment(commentIdString: String) {
        val commentIdLong = commentIdString.toLongOrNull() ?: return

        val isTopLevel = previousData.comments.any { it.commentId == commentIdString }

        if (isTopLevel) {
            updateState {
                it.copy(
                    comments = it.comments.map { comment ->
                        if (comment.commentId == commentIdString) {
                            // 3 becomes 2 with formatCount(2). 1 becomes 0 with a null label, and
                            // 0 stays 0.
                            val newRawLikeCount = maxOf(0, comment.rawLikeCount - 1)
                            comment.copy(
                                isLiked = false,
                                showLikeSection = false,
                                likeCount = if (newRawLikeCount > 0) {
                                    SocialFormattingUtils.formatCount(newRawLikeCount.toLong())
                                } else {
                                    null
                                },
                                rawLikeCount = newRawLikeCount
                            )
                        } else {
                            comment
                        }
                    }
                )
            }

            launch {
                repository.unlikeComment(profileId, postId, commentIdLong)
                    .onFailure { error ->
                        updateState {
                            it.copy(
                                comments = it.comments.map { comment ->
                                    if (comment.commentId == commentIdString) {
                                        val currentRawLikeCount = comment.rawLikeCount
                                        val originalRawLikeCount = maxOf(0, currentRawLikeCount + 1)
                                        comment.copy(
                                            isLiked = true,
                                            showLikeSection = true,
                                            likeCount = SocialFormattingUtils.formatCount(originalRawLikeCount.toLong()),
                                            rawLikeCount = originalRawLikeCount
                                        )
                                    } else {
                                        comment
                                    }
                                }
                            )
                        }
                        handleActionError(error, R.string.comment_like_fail)
                    }
            }
        } else {
            unlikeSubComment(commentIdString)
        }
    }

    /**
     * The reply counterpart of unlikeComment. It updates both reply maps and calls
     * rollbackSubCommentLike with liked = true on failure.
     */
    private fun unlikeSubComment(commentIdString: String) {
        val commentIdLong = commentIdString.toLongOrNull() ?: return
        val currentState = previousData
        val parentId = findSubCommentParentId(currentState, commentIdString)
            ?: findLocalSubCommentParentId(currentState, commentIdString)
            ?: return

        updateState {
            it.copy(
                subCommentMap = it.subCommentMap.updateSubCommentInMap(parentId, commentIdString) { comment ->
                    val newRawLikeCount = maxOf(0, comment.rawLikeCount - 1)
                    comment.copy(
                        isLiked = false,
                        showLikeSection = false,
                        likeCount = if (newRawLikeCount > 0) {
                            SocialFormattingUtils.formatCount(newRawLikeCount.toLong())
                        } else {
                            null
                        },
                        rawLikeCount = newRawLikeCount
                    )
                },
                locallyAddedSubComments = it.locallyAddedSubComments.updateSubCommentInMap(parentId, commentIdString) { comment ->
                    val newRawLikeCount = maxOf(0, comment.rawLikeCount - 1)
                    comment.copy(
                        isLiked = false,
                        showLikeSection = false,
                        likeCount = if (newRawLikeCount > 0) {
                            SocialFormattingUtils.formatCount(newRawLikeCount.toLong())
                        } else {
                            null
                        },
                        rawLikeCount = newRawLikeCount
                    )
                }
            )
        }

        launch {
            repository.unlikeComment(profileId, postId, commentIdLong)
                .onFailure { error ->
                    rollbackSubCommentLike(parentId, commentIdString, liked = true)
                    handleActionError(error, R.string.comment_like_fail)
                }
        }
    }

    // Restores the given like state of a sub comment after a failed request.
    internal fun rollbackSubCommentLike(parentId: String, commentId: String, liked: Boolean) {
        updateState {
            it.copy(
                subCommentMap = it.subCommentMap.updateSubCommentInMap(parentId, commentId) { comment ->
                    val currentRawLikeCount = comment.rawLikeCount
                    // liked = true adds one back, so 2 becomes 3. liked = false subtracts one and
                    // stops at 0, so 0 stays 0. The like section is shown only when liked is true.
                    val originalRawLikeCount = if (liked) {
                        currentRawLikeCount + 1
                    } else {
                        maxOf(0, currentRawLikeCount - 1)
                    }
                    comment.copy(
                        isLiked = liked,
                        showLikeSection = liked,
                        likeCount = if (originalRawLikeCount > 0) {
                            SocialFormattingUtils.formatCount(originalRawLikeCount.toLong())
                        } else {
                            null
                        },
                        rawLikeCount = originalRawLikeCount
                    )
                },
                locallyAddedSubComments = it.locallyAddedSubComments.updateSubCommentInMap(parentId, commentId) { comment ->
                    val currentRawLikeCount = comment.rawLikeCount
                    val originalRawLikeCount = if (liked) {
                        currentRawLikeCount + 1
                    } else {
                        maxOf(0, currentRawLikeCount - 1)
                    }
                    comment.copy(
                        isLiked = liked,
                        showLikeSection = liked,
                        likeCount = if (originalRawLikeCount > 0) {
                            SocialFormattingUtils.formatCount(originalRawLikeCount.toLong())
                        } else {
                            null
                        },
                        rawLikeCount = originalRawLikeCount
                    )
                }
            )
        }
    }

    /**
     * Returns a new map in which only the reply whose id matches in the given thread is
     * transformed. If parentId has no entry, the result gains parentId mapped to an empty list
     * instead of staying unchanged.
     */
    private fun Map<String, List<CommentBaseUiModel.SubCommentUiModel>>.updateSubCommentInMap(
        parentId: String,
        targetCommentId: String,
        transform: (CommentBaseUiModel.SubCommentUiModel) -> CommentBaseUiModel.SubCommentUiModel
    ): Map<String, List<CommentBaseUiModel.SubCommentUiModel>> {
        return this + (parentId to (this[parentId]?.map { subComment ->
            if (subComment.commentId == targetCommentId) {
                transform(subComment)
            } else {
                subComment
            }
        } ?: emptyList()))
    }

    /**
     * For example, a parent with rawReplyCount 2 becomes 3 with replyCount formatCount(3), and its
     * expand-replies button becomes visible. totalCount also goes up by one whether or not a
     * parent matched.
     */
    private fun writeCommentUpdate(parentCommentId: String) {
        updateState {
            it.copy(
                comments = it.comments.map { comment ->
                    if (comment.commentId == parentCommentId) {
                        val newRawReplyCount = comment.rawReplyCount + 1
                        comment.copy(
                            isExpandSubCommentsButtonVisible = true,
                            replyCount = SocialFormattingUtils.formatCount(newRawReplyCount.toLong()),
                            rawReplyCount = newRawReplyCount
                        )
                    } else {
                        comment
                    }
                },
                totalCount = it.totalCount + 1
            )
        }
    }

    /**
     * Falls back to comment_write_fail when the error carries no message. Only isWriting is reset,
     * and replyMode stays as it was, unlike the success path.
     */
    private fun writeCommentFailure(
        isReply: Boolean,
        originalContents: String,
        error: Error
    ) {
        val presentation = error.toCommentActionErrorPresentation(R.string.comment_write_fail, true)
        _inputUiState.update { it.copy(isWriting = false) }
        handleWriteError(presentation)
    }

    /**
     * Replaces the comments with the window the server returns around commentId. hasForward maps
     * to hasNext and hasBackward to hasBackward, and the target is marked as a persistent
     * highlight. Unlike loadRealComments, the rest of previousData is kept and no pinned-first
     * sort is applied. Failures are handled the same way as in loadRealComments.
     */
    fun loadCommentsAround(commentId: Long) {
        if (profileId == -1L || postId == 0L) return

        launchWithStateLoading(showProgressDialog = true) {
            repository.getCommentAround(profileId, postId, commentId)
                .onSuccess { commentsAround ->
                    val converted = commentUiConverter.toUiModels(
                        commentsAround.items,
                        creatorProfileId
                    )

                    setSuccess(
                        previousData.copy(
                            comments = converted,
                            hasNext = commentsAround.hasForward,
                            hasBackward = commentsAround.hasBackward,
                            persistentHighlightTargetInfo = CommentTargetCommentInfo(commentId.toString())
                        )
                    )
                    loadCommentCount()
                }
                .onFailure { err ->
                    if (err.httpErrorCode == 404) {
                        setSuccess(previousData.copy(postNotFound = true))
                    } else if (err.code == -2044) {
                        err.ignoreErrorAlert()
                        setSuccess(
                            CommentListState(
                                commentNotAllowed = true,
                                channelProfileImageUrl = previousData.channelProfileImageUrl
                            )
                        )
                    } else {
                        if (err.kind == Error.Kind.NETWORK) {
                            err.ignoreErrorAlert()
                        }
                        error.emit(err)
                    }
                }
        }
    }

    /**
     * Toggles a reply thread. An open thread is collapsed, which discards its replies. A request
     * already in flight makes the call do nothing. Replies already held but not expanded are just
     * shown. Otherwise the parent is marked loading, and the first page is fetched with a null
     * cursor and handed to onSubCommentsLoaded.
     */
    fun loadSubComments(parentCommentId: Long) {
        val parentCommentIdStr = parentCommentId.toString()

        val currentState = previousData
        val isExpanded = currentState.expandedCommentIds.contains(parentCommentIdStr)
        val isLoadingSubComment = currentState.loadingSubCommentIds.contains(parentCommentIdStr)

        if (isExpanded) {
            collapseSubComments(parentCommentId)
            return
        }

        if (isLoadingSubComment) {
            return
        }

        val hasSubComments = currentState.subCommentMap.containsKey(parentCommentIdStr)

        if (hasSubComments) {
            updateState { it.copy(expandedCommentIds = it.expandedCommentIds + parentCommentIdStr) }
            return
        }

        updateState {
            it.copy(loadingSubCommentIds = it.loadingSubCommentIds + parentCommentIdStr)
        }

        launch {
            repository.loadSubComments(profileId, postId, parentCommentId, null)
                .onSuccess { onSubCommentsLoaded(it, parentCommentId, parentCommentIdStr) }
                .onFailure { error ->
                    updateState {
                        it.copy(
                            loadingSubCommentIds = it.loadingSubCommentIds - parentCommentIdStr
                        )
                    }
                    handleActionError(
                        error = error,
                        defaultToastMessageResId = R.string.comment_load_fail
                    )
                }
        }
    }

    /**
     * Collapsing drops the loaded and locally added replies along with their paging flag, so the
     * next expand fetches them again. It also clears any pending scroll target.
     */
    fun collapseSubComments(parentCommentId: Long) {
        val parentCommentIdStr = parentCommentId.toString()
        updateState {
            it.copy(
                subCommentMap = it.subCommentMap - parentCommentIdStr,
                subCommentHasNext = it.subCommentHasNext - parentCommentIdStr,
                expandedCommentIds = it.expandedCommentIds - parentCommentIdStr,
                locallyAddedSubComments = it.locallyAddedSubComments - parentCommentIdStr,
                scrollTargetInfo = null
            )
        }
    }

    /**
     * With no loaded replies it falls back to a fresh first-page load. Otherwise it continues only
     * when subCommentHasNext for the parent is true, treating a missing entry as false, and uses
     * the last loaded reply's id as the cursor. Replies ending in "77" request the page after 77.
     * The result goes to the three-argument overload.
     */
    fun loadMoreSubComments(parentCommentId: Long) {
        val parentCommentIdStr = parentCommentId.toString()

        val currentState = previousData
        val currentSubComments = currentState.subCommentMap[parentCommentIdStr]
        if (currentSubComments.isNullOrEmpty()) {
            loadInitialSubCommentsKeepingLocal(parentCommentId)
            return
        }

        if (currentState.subCommentHasNext[parentCommentIdStr] != true) return

        val lastSubComment = currentSubComments.lastOrNull() ?: return
        val lastSubCommentIdStr = lastSubComment.commentId ?: return
        val lastCommentLocalId = lastSubCommentIdStr.toLongOrNull() ?: return

        updateState {
            it.copy(loadingMoreSubCommentIds = it.loadingMoreSubCommentIds + parentCommentIdStr)
        }

        launch {
            repository.loadSubComments(profileId, postId, parentCommentId, lastCommentLocalId)
                .onSuccess { loadMoreSubComments(it, parentCommentId, parentCommentIdStr) }
                .onFailure { error ->
                    updateState {
                        it.copy(
                            loadingMoreSubCommentIds = it.loadingMoreSubCommentIds - parentCommentIdStr
                        )
                    }
                    handleActionError(
                        error = error,
                        defaultToastMessageResId = R.string.comment_load_fail
                    )
                }
        }
    }

    /**
     * Fetches the first page of replies under the loading-more mark rather than the initial
     * loading mark. After onInitialSubCommentsLoaded it clears that mark and marks the thread
     * expanded. locallyAddedSubComments is not touched here.
     */
    private fun loadInitialSubCommentsKeepingLocal(parentCommentId: Long) {
        val parentCommentIdStr = parentCommentId.toString()

        updateState {
            it.copy(loadingMoreSubCommentIds = it.loadingMoreSubCommentIds + parentCommentIdStr)
        }

        launch {
            repository.loadSubComments(profileId, postId, parentCommentId, null)
                .onSuccess {
                    onInitialSubCommentsLoaded(it, parentCommentId, parentCommentIdStr)
                    updateState {
                        it.copy(
                            loadingMoreSubCommentIds = it.loadingMoreSubCommentIds - parentCommentIdStr,
                            expandedCommentIds = it.expandedCommentIds + parentCommentIdStr
                        )
                    }
                }
                .onFailure { error ->
                    updateState {
                        it.copy(
                            loadingMoreSubCommentIds = it.loadingMoreSubCommentIds - parentCommentIdStr
                        )
                    }
                    handleActionError(
                        error = error,
                        defaultToastMessageResId = R.string.comment_load_fail
                    )
                }
        }
    }

    /**
     * Clears the one-shot highlight after the screen has shown it. persistentHighlightTargetInfo
     * has its own clear method below.
     */
    fun highlightHandled() {
        updateState { it.copy(highlightTargetInfo = null) }
    }

    fun clearPersistentHighlight() {
        updateState { it.copy(persistentHighlightTargetInfo = null) }
    }

    /**
     * Clears scrollTargetInfo after the screen has scrolled, so the same scroll does not repeat.
     */
    fun consumeScrollEvent() {
        updateState {
            it.copy(
                scrollTargetInfo = null
            )
        }
    }

    /**
     * Set semantics make repeated reveals of the same id harmless. refreshComments keeps these
     * ids, but loadRealComments builds a state without them.
     */
    fun revealBlockedComment(commentId: String) {
        updateState {
            it.copy(revealedBlockedCommentIds = it.revealedBlockedCommentIds + commentId)
        }
    }

    /**
     * Resets both cursors and both in-progress flags so the paging guards accept new requests,
     * then refreshes the profile image. With a target id it loads the window around that comment,
     * and otherwise the first page.
     */
    fun reloadComments(targetCommentId: Long? = null) {
        lastLoadMoreCursor = null
        lastLoadPreviousCursor = null
        isLoadingMoreInProgress = false
        isLoadingPreviousInProgress = false
        refreshChannelProfileImage()
        if (targetCommentId != null) {
            loadCommentsAround(targetCommentId)
        } else {
            loadComments()
        }
    }

    /**
     * Fire-and-forget count refresh that overwrites totalCount on success. A failure leaves the
     * current value in place.
     */
    internal fun loadCommentCount() {
        launch {
            repository.getCommentCount(profileId, postId)
                .onSuccess { count ->
                    updateState {
                        it.copy(
                            totalCount = count.count
                        )
                    }
                }
        }
    }

    /**
     * Only seeds an empty count with a positive value. With a current count of 0, an input of 12
     * gives 12. With a current count of 5, the call is ignored, and an input of 0 is ignored too.
     */
    fun initializeTotalCount(count: Int) {
        if (previousData.totalCount == 0 && count > 0) {
            updateState {
                it.copy(
                    totalCount = count
                )
            }
        }
    }

    /**
     * The backward mirror of loadMoreComments. It uses the first comment's id as the cursor, calls
     * loadMoreForwardComments, prepends the page and sets hasBackward from the page's hasNext.
     * Errors go through handlePagingLoadError.
     */
    fun loadPreviousComments() {
        if (isLoadingPreviousInProgress) return

        val currentData = previousData
        if (!currentData.hasBackward) return

        val firstComment = currentData.comments.firstOrNull() ?: return
        val firstCommentIdStr = firstComment.commentId ?: return
        val longCommentId = firstCommentIdStr.toLongOrNull() ?: return

        if (lastLoadPreviousCursor == longCommentId) return

        isLoadingPreviousInProgress = true
        lastLoadPreviousCursor = longCommentId
        updateState { it.copy(isLoadingPrevious = true) }

        launch {
            val startTime = System.currentTimeMillis()
            repository.loadMoreForwardComments(profileId, postId, longCommentId)
                .onSuccess { pageable ->
                    val converted = commentUiConverter.toUiModels(pageable.items ?: emptyList(), creatorProfileId)
                    val elapsed = System.currentTimeMillis() - startTime
                    if (elapsed < MIN_LOADING_DURATION) {
                        delay(MIN_LOADING_DURATION - elapsed)
                    }
                    updateState {
                        val mergedComments = converted + it.comments
                        // Keeps totalCount at least as large as the number of loaded comments. A
                        // count of 20 with 25 merged comments becomes 25.
                        val clampedTotal = maxOf(it.totalCount, mergedComments.size)
                        it.copy(
                            comments = mergedComments,
                            hasBackward = pageable.hasNext,
                            isLoadingPrevious = false,
                            totalCount = clampedTotal
                        )
                    }
                }
                .onFailure { error ->
                    handlePagingLoadError(error)
                    updateState {
                        it.copy(
                            isLoadingPrevious = false
                        )
                    }
                }
            isLoadingPreviousInProgress = false
        }
    }

    /**
     * Clears the reply target and replaces the whole list state with one that has
     * commentNotAllowed set and only the profile image kept.
     */
    fun setCommentDisabled() {
        clearReplyMode()
        setSuccess(
            CommentListState(
                commentNotAllowed = true,
                channelProfileImageUrl = previousData.channelProfileImageUrl
            )
        )
    }

    /**
     * The request sends profileId and the comment id, with no post id. The new state is built from
     * currentState captured before the request and applied with setSuccess.
     */
    fun blockComment(commentId: String) {
        val commentIdLong = commentId.toLongOrNull() ?: return
        val currentState = previousData
        val isTopLevelComment = currentState.comments.any { it.commentId == commentId }

        launch {
            repository.blockCommentUser(profileId, commentIdLong)
                .onSuccess {
                    val updatedState = if (isTopLevelComment) {
                        currentState.copy(
                            comments = currentState.comments.map { comment ->
                                if (comment.commentId == commentId) {
                                    // A top-level comment gets status "B", its content moves into
                                    // originalContent (an existing originalContent is kept when
                                    // content is null), and the visible content is cleared before
                                    // post-processing.
                                    val baseComment = comment.copy(
                                        status = "B",
                                        content = null,
                                        originalContent = comment.content ?: comment.originalContent
                                    )
                                    commentUiConverter.postProcessForCommentBlock(baseComment)
                                } else {
                                    comment
                                }
                            }
                        )
                    } else {
                        currentState.copy(
                            subCommentMap = currentState.subCommentMap.mapValues { entry ->
                                entry.value.map { subComment ->
                                    if (subComment.commentId == commentId) {
                                        // Replies only get status "B" and post-processing, and
                                        // their content is left as is.
                                        commentUiConverter.postProcessForCommentBlock(subComment.copy(status = "B"))
                                    } else {
                                        subComment
                                    }
                                }
                            },
                            locallyAddedSubComments = currentState.locallyAddedSubComments.mapValues { entry ->
                                entry.value.map { localSubComment ->
                                    if (localSubComment.commentId == commentId) {
                                        commentUiConverter.postProcessForCommentBlock(localSubComment.copy(status = "B"))
                                    } else {
                                        localSubComment
                                    }
                                }
                            }
                        )
                    }

                    setSuccess(updatedState)
                }
                .onFailure { error -> handleActionError(error, R.string.comment_block_fail) }
        }
    }

    /**
     * Unlike blockComment, this applies updateState to the state at completion and takes the new
     * status from the server response. A top-level comment gets its content back from the
     * originalContent in the snapshot taken before the request.
     */
    fun unblockComment(commentId: String) {
        val commentIdLong = commentId.toLongOrNull() ?: return
        val currentState = previousData
        val isTopLevelComment = currentState.comments.any { it.commentId == commentId }

        launch {
            repository.unblockCommentUser(profileId, commentIdLong)
                .onSuccess { unblocked ->
                    updateState { state ->
                        if (isTopLevelComment) {
                            state.copy(
                                comments = state.comments.map { comment ->
                                    if (comment.commentId == commentId) {
                                        val baseComment = comment.copy(
                                            status = unblocked.status,
                                            content = currentState.comments.find { it.commentId == commentId }?.originalContent,
                                            originalContent = null
                                        )
                                        commentUiConverter.postProcessForCommentBlock(baseComment)
                                    } else {
                                        comment
                                    }
                                }
                            )
                        } else {
                            state.copy(
                                subCommentMap = state.subCommentMap.mapValues { entry ->
                                    entry.value.map { subComment ->
                                        if (subComment.commentId == commentId) {
                                            commentUiConverter.postProcessForCommentBlock(subComment.copy(status = unblocked.status))
                                        } else {
                                            subComment
                                        }
                                    }
                                },
                                locallyAddedSubComments = state.locallyAddedSubComments.mapValues { entry ->
                                    entry.value.map { localSubComment ->
                                        if (localSubComment.commentId == commentId) {
                                            commentUiConverter.postProcessForCommentBlock(localSubComment.copy(status = unblocked.status))
                                        } else {
                                            localSubComment
                                        }
                                    }
                                }
                            )
                        }
                    }
                }
                .onFailure { error -> handleActionError(error, R.string.comment_block_release_fail) }
        }
    }

    /**
     * Only one comment may be pinned at a time. A different pinned comment causes an alert and no
     * request. Pinning the already pinned id passes the check. On success the list is refreshed
     * with a scroll target on the pinned comment, which the pinned-first sort puts at the top.
     */
    fun pinComment(commentId: Long) {
        // Check if any comment is already pinned (except the one being pinned)
        val alreadyPinned = previousData.comments.any { comment ->
            comment.isPinned && comment.commentId != commentId.toString()
        }

        if (alreadyPinned) {
            sendEvent(
                CommentUiEvent.ShowError(
                    CommentErrorPresentation.Alert(
                        fallbackMessageResId = R.string.comment_pin_already_exists
                    )
                )
            )
            return
        }

        launch {
            repository.pinComment(profileId, postId, commentId)
                .onSuccess { refreshComments(CommentTargetCommentInfo(commentId.toString())) }
                .onFailure { error -> handleActionError(error, R.string.comment_set_pin_fail) }
        }
    }

    /**
     * The refresh has no scroll target, and the sort then puts the unpinned comment back in server
     * order.
     */
    fun unpinComment(commentId: Long) {
        launch {
            repository.unpinComment(profileId, postId, commentId)
                .onSuccess { refreshComments() }
                .onFailure { error -> handleActionError(error, R.string.comment_clear_pin_fail) }
        }
    }

    /**
     * Searches only top-level comments, and returns null for replies or unknown ids.
     */
    fun findCommentUiModel(commentId: String): CommentBaseUiModel.CommentUiModel? =
        previousData.comments.firstOrNull { it.commentId == commentId }

    /**
     * Server-loaded threads are searched before locally added replies, so when both hold the id
     * the server copy is returned.
     */
    fun findSubCommentUiModel(commentId: String): CommentBaseUiModel.SubCommentUiModel? {
        val state = previousData
        return state.subCommentMap.values.flatten()
            .firstOrNull { it.commentId == commentId }
            ?: state.locallyAddedSubComments.values.flatten()
                .firstOrNull { it.commentId == commentId }
    }

    /**
     * A top-level comment with replies gets the with-replies message, and one without replies gets
     * the comment-only message. Any id not found among top-level comments is treated as a reply.
     */
    fun getDeleteConfirmMessageRes(commentId: String): Int {
        val currentState = previousData
        val comment = currentState.comments.find { it.commentId == commentId }
        return if (comment != null) {
            if (comment.rawReplyCount > 0) {
                R.string.confirm_delete_comment_with_replies
            } else {
                R.string.confirm_delete_comment_only
            }
        } else {
            R.string.confirm_delete_reply
        }
    }

    /**
     * Consumes the showKeyboard request set by showKeyboardForInput or setReplyMode.
     */
    fun markKeyboardAsShown() {
        _inputUiState.update { it.copy(showKeyboard = false) }
    }

    /**
     * Calls the API directly instead of a Result-returning repository method. Exceptions are
     * logged and wrapped into a Result.Fail through handleError. Only a successful response
     * updates channelProfileImageUrl, and failures are dropped.
     */
    private fun refreshChannelProfileImage() {
        if (profileId == -1L) return
        launch {
            val result: Result<Profile> = try {
                Result.Success(repository.rocketApi.getProfile(profileId))
            } catch (e: Exception) {
                Logger.e(e)
                Result.Fail(handleError(e))
            }
            result.onSuccess { profile ->
                updateState { it.copy(channelProfileImageUrl = profile.profileImage?.thumbUrl) }
            }
        }
    }

    companion object {
        /**
         * Minimum time in milliseconds the forward and backward paging spinners stay visible after
         * a successful request.
         */
        private const val MIN_LOADING_DURATION = 500L

        /**
         * Keys read from SavedStateHandle. postId accepts an Int or a Long under EXTRA_POST_ID,
         * while EXTRA_PROFILE_ID is read as a Long.
         */
        const val EXTRA_POST_ID = "extra.post.id"
        const val EXTRA_PROFILE_ID = "extra.profile.id"
        const val EXTRA_CREATOR_PROFILE_ID = "extra.creator.profile.id"
    }
}
