package com.kakao.rocket.comment.model

import androidx.annotation.StringRes

/**
 * 댓글 액션 실패를 UI 표현 규칙으로 구조화한 sealed interface.
 */
sealed interface CommentErrorPresentation {

    /** 토스트로만 표시해야 하는 일반/예외 실패. */
    data class Toast(
        val serverMessage: String? = null,
        @StringRes val fallbackMessageResId: Int,
    ) : CommentErrorPresentation

    /** 알럿으로 표시해야 하는 실패. */
    data class Alert(
        val serverMessage: String? = null,
        @StringRes val fallbackMessageResId: Int,
        val dismissOnConfirm: Boolean = false,
    ) : CommentErrorPresentation
}
