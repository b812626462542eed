/*
 * Recovers from a failed load of comments around a target comment. The cases are checked in order:
 * error code -2044, then HTTP 404, then a network error, then any other error.
 */
package com.kakao.rocket.comment

import com.kakao.rocket.R
import com.kakao.rocket.comment.model.CommentErrorPresentation
import com.kakao.rocket.comment.model.CommentLoadFailureHandling
import com.kakao.rocket.comment.model.CommentUiEvent
import com.kakao.rocket.comment.model.toCommentLoadFailureHandling
import com.kakao.rocket.v4.Error

/**
 * 특정 댓글 기준 주변 댓글 로드 실패 시 에러 처리
 */
internal suspend fun CommentListViewModel.onCommentsAroundFailure(e: Error) {
    when {
        // Replaces the whole state with a postNotFound state, keeping only the channel profile
        // image. Unlike the other branches, this one does not reload the list.
        e.code == -2044 -> {
            e.ignoreErrorAlert()
            setSuccess(
                CommentListState(
                    postNotFound = true,
                    channelProfileImageUrl = previousData.channelProfileImageUrl
                )
            )
        }
        // A 404 shows the comment-deleted toast, then falls back to loading the regular list.
        e.httpErrorCode == 404 -> {
            e.ignoreErrorAlert()
            sendEvent(CommentUiEvent.ShowError(CommentErrorPresentation.Toast(fallbackMessageResId = R.string.comment_deleted)))
            loadComments()
        }
        // Network errors reload the list silently: the alert is suppressed and no event is sent.
        e.kind == Error.Kind.NETWORK -> {
            e.ignoreErrorAlert()
            loadComments()
        }
        else -> {
            // Inline handling gets a generic load-failure toast, and Present shows its mapped
            // presentation. Both then reload the list.
            when (val handling = e.toCommentLoadFailureHandling()) {
                is CommentLoadFailureHandling.Inline -> {
                    sendEvent(
                        CommentUiEvent.ShowError(
                            CommentErrorPresentation.Toast(fallbackMessageResId = R.string.comment_load_fail)
                        )
                    )
                }
                is CommentLoadFailureHandling.Present -> {
                    sendEvent(CommentUiEvent.ShowError(handling.presentation))
                }
            }
            loadComments()
        }
    }
}
