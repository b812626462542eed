/*
 * Undoes a like on the matching top-level comment in state, then reports the failure through
 * handleActionError with the like-failure message.
 */
package com.kakao.rocket.comment

import com.kakao.rocket.R
import com.kakao.rocket.ui.comment.util.SocialFormattingUtils
import com.kakao.rocket.v4.Error
import kotlin.math.max

/**
 * 좋아요 실패 시 롤백 및 에러 처리
 */
internal suspend fun CommentListViewModel.onLikeCommentFailure(e: Error, commentId: String) {
    // 좋아요 롤백
    updateState { it.run {
        copy(
            comments = comments.map { comment ->
                if (comment.commentId == commentId) {
                    // 원래 상태로 복원
                    val newLike = max(0, comment.rawLikeCount - 1)
                    comment.copy(
                        isLiked = false,
                        likeCount = if (newLike > 0) SocialFormattingUtils.formatCount(newLike.toLong()) else null,
                        rawLikeCount = newLike
                    )
                } else {
                    comment
                }
            }
        )
    } }
    handleActionError(e, R.string.comment_like_fail)
}
