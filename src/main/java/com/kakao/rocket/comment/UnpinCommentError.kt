package com.kakao.rocket.comment

import com.kakao.rocket.R
import com.kakao.rocket.v4.Error

/** 고정 해제 실패 시 원복은 하지 않습니다. */
private fun CommentListViewModel.unpinCommentError(e: Error) {
    // The list is left as is; only the failure is shown.
    handleActionError(e, R.string.comment_unpin_fail)
}
