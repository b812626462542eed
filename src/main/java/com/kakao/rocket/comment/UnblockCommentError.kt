/*
 * Reports a failed comment unblock through the view model's action-error handler with the
 * comment_unblock_fail string.
 */
package com.kakao.rocket.comment

import com.kakao.rocket.R
import com.kakao.rocket.v4.Error

class UnblockCommentError(
    private val viewModel: CommentListViewModel,
) {
    suspend fun handle(error: Error) {
        viewModel.handleActionError(error, R.string.comment_unblock_fail)
    }
}
