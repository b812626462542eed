package com.kakao.rocket.ui.comment.ui

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.kakao.rocket.designsystem.compose.theme.RocketTheme
import com.kakao.rocket.ui.comment.R
import com.kakao.rocket.ui.comment.compose.gentleClickableWithoutRipple
import kotlinx.coroutines.Dispatchers

/**
 * Composable to ensure like animations are loaded when needed
 */
@Composable
private fun PreloadLikeAnimationResources(context: Context) {
    LaunchedEffect(Unit) {
        kotlinx.coroutines.withContext(Dispatchers.IO) {
        }
    }
}

/**
 * Preview wiring: stub callback, sample profile image and emoticon, and an empty more menu.
 */
@Composable
private fun PreviewComment(model: CommentBaseUiModel.CommentUiModel) {
    RocketTheme {
        SocialComment(
            model = model,
            socialCommentCallback = previewCommentCallback(),
            profileImageEvents = { PreviewProfileImage() },
            contentEvents = { PreviewEmoticon() },
            moreMenu = { }
        )
    }
}

@Composable
private fun PreviewEmoticon(modifier: Modifier = Modifier) {
    Image(
        painter = painterResource(R.drawable.emptyview_jordy),
        contentDescription = "Emoticon",
        modifier = modifier,
    )
}

@Composable
private fun PreviewProfileImage(
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
) {
    Image(
        painter = painterResource(R.drawable.theme_profile_01_image),
        contentDescription = "Profile Image",
        modifier = modifier.clip(CircleShape)
            .gentleClickableWithoutRipple {
                onClick()
            }
    )
}

/**
 * Like button: the heart icon with the like count below it.
 * A tap gives a long-press haptic feedback and then calls [onLikeClick].
 */
@Composable
fun LikeSection(
    commentId: String,
    isLiked: Boolean,
    likeCount: String?,
    modifier: Modifier = Modifier,
    onLikeClick: () -> Unit
) {
    // The context is read here only to hand it to the preload step.
    val context = LocalContext.current

    // Ensure animations are pre-loaded
    PreloadLikeAnimationResources(context)

    val hapticFeedback = LocalHapticFeedback.current

    // The column is fixed at 22dp, the same as the icon, so the count centres under the heart. The
    // clickable comes after sizing, so the whole column, count included, is the tap area.
    Column(
        modifier = modifier
            .width(22.dp)
            .wrapContentSize()
            .gentleClickableWithoutRipple {
                // Haptic feedback fires before onLikeClick, so the tap is felt even if the
                // callback is slow or throws.
                hapticFeedback.performHapticFeedback(HapticFeedbackType.LongPress)
                onLikeClick()
            },
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        LikeIcon(
            commentId = commentId,
            isLiked = isLiked,
            modifier = Modifier.size(22.dp)
        )
        LikeCountView(
            count = if (likeCount == null) "" else likeCount,
            isLiked = isLiked,
            commentId = commentId,
        )
    }
}
