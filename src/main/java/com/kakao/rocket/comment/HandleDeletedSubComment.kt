/*
 * Removes a reply from its parent's server and local lists and lowers the parent's reply count. It
 * may also remove the parent itself. The parent leaves comments only when its status is "D" or "L"
 * and no replies remain. Its per-parent entries are cleared whenever no replies remain.
 * _commentChanged emits after the state update.
 */
package com.kakao.rocket.comment

import com.kakao.rocket.ui.comment.util.SocialFormattingUtils

internal suspend fun CommentListViewModel.handleDeletedSubComment(parentId: String, commentId: String) {
    updateState { state ->
        val updatedSubComments = state.subCommentMap[parentId]?.filter { it.commentId != commentId }
        val updatedLocallyAdded = state.locallyAddedSubComments[parentId]?.filter { it.commentId != commentId }

        // A missing parent key leaves the map as it was instead of adding an empty list.
        val updatedSubCommentMap = if (updatedSubComments != null) state.subCommentMap + (parentId to updatedSubComments) else state.subCommentMap
        val updatedLocalSubMap = if (updatedLocallyAdded != null) state.locallyAddedSubComments + (parentId to updatedLocallyAdded) else state.locallyAddedSubComments

        val updatedComments = state.comments.map { c ->
            if (c.commentId == parentId) {
                // The count is clamped at zero. rawReplyCount 1 gives 0, which nulls replyCount
                // and hides the expand button. A count of 5 gives 4, which is then formatted.
                val newReplyCount = maxOf(0, c.rawReplyCount - 1)
                c.copy(
                    replyCount = if (newReplyCount > 0) SocialFormattingUtils.formatCount(newReplyCount.toLong()) else null,
                    isExpandSubCommentsButtonVisible = newReplyCount > 0,
                    rawReplyCount = newReplyCount,
                )
            } else {
                c
            }
        }

        // The parent is read after the decrement, so both checks below see the new count.
        val parentComment = updatedComments.firstOrNull { it.commentId == parentId }
        val isParentLoading = parentComment != null && parentComment.status in listOf("D", "L")
        val isParentEmptyDeleted = parentComment != null && parentComment.rawReplyCount <= 0

        // A parent with status "D" whose last reply is removed disappears too. A parent with any
        // other status stays listed even with no replies.
        val finalComments = if (isParentLoading && isParentEmptyDeleted) {
            updatedComments.filter {n -> n.commentId != parentId }
        } else updatedComments

        // This condition reduces to isParentEmptyDeleted. So sub-comment lists, the expanded flag
        // and hasNext for the parent are dropped once its count hits zero, whatever its status.
        val finalSubCommentMap = if (isParentLoading && isParentEmptyDeleted || isParentEmptyDeleted) updatedSubCommentMap - parentId else updatedSubCommentMap
        val finalLocalSubMap = if (isParentLoading && isParentEmptyDeleted || isParentEmptyDeleted) updatedLocalSubMap - parentId else updatedLocalSubMap
        val finalExpandedIds = if (isParentLoading && isParentEmptyDeleted || isParentEmptyDeleted)  state.expandedCommentIds - parentId else state.expandedCommentIds
        val finalSubCommentHasNext = if (isParentLoading && isParentEmptyDeleted || isParentEmptyDeleted) state.subCommentHasNext - parentId else state.subCommentHasNext
        // A totalCount of 12 becomes 10 when the parent is removed as well, otherwise 11.
        val finalTotalCount = when {
            isParentLoading && isParentEmptyDeleted -> state.totalCount - 2  // 부모 + 자식
            else -> state.totalCount - 1
        }

        state.copy(
            comments = finalComments,
            subCommentMap = finalSubCommentMap,
            expandedCommentIds = finalExpandedIds,
            locallyAddedSubComments = finalLocalSubMap,
            subCommentHasNext = finalSubCommentHasNext,
            totalCount = finalTotalCount
        )
    }
    _commentChanged.emit(Unit)
}
