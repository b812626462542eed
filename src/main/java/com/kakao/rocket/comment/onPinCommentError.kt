/*
 * Reports a failed pin through handleActionError with the pin-failure message.
 */
package com.kakao.rocket.comment

import com.kakao.rocket.R
import com.kakao.rocket.v4.Error

private fun CommentListViewModel.onPinCommentError(error: Error) {
    handleActionError(error, R.string.comment_pin_fail)
}
