package com.kakao.rocket.comment

import com.kakao.rocket.R
import com.kakao.rocket.v4.Error

/**
 * 대댓글 삭제 실패 시 에러 처리
 */
internal suspend fun CommentListViewModel.onDeleteSubCommentFailure(e: Error) {
    // Nothing is rolled back here; only the delete-failure message is reported.
    handleActionError(e, R.string.comment_delete_fail)
}
