/*
 * Sends a block failure to handleActionError with the block-failure string.
 */
package com.kakao.rocket.comment

import com.kakao.rocket.R
import com.kakao.rocket.v4.Error

internal fun CommentListViewModel.handleBlockCommentError(error: Error) {
    handleActionError(error, R.string.comment_block_fail)
}
