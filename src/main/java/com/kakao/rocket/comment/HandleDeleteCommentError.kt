/*
 * Sends a delete failure to handleActionError with the delete-failure string.
 */
package com.kakao.rocket.comment

import com.kakao.rocket.R
import com.kakao.rocket.v4.Error

internal fun CommentListViewModel.handleDeleteCommentError(error: Error) {
    handleActionError(error, R.string.comment_delete_fail)
}
