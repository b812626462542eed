/*
 * Restores a top-level comment's liked state after a failed unlike request by adding its like back
 * to the matching comment, then reports the failure with the unlike-failed message.
 */
package com.kakao.rocket.comment

import com.kakao.rocket.R
import com.kakao.rocket.ui.comment.ui.CommentBaseUiModel
import com.kakao.rocket.ui.comment.util.SocialFormattingUtils
import com.kakao.rocket.v4.Error

/** 일반 댓글 좋아요 취소 실패 시 낙관적 업데이트 롤백. */
private fun CommentListViewModel.unlikeCommentError(e: Error, commentId: String) {
    updateState { state ->
        val updatedComments = state.comments.map { comment ->
            if (comment.commentId == commentId) {
                // Adds back one like, e.g. raw count 4 becomes 5, and rebuilds the display text
                // from that number.
                val newCount = comment.rawLikeCount + 1
                comment.copy(
                    isLiked = true,
                    likeCount = SocialFormattingUtils.formatCount(newCount.toLong()),
                    rawLikeCount = newCount,
                )
            } else {
                comment
            }
        }
        state.copy(comments = updatedComments)
    }
    handleActionError(e, R.string.comment_unlike_fail)
}
