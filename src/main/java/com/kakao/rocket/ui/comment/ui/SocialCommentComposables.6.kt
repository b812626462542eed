package com.kakao.rocket.ui.comment.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.unit.dp
import com.kakao.rocket.ui.comment.compose.TdProgressIndicator
import com.kakao.rocket.ui.comment.compose.TdProgressIndicatorSize
import com.kakao.rocket.ui.comment.compose.TdProgressIndicatorStyle

// Click handlers that SocialComment forwards to its callbacks.
private fun onClickComment(callbacks: CommentCallbacks, model: CommentBaseUiModel.CommentUiModel): Unit {
    // Handlers pass only commentId, never the model.
    callbacks.onClick(model.commentId)
    return Unit
}

private fun onClickNickname(callbacks: CommentCallbacks, model: CommentBaseUiModel.CommentUiModel): Unit {
    callbacks.onClickNickname(model.commentId)
    return Unit
}

private fun onLongClick(callbacks: CommentCallbacks, model: CommentBaseUiModel.CommentUiModel): Unit {
    callbacks.onLongClick(model.commentId)
    return Unit
}

private fun onLongClickContent(callbacks: CommentCallbacks, model: CommentBaseUiModel.CommentUiModel): Unit {
    // Content long-press goes to the same onLongClick callback as a long-press on the whole
    // comment, so the receiver gets only the comment id and cannot tell which area was pressed.
    callbacks.onLongClick(model.commentId)
    return Unit
}

private fun onDoubleClick(haptic: HapticFeedback, callbacks: CommentCallbacks, model: CommentBaseUiModel.CommentUiModel): Unit {
    // Haptic feedback fires before the callback, so the user feels the double-tap even if the
    // callback is slow or throws.
    haptic.performHapticFeedback(HapticFeedbackType.LongPress)
    callbacks.onDoubleClick(model.commentId)
    return Unit
}

private fun onClickViewDetail(callbacks: CommentCallbacks, model: CommentBaseUiModel.CommentUiModel, expanded: Boolean): Unit {
    // expanded is passed through unchanged; nothing here tracks expansion state, so the caller
    // must supply the current value.
    callbacks.onClickViewDetail(model.commentId, expanded)
    return Unit
}

private fun onClickReply(callbacks: CommentCallbacks, model: CommentBaseUiModel.CommentUiModel): Unit {
    callbacks.onClickReply(model.commentId)
    return Unit
}

private fun onClickLike(callbacks: CommentCallbacks, model: CommentBaseUiModel.CommentUiModel): Unit {
    callbacks.onClickLike(model.commentId)
    return Unit
}

private fun onClickExpandReply(callbacks: CommentCallbacks, model: CommentBaseUiModel.CommentUiModel): Unit {
    callbacks.onClickExpandReply(model.commentId)
    return Unit
}

@Composable
fun SocialCommentLoadingProgressIndicator(
    modifier: Modifier = Modifier
) {
    // The full width and centered content keep the spinner centered in its row, and the vertical
    // padding adds 32dp to the row height.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(vertical = 16.dp),
        contentAlignment = Alignment.Center
    ) {
        TdProgressIndicator(
            TdProgressIndicatorSize.Small,
            TdProgressIndicatorStyle.IndeterminateCircle
        )
    }
}
