/*
 * Applies a newly written comment to the comment list and then resets the input. With both
 * replyToId and parentCommentId set it is a reply, inserted locally under its parent, which is
 * expanded and targeted for scroll. Otherwise it is a top-level comment, inserted locally with
 * pinned ones first, or, if the state is an error or disallows comments, it triggers a reload
 * instead. Finally the keyboard is hidden, reply mode is cleared when given, and _commentChanged
 * emits.
 */
package com.kakao.rocket.comment

import com.kakao.rocket.comment.model.CommentReplyMode
import com.kakao.rocket.comment.model.CommentTargetCommentInfo
import com.kakao.rocket.model.Comment
import com.kakao.rocket.ui.model.UiState
import kotlinx.coroutines.flow.update

/** 댓글/대댓글 작성 결과 처리 후 입력·답글 모드 초기화 및 [CommentListViewModel._commentChanged] 발행. */
private suspend fun CommentListViewModel.writeCommentResult(
    comment: Comment,
    replyToId: Long?,
    parentCommentId: String?,
    replyMode: CommentReplyMode?,
) {
    // Also the key for the scroll, insertion and reload targets below.
    val newCommentId = comment.id.toString()
    if (replyToId != null && parentCommentId != null) {
        // 대댓글: 전체 reload 없이 로컬 삽입
        val newSubComment = commentUiConverter.toSubCommentUiModel(
            comment = comment,
            parentCommentId = parentCommentId.toLong(),
            creatorProfileId = creatorProfileId,
        )

        val autoScrollTarget = CommentTargetCommentInfo(
            parentCommentId = parentCommentId,
            subCommentId = newCommentId,
        )

        // 답글 대상 기록: 로컬 삽입 지점
        val targetForParent = replyMode?.replyToCommentId ?: parentCommentId
        // Falls back to the parent id when reply mode is absent or has no target.
        val resolvedTargetCommentId =
            if (targetForParent == parentCommentId) parentCommentId
            else targetForParent

        updateState { current ->
            val existingList = current.locallyAddedSubComments[parentCommentId].orEmpty()
            // Newest local reply goes first: existing [b] becomes [new, b].
            val updatedMap = current.locallyAddedSubComments + (parentCommentId to listOf(newSubComment) + existingList)
            val updatedLocalTargets = current.localSubInsertionTargets + (newCommentId to resolvedTargetCommentId)

            current.copy(
                scrollTargetInfo = autoScrollTarget,
                expandedCommentIds = current.expandedCommentIds + parentCommentId,
                locallyAddedSubComments = updatedMap,
                localSubInsertionTargets = updatedLocalTargets,
            )
        }
    } else {
        // 일반 댓글: error/commentNotAllowed 상태에서는 전체 reload, 그 외에는 로컬 삽입합니다.
        val shouldReloadForPaginationCorruptedState = when (val currentState = currentState) {
            is UiState.Error -> true
            is UiState.Success -> currentState.data.commentNotAllowed
            else -> false
        }
        if (shouldReloadForPaginationCorruptedState) {
            reloadAfterWriteSuccess(newCommentId)
        } else {
            val newComment = commentUiConverter.toUiModel(
                comment = comment,
                creatorProfileId = creatorProfileId,
            )
            val targetComment = CommentTargetCommentInfo(parentCommentId = newCommentId)
            val forceRefreshTarget = CommentTargetCommentInfo(commentId = newCommentId, forceRefresh = true)
            updateState { current ->
                val updated = (listOf(newComment) + current.comments).sortedWith(PinnedDescendingComparator())
                // totalCount is bumped by one here since nothing reloads in this path.
                current.copy(
                    comments = updated,
                    scrollTargetInfo = targetComment,
                    totalCount = current.totalCount + 1,
                    forceRefreshTarget = forceRefreshTarget,
                )
            }
        }
    }

    // Keyboard hiding runs on every path, reload included.
    _inputUiState.update {
        it.copy(showKeyboard = false)
    }
    if (replyMode != null) clearReplyMode()
    _commentChanged.emit(Unit)
}
