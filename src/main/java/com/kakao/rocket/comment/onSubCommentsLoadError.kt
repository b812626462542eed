/*
 * On a failed reply load, drops the comment's ID from the loading marks, then reports the failure
 * through handleActionError.
 */
package com.kakao.rocket.comment

import com.kakao.rocket.R
import com.kakao.rocket.v4.Error

private fun CommentListViewModel.onSubCommentsLoadError(error: Error, commentIdStr: String) {
    updateState { it.run {
        copy(loadingSubCommentIds = loadingSubCommentIds - commentIdStr)
    } }
    handleActionError(error, R.string.comment_load_sub_comment_fail)
}
