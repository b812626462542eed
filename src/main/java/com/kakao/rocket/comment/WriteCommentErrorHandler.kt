/*
 * Recovers the UI after a comment or reply write fails: it clears the writing flag, rolls back the
 * parent's reply count and the total count when the failure was a reply, then emits events that
 * restore the typed text and show the error.
 */
package com.kakao.rocket.comment

import com.kakao.rocket.R
import com.kakao.rocket.comment.model.CommentUiEvent
import com.kakao.rocket.comment.model.toCommentActionErrorPresentation
import com.kakao.rocket.ui.comment.util.SocialFormattingUtils
import kotlinx.coroutines.flow.update
import kotlin.math.max

/**
 * 댓글/답글 작성 실패 시 에러 처리 및 UI 복원을 담당하는 핸들러
 */
internal suspend fun CommentListViewModel.handleWriteCommentError(
    e: com.kakao.rocket.v4.Error,
    replyToId: Long?,
    parentCommentId: String?,
    text: String
) {
    _inputUiState.update { it.copy(isWriting = false) }

    // 답글 작성 실패 시 롤백
    if (replyToId != null && parentCommentId != null) {
        updateState { state ->
            val newList = state.comments.map { current ->
                if (current.commentId == parentCommentId) {
                    // The count is clamped at zero, so a parent with 1 reply drops to 0 and its
                    // replyCount label becomes null.
                    val newCount = max(0, current.rawReplyCount - 1)
                    current.copy(
                        replyCount = if (newCount > 0) SocialFormattingUtils.formatCount(newCount.toLong()) else null,
                        rawReplyCount = newCount
                    )
                } else current
            }
            // totalCount drops by one only on this reply path.
            state.copy(
                comments = newList,
                totalCount = state.totalCount - 1
            )
        }
    }

    val errorPresentation = e.toCommentActionErrorPresentation(
        defaultToastMessageResId = if (replyToId != null) R.string.comment_reply_fail
        else R.string.comment_write_fail,
        closeOnNotFoundConfirm = true
    )

    // Restoring the text is emitted before the error, so the error shows after the text is back.
    _uiEvent.emit(CommentUiEvent.RestoreInputText(text))
    _uiEvent.emit(CommentUiEvent.ShowError(errorPresentation))
}
