package com.kakao.rocket.comment

import com.kakao.rocket.R
import com.kakao.rocket.v4.Error

/** 대댓글 좋아요 취소 실패 시 낙관적 업데이트 롤백. */
private fun CommentListViewModel.unlikeSubCommentError(e: Error, parentId: String, commentId: String) {
    // Rolls back the optimistic sub-comment unlike before showing the error.
    rollbackSubCommentLike(parentId, commentId, true)
    handleActionError(e, R.string.comment_unlike_fail)
}
