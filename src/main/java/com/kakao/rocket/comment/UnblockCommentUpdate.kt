/*
 * Applies a successful unblock to the comment list state: the returned comment's status is
 * cleared, then either a root comment is reconverted and swapped in, or the matching reply under
 * its parent loses its status and restriction content. In both cases the total count grows and a
 * comment-changed signal is emitted. A reply with no findable parent changes nothing.
 */
package com.kakao.rocket.comment

import com.kakao.rocket.model.Comment
import com.kakao.rocket.ui.comment.ui.CommentBaseUiModel.CommentUiModel
import com.kakao.rocket.ui.comment.ui.CommentBaseUiModel.SubCommentUiModel

class UnblockCommentUpdate(
    private val isRootComment: Boolean,
    private val viewModel: CommentListViewModel,
    private val currentState: CommentListState,
    private val commentId: String,
) {
    suspend fun update(comment: Comment) {
        // Status is blanked before the root comment is converted, so the UI model is built from
        // the cleared status.
        if (!comment.status.isNullOrEmpty()) {
            comment.status = ""
        }

        if (isRootComment) {
            val uiModel = viewModel.commentUiConverter.toUiModel(comment, viewModel.creatorProfileId)
            viewModel.updateState { current -> replaceCommentInState(uiModel, commentId, current) }
        } else {
            // If neither lookup finds a parent, update returns without changing state or emitting
            // a change.
            val parentId = viewModel.findSubCommentParentId(currentState, commentId)
                ?: viewModel.findLocalSubCommentParentId(currentState, commentId)
                ?: return
            viewModel.updateState { current -> updateSubCommentsInState(parentId, commentId, current) }
        }
        viewModel._commentChanged.emit(Unit)
    }

    private fun replaceCommentInState(uiModel: CommentUiModel, commentId: String, state: CommentListState): CommentListState {
        // Given a total of 10 and a raw reply count of 3, the new total is 10 + 1 + 3 = 14.
        val childReplyCount = uiModel.rawReplyCount
        val updatedComments = state.comments.map { if (it.commentId == commentId) uiModel else it }
        // The unblocked comment and its replies are counted again.
        return state.copy(
            comments = updatedComments,
            totalCount = state.totalCount + 1 + childReplyCount,
        )
    }

    private fun updateSubCommentsInState(parentId: String, commentId: String, state: CommentListState): CommentListState {
        val updatedSubCommentMap = state.subCommentMap.toMutableMap().apply {
            // A missing parent gets an empty list entry, so both maps end up holding parentId.
            this[parentId] = this[parentId]?.map { replaceSubComment(commentId, it) } ?: emptyList()
        }
        val updatedLocalSubComments = state.locallyAddedSubComments.toMutableMap().apply {
            this[parentId] = this[parentId]?.map { replaceSubComment(commentId, it) } ?: emptyList()
        }
        return state.copy(
            subCommentMap = updatedSubCommentMap,
            locallyAddedSubComments = updatedLocalSubComments,
            totalCount = state.totalCount + 1,
        )
    }

    private fun replaceSubComment(commentId: String, subComment: SubCommentUiModel): SubCommentUiModel =
        if (subComment.commentId == commentId) {
            subComment.copy(status = "", restrictionContent = null)
        } else {
            subComment
        }
}
