/*
 * Turns a v4 Error into presentation decisions for comment screens. The action mapper checks the
 * HTTP status first, then the error code and message. The load mapper looks only at the HTTP
 * status and pairs a presentation with a CommentLoadError, or falls back to inline handling.
 */
@file:JvmName("CommentErrorPresentationKt")

package com.kakao.rocket.comment.model

import androidx.annotation.StringRes
import com.kakao.rocket.R
import com.kakao.rocket.v4.Error

/** 작성 실패(2075)는 토스트로만 노출한다. */
private const val FAILED_TO_WRITE_COMMENT = -2075

/** 좋아요 실패(2077)는 토스트로만 노출한다. */
private const val FAILED_TO_LIKE_COMMENT = -2077

/** 좋아요 취소 실패(2078)는 토스트로만 노출한다. */
private const val FAILED_TO_UNLIKE_COMMENT = -2078

/** 댓글 삭제 실패(2079)는 토스트로만 노출한다. */
private const val FAILED_TO_DELETE_COMMENT = -2079

/** 답글 작성 실패(2080)는 토스트로만 노출한다. */
private const val FAILED_TO_REPLY_COMMENT = -2080

/** 댓글 작성이 허용되지 않음을 나타내는 오류 코드. */
const val COMMENT_NOT_ALLOWED = -2044

/**
 * 댓글 액션 오류를 UI 표현 규격으로 매핑한다.
 */
fun Error.toCommentActionErrorPresentation(
    @StringRes defaultToastMessageResId: Int,
    closeOnNotFoundConfirm: Boolean = false,
): CommentErrorPresentation = when {
    // This is checked first, so a 404 whose kind is TALK_INTERNAL still yields the not-found
    // alert, and the server message is ignored.
    httpErrorCode == 404 -> {
        CommentErrorPresentation.Alert(
            fallbackMessageResId = R.string.comment_post_not_exist,
            dismissOnConfirm = closeOnNotFoundConfirm,
        )
    }
    httpErrorCode == 400 || kind == Error.Kind.TALK_INTERNAL -> {
        when {
            // The code check runs before the message check. For example, code -2077 with message
            // "x" gives a Toast carrying "x", while -2044 with "x" gives an Alert.
            isSpecialCommentToastOnlyError(this) -> {
                CommentErrorPresentation.Toast(
                    serverMessage = message,
                    fallbackMessageResId = defaultToastMessageResId,
                )
            }
            // A null or blank message cannot fill an alert, so the caller's default resource is
            // shown as a toast instead.
            message.isNullOrBlank() -> {
                CommentErrorPresentation.Toast(
                    fallbackMessageResId = defaultToastMessageResId,
                )
            }
            else -> {
                CommentErrorPresentation.Alert(
                    serverMessage = message,
                    fallbackMessageResId = defaultToastMessageResId,
                )
            }
        }
    }
    else -> {
        // Any other status or kind ends here, and the server message is dropped.
        CommentErrorPresentation.Toast(
            fallbackMessageResId = defaultToastMessageResId,
        )
    }
}

/**
 * 게시글 로드 실패를 처리 방식으로 변환한다.
 *
 * - 400: 서버 메시지가 있으면 알럿, 없으면 토스트로 표시한다.
 * - 404: 확인 시 닫히는 알럿을 표시한다.
 * - 그 외: 인라인 오류로 처리한다.
 */
fun Error.toCommentLoadFailureHandling(): CommentLoadFailureHandling = when (httpErrorCode) {
    400 -> {
        // Blank text counts as no message, so "  " takes the toast branch with BadRequest(null).
        val badRequest = message?.takeIf { it.isNotBlank() }
        if (badRequest != null) {
            CommentLoadFailureHandling.Present(
                presentation = CommentErrorPresentation.Alert(
                    serverMessage = badRequest,
                    fallbackMessageResId = R.string.comment_load_fail,
                ),
                loadError = CommentLoadError.BadRequest(badRequest),
            )
        } else {
            CommentLoadFailureHandling.Present(
                presentation = CommentErrorPresentation.Toast(
                    fallbackMessageResId = R.string.comment_load_fail,
                ),
                loadError = CommentLoadError.BadRequest(null),
            )
        }
    }
    404 -> {
        // loadError is left to Present's default. The alert always closes on confirm, because
        // closeOnNotFoundConfirm belongs only to the action mapper.
        CommentLoadFailureHandling.Present(
            presentation = CommentErrorPresentation.Alert(
                fallbackMessageResId = R.string.comment_post_not_exist,
                dismissOnConfirm = true,
            ),
        )
    }
    else -> {
        // Every status other than 400 and 404, for example 500, becomes Unknown with no
        // presentation object.
        CommentLoadFailureHandling.Inline(loadError = CommentLoadError.Unknown)
    }
}

/**
 * This matches the error's own code, not the HTTP status. The constants are negative, so a code of
 * 2077 would not match.
 */
private fun isSpecialCommentToastOnlyError(error: Error): Boolean =
    error.code in setOf(
        FAILED_TO_WRITE_COMMENT,
        FAILED_TO_LIKE_COMMENT,
        FAILED_TO_UNLIKE_COMMENT,
        FAILED_TO_DELETE_COMMENT,
        FAILED_TO_REPLY_COMMENT,
    )
