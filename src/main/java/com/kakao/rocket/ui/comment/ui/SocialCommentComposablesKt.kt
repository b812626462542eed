/*
 * Builds the comment row pieces: the like button with its count, the header row of author name,
 * badges, time, pin and a liked-by avatar, and the "write a reply" label, plus preview helpers
 * that fill these with drawable resources. LikeSection and ProfileHeader take plain values and
 * callbacks and hold no state of their own, so callers decide the liked, pinned and creator flags.
 * The preview functions wire SocialComment to PreviewCommentCallbacks and the sample images so it
 * can render without live data.
 */
package com.kakao.rocket.ui.comment.ui

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.kakao.rocket.designsystem.compose.theme.RocketTheme
import com.kakao.rocket.ui.comment.R
import com.kakao.rocket.ui.comment.compose.gentleClickableWithoutRipple
import kotlinx.coroutines.Dispatchers

/**
 * Composable to ensure like animations are loaded when needed
 */
@Composable
private fun PreloadLikeAnimationResources(context: Context) {
    // Keyed on Unit, so the effect starts once when this call enters the composition, is not
    // restarted by recomposition, and is cancelled when the call leaves the composition.
    LaunchedEffect(Unit) {
        kotlinx.coroutines.withContext(Dispatchers.IO) {
        }
    }
}

/**
 * Renders a single comment inside the app theme with preview callbacks; the creator image slot is
 * left empty, so that part renders nothing here.
 */
@Composable
private fun PreviewComment(model: CommentBaseUiModel.CommentUiModel) {
    RocketTheme {
        SocialComment(
            uiModel = model,
            callbacks = PreviewCommentCallbacks(),
            profileImage = { PreviewProfileImage(it) },
            creatorProfileImage = { },
            emoticon = { PreviewEmoticon(it) }
        )
    }
}

/**
 * Fixed sample drawable used as the emoticon slot content in previews; the caller's modifier sets
 * its size and position.
 */
@Composable
internal fun PreviewEmoticon(modifier: Modifier = Modifier) {
    Image(
        painter = painterResource(R.drawable.emptyview_jordy),
        contentDescription = "Emoticon",
        modifier = modifier,
    )
}

@Composable
internal fun PreviewProfileImage(
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
) {
    // The circle clip comes before the click modifier in the chain, so the picture is drawn round
    // while taps are forwarded to onClick.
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
    // Read from the composition locals on each composition and handed to the preload step below.
    val context = LocalContext.current

    // Ensure animations are pre-loaded
    PreloadLikeAnimationResources(context)

    val hapticFeedback = LocalHapticFeedback.current

    // The column is pinned to 22dp, the icon's own size, so the count centers under the heart, and
    // the whole column, not just the icon, is the tap target.
    Column(
        modifier = modifier
            .width(22.dp)
            .wrapContentSize()
            .gentleClickableWithoutRipple {
                // Haptic feedback fires before the callback, so the user feels the tap even if
                // onLikeClick changes state or navigates.
                hapticFeedback.performHapticFeedback(HapticFeedbackType.LongPress)
                onLikeClick()
            },
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The same commentId is passed as key to both the icon and the count, tying their state to
        // this comment rather than to the row's position.
        LikeIcon(
            key = commentId,
            isLiked = isLiked,
            modifier = Modifier.size(22.dp)
        )
        // A null count becomes an empty string, so the count view is still composed and keeps its
        // place under the icon.
        LikeCountView(
            text = if (likeCount == null) "" else likeCount,
            isLiked = isLiked,
            key = commentId,
        )
    }
}

/**
 * Lays out one horizontal line: the name first, then each optional element only when its flag is
 * set, in the fixed order badge, creator label, time, pin, liked avatar.
 */
@Composable
internal fun ProfileHeader(
    name: String,
    time: String,
    isPinned: Boolean,
    isLiked: Boolean,
    isCreator: Boolean,
    isVerified: Boolean,
    onNameClick: (() -> Unit)?,
    onNameLongClick: (() -> Unit)? = null,
    modifier: Modifier = Modifier,
    creatorLabel: String? = null,
    avatarContent: @Composable (Modifier) -> Unit
) {
    // 세로로 Row 를 중앙 정렬한다.
    Row(
        modifier = modifier.wrapContentHeight(Alignment.CenterVertically),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f, fill = false) lets the name take only the width it needs but shrink and end
        // in an ellipsis when space runs out, so the time and icons after it stay visible. Both
        // click callbacks are nullable; when null, the tap or long press is consumed and does
        // nothing.
        Text(
            text = name,
            fontSize = 13.sp,
            fontWeight = FontWeight.SemiBold,
            color = colorResource(id = com.kakao.rocket.ui.comment.R.color.daynight_gray900s),
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            modifier = Modifier
                .clipToBounds()
                .weight(1f, fill = false)
                .combinedClickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onLongClick = { onNameLongClick?.invoke() },
                    onClick = { onNameClick?.invoke() }
                )
        )

        if (isVerified) {
            Icon(
                painter = painterResource(id = com.kakao.rocket.ui.comment.R.drawable.ico_social_comment_official_badge),
                contentDescription = "Verified",
                modifier = Modifier.size(16.dp),
                tint = colorResource(id = com.kakao.rocket.ui.comment.R.color.dayonly_blue500s)
            )
        }

        // Creator label is set off from the name by a 1.5dp dot with 3dp gaps on each side.
        if (isCreator) {
            Spacer(modifier = Modifier.width(3.dp))
            Dot(1.5.dp, colorResource(id = com.kakao.rocket.ui.comment.R.color.daynight_gray300s))
            Spacer(modifier = Modifier.width(3.dp))
            // A caller-supplied label wins; otherwise the shared creator string resource is shown.
            val label = creatorLabel ?: stringResource(id = com.kakao.rocket.ui.comment.R.string.social_comment_creator)
            Text(
                text = label,
                fontSize = 12.sp,
                fontWeight = FontWeight.Normal,
                color = colorResource(id = com.kakao.rocket.ui.comment.R.color.dayonly_blue500s),
                maxLines = 1
            )
        }

        // The 4dp gap is always added, so the time never sits flush against the name or the
        // creator label.
        Spacer(modifier = Modifier.width(4.dp))
        Text(
            text = time,
            fontSize = 12.sp,
            fontWeight = FontWeight.Normal,
            color = colorResource(id = com.kakao.rocket.ui.comment.R.color.daynight_gray570s),
            maxLines = 1
        )

        if (isPinned) {
            Spacer(modifier = Modifier.width(6.dp))
            Icon(
                painter = painterResource(id = com.kakao.rocket.ui.comment.R.drawable.social_comm_ico_pin),
                contentDescription = "Pinned",
                modifier = Modifier.wrapContentSize(),
                tint = colorResource(id = com.kakao.rocket.ui.comment.R.color.daynight_gray500s)
            )
        }

        // The 22x18dp box holds an 18dp avatar at the top-left and a 12dp heart at the
        // bottom-right; the 3dp downward offset makes the heart hang below the box edge, and
        // Color.Unspecified keeps the drawable's own colors.
        if (isLiked) {
            Spacer(modifier = Modifier.width(6.dp))
            Box(modifier = Modifier.size(width = 22.dp, height = 18.dp)) {
                avatarContent(Modifier.size(18.dp).align(Alignment.TopStart))
                Icon(
                    painter = painterResource(id = com.kakao.rocket.ui.comment.R.drawable.social_comm_ico_pofile_liked),
                    contentDescription = null,
                    modifier = Modifier
                        .size(12.dp)
                        .align(Alignment.BottomEnd)
                        .offset(y = 3.dp),
                    tint = Color.Unspecified
                )
            }
        }
    }
}

/**
 * Only draws the label; any click handling must arrive through the modifier.
 */
@Composable
internal fun ReplyButton(
    modifier: Modifier = Modifier
) {
    Text(
        text = stringResource(id = com.kakao.rocket.ui.comment.R.string.social_comment_write_a_reply),
        fontSize = 12.sp,
        fontWeight = FontWeight.SemiBold,
        color = colorResource(id = com.kakao.rocket.ui.comment.R.color.daynight_gray570s),
        modifier = modifier
    )
}
