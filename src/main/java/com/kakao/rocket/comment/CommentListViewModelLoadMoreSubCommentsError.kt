/*
 * Handles a failed load of further sub-comments: it clears that comment's loading flag and reports
 * the failure through the shared action-error path.
 */
package com.kakao.rocket.comment

import com.kakao.rocket.R
import com.kakao.rocket.v4.Error

internal fun CommentListViewModel.loadMoreSubCommentsError(
    e: Error,
    commentIdStr: String,
) {
    updateState {
        val loadingSet = (it.loadingMoreSubCommentIds - commentIdStr)
        it.copy(loadingMoreSubCommentIds = loadingSet)
    }
    handleActionError(e, R.string.comment_load_sub_comment_fail)
}
