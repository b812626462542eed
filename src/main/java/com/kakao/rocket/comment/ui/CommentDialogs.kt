/*
 * Turns a CommentErrorPresentation into UI: a toast for Toast, or a non-cancelable dialog for
 * Alert. In both cases it prefers the server message and falls back to the string resource.
 */
package com.kakao.rocket.comment.ui

import android.content.Context
import com.kakao.rocket.comment.model.CommentErrorPresentation
import com.kakao.rocket.util.RocketDialogUtils
import com.kakao.rocket.util.toast

/**
 * [CommentErrorPresentation]을 실제 UI(토스트 또는 다이얼로그)로 출력한다.
 */
fun showCommentErrorPresentation(
    context: Context,
    presentation: CommentErrorPresentation,
    onAlertConfirmed: () -> Unit = {}
) {
    when (presentation) {
        is CommentErrorPresentation.Toast -> {
            val message = presentation.serverMessage
                ?: context.getString(presentation.fallbackMessageResId)
            toast(message)
        }
        is CommentErrorPresentation.Alert -> {
            val message = presentation.serverMessage
                ?: context.getString(presentation.fallbackMessageResId)
            RocketDialogUtils.showDialog(
                context,
                message,
                null,
                {
                    // The confirm callback runs only when the presentation asks to dismiss on
                    // confirm. Otherwise onAlertConfirmed is never called, and its default no-op
                    // lets callers omit it.
                    if (presentation.dismissOnConfirm) {
                        onAlertConfirmed()
                    }
                },
                cancelable = false,
            )
        }
    }
}
