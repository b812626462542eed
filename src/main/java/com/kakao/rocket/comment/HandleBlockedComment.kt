/*
 * Applies a block result to the list state. A root comment is replaced by a newly converted UI
 * model. A reply keeps its fields but gets the new restrictionContent and status "B" in both the
 * server-loaded and locally added sub-comment maps. In both cases the comment leaves
 * revealedBlockedCommentIds, totalCount falls, and _commentChanged emits once the state has been
 * updated.
 */
package com.kakao.rocket.comment

import com.kakao.rocket.model.Comment

internal suspend fun CommentListViewModel.handleBlockedComment(
    comment: Comment,
    isRootComment: Boolean,
    currentState: CommentListState,
    commentId: String,
) {
    // Sets a missing or empty status to "B" on the passed comment itself, before it is converted
    // below.
    if (comment.status.isNullOrEmpty()) comment.status = "B"
    if (isRootComment) {
        val updatedUiModel = commentUiConverter.toUiModel(comment, creatorProfileId)
        updateState { state ->
            val removedRawCount =
                state.comments.firstOrNull { it.commentId == commentId }?.rawReplyCount ?: 0
            // Blocking a root takes both it and its replies out of the count, so totalCount 10
            // with rawReplyCount 3 becomes 6.
            state.copy(
                comments = state.comments.map {
                    if (it.commentId == commentId) updatedUiModel else it
                },
                totalCount = state.totalCount - 1 - removedRawCount,
                revealedBlockedCommentIds = state.revealedBlockedCommentIds - commentId
            )
        }
    } else {
        // The parent is looked up in server-loaded replies first, then in locally added ones. If
        // neither holds the reply, the function returns without changing state or emitting.
        val parentId = findSubCommentParentId(currentState, commentId)
            ?: findLocalSubCommentParentId(currentState, commentId)
            ?: return
        // Only restrictionContent is taken from the converted model, and it is computed once
        // outside updateState.
        val restriction = commentUiConverter
            .toSubCommentUiModel(comment, parentId.toLong(), creatorProfileId)
            .restrictionContent
        // If either map has no list for the parent, plus still adds the parent key with an empty
        // list. A reply lowers totalCount by one only.
        updateState { state ->
            state.copy(
                subCommentMap = state.subCommentMap.plus(
                    parentId to (state.subCommentMap[parentId]?.map { sub ->
                        if (sub.commentId == commentId) sub.copy(restrictionContent = restriction, status = "B")
                        else sub
                    } ?: emptyList())
                ),
                locallyAddedSubComments = state.locallyAddedSubComments.plus(
                    parentId to (state.locallyAddedSubComments[parentId]?.map { sub ->
                        if (sub.commentId == commentId) sub.copy(restrictionContent = restriction, status = "B")
                        else sub
                    } ?: emptyList())
                ),
                totalCount = state.totalCount - 1,
                revealedBlockedCommentIds = state.revealedBlockedCommentIds - commentId
            )
        }
    }
    _commentChanged.emit(Unit)
}
