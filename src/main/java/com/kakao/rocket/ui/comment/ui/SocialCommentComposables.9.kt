package com.kakao.rocket.ui.comment.ui

import androidx.compose.animation.Animatable
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.kakao.rocket.ui.comment.R
import kotlin.time.DurationUnit
import kotlin.time.toDuration

private fun subCommentClick(
    callbacks: SubCommentCallbacks,
    subComment: CommentBaseUiModel.SubCommentUiModel,
): () -> Unit = {
    callbacks.onClick(subComment.commentId, subComment.parentCommentId)
}

private fun subCommentNicknameClick(
    callbacks: SubCommentCallbacks,
    subComment: CommentBaseUiModel.SubCommentUiModel,
): () -> Unit = {
    callbacks.onClickNickname(subComment.commentId, subComment.parentCommentId)
}

private fun subCommentLongClick(
    callbacks: SubCommentCallbacks,
    subComment: CommentBaseUiModel.SubCommentUiModel,
): () -> Unit = {
    callbacks.onLongClick(subComment.commentId, subComment.parentCommentId)
}

/**
 * The menu long-click reports through onLongClick, the same callback as a long-click on the item.
 */
private fun subCommentMenuLongClick(
    callbacks: SubCommentCallbacks,
    subComment: CommentBaseUiModel.SubCommentUiModel,
): () -> Unit = {
    callbacks.onLongClick(subComment.commentId, subComment.parentCommentId)
}

/**
 * Haptic feedback fires before the callback runs.
 */
private fun subCommentDoubleClick(
    haptic: HapticFeedback,
    callbacks: SubCommentCallbacks,
    subComment: CommentBaseUiModel.SubCommentUiModel,
): () -> Unit = {
    haptic.performHapticFeedback(HapticFeedbackType.LongPress)
    callbacks.onDoubleClick(subComment.commentId, subComment.parentCommentId)
}

private fun subCommentViewDetailClick(
    callbacks: SubCommentCallbacks,
    subComment: CommentBaseUiModel.SubCommentUiModel,
): (Boolean) -> Unit = { expanded ->
    callbacks.onClickViewDetail(subComment.commentId, subComment.parentCommentId, expanded)
}

private fun subCommentReplyClick(
    callbacks: SubCommentCallbacks,
    subComment: CommentBaseUiModel.SubCommentUiModel,
): () -> Unit = {
    callbacks.onClickReply(subComment.commentId, subComment.parentCommentId)
}

private fun subCommentLikeClick(
    callbacks: SubCommentCallbacks,
    subComment: CommentBaseUiModel.SubCommentUiModel,
): () -> Unit = {
    callbacks.onClickLike(subComment.commentId, subComment.parentCommentId)
}

@Composable
private fun SubCommentLoadingProgressIndicator(
    modifier: Modifier = Modifier,
) {
    val indicatorColor = colorResource(R.color.daynight_gray900s)
    val trackColor = colorResource(R.color.daynight_gray200a)

    CircularProgressIndicator(
        modifier = modifier.size(14.dp),
        color = indicatorColor,
        trackColor = trackColor,
        strokeWidth = 1.5.dp,
    )
}

// Shows the highlight color once, then fades it to transparent after a delay.
@Composable
fun rememberBackgroundColor(
    isHighlighted: Boolean,
    disableAnimation: Boolean = false,
): Color {
    // Seeded only from the first isHighlighted; later changes to the parameter are ignored, so the
    // highlight plays at most once while this stays in composition.
    val isHighlightedState = remember { mutableStateOf(isHighlighted) }

    val transparentColor = colorResource(R.color.transparent)

    val themeBlueWithAlpha = colorResource(R.color.dayonly_blue500s).copy(alpha = 0.06f)

    val backgroundColor = remember { Animatable(transparentColor) }

    // Returns the tint on every call whatever isHighlighted is, and skips the fade entirely.
    if (disableAnimation) return themeBlueWithAlpha

    LaunchedEffect(isHighlightedState.value) {
        if (isHighlightedState.value) {
            // Snap first because the Animatable starts transparent; without it the fade would run
            // from transparent to transparent.
            backgroundColor.snapTo(themeBlueWithAlpha)
            // The tint holds for 1000 ms, then fades over another 1000 ms, so it is gone after
            // about 2 s.
            backgroundColor.animateTo(
                targetValue = transparentColor,
                animationSpec = tween(
                    durationMillis = 1.toDuration(DurationUnit.SECONDS).inWholeMilliseconds.toInt(),
                    delayMillis = 1.toDuration(DurationUnit.SECONDS).inWholeMilliseconds.toInt(),
                    easing = FastOutSlowInEasing
                )
            )
            // Clearing the flag relaunches the effect with false, which does nothing, so the fade
            // never replays.
            isHighlightedState.value = false
        }
    }

    return backgroundColor.value
}
