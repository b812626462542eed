/*
 * Reverts a reply's like with liked = false, then reports the like-failure message through
 * handleActionError.
 */
package com.kakao.rocket.comment

import com.kakao.rocket.R
import com.kakao.rocket.v4.Error

/**
 * 대댓글 좋아요 실패 시 에러 처리
 */
internal suspend fun CommentListViewModel.onLikeSubCommentFailure(
    e: Error,
    parentId: String,
    commentId: String
) {
    // 롤백
    rollbackSubCommentLike(
        parentId = parentId,
        commentId = commentId,
        liked = false
    )

    handleActionError(e, R.string.comment_like_fail)
}
