/*
 * One-off events sent to the comment screen: pin and unpin success toasts, restoring input text,
 * an error to show, or a not-allowed message.
 */
package com.kakao.rocket.comment.model

sealed interface CommentUiEvent {
    data object ShowPinCommentSuccessToast : CommentUiEvent

    data object ShowUnpinCommentSuccessToast : CommentUiEvent

    data class RestoreInputText(
        val text: String,
    ) : CommentUiEvent

    data class ShowError(
        val presentation: CommentErrorPresentation,
    ) : CommentUiEvent

    data class CommentNotAllowed(
        val message: String,
    ) : CommentUiEvent
}
