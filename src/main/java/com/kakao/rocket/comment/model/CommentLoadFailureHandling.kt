/*
 * Chooses how a comment load failure is handled: inline with its load error, or presented,
 * optionally keeping the error.
 */
package com.kakao.rocket.comment.model

sealed interface CommentLoadFailureHandling {
    data class Inline(
        val loadError: CommentLoadError,
    ) : CommentLoadFailureHandling

    data class Present(
        val presentation: CommentErrorPresentation,
        val loadError: CommentLoadError? = null,
    ) : CommentLoadFailureHandling
}
