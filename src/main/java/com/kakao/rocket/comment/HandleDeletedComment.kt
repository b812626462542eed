/*
 * Removes a root comment and all per-comment state keyed by its id, then emits on _commentChanged.
 */
package com.kakao.rocket.comment

internal suspend fun CommentListViewModel.handleDeletedComment(commentId: String) {
    updateState { state ->
        val removedRawCount =
            state.comments.firstOrNull { it.commentId == commentId }?.rawReplyCount ?: 0
        // The total drops by the comment plus its raw reply count, so 20 with 4 replies becomes
        // 15. An id not found in comments still subtracts 1.
        state.copy(
            comments = state.comments.filter { it.commentId != commentId },
            subCommentMap = state.subCommentMap - commentId,
            expandedCommentIds = state.expandedCommentIds - commentId,
            subCommentHasNext = state.subCommentHasNext - commentId,
            locallyAddedSubComments = state.locallyAddedSubComments - commentId,
            totalCount = state.totalCount - 1 - removedRawCount,
        )
    }
    _commentChanged.emit(Unit)
}
