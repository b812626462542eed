package com.kakao.rocket.ui.comment.ui

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import com.kakao.rocket.ui.comment.R
import com.kakao.rocket.ui.comment.compose.gentleClickableWithoutRipple

/**
 * Text colours of the comment rows: primary for a liked count, secondary otherwise.
 */
internal object SocialCommentColor {
    val textPrimary = Color(0xFF212122)
    val textSecondary = Color(0xFF8A8A8A)
}

/**
 * Nickname style of the social profile header.
 */
internal val MiniminiStyle = TextStyle(
    fontSize = 13.sp,
    fontWeight = FontWeight.SemiBold,
    color = Color(0xFF212122),
)

// Upper bound of one comment row's height.
private val MaxCommentHeight = 2000.dp

internal fun Modifier.maxHeightLimit(): Modifier = this.heightIn(max = MaxCommentHeight)

// Message text metrics (em) of the restricted content pieces.
internal const val defaultFontSize = 1f
internal const val defaultLetterSpacing = 0f
internal const val defaultLineHeight = 1.4f

@Composable
internal fun isNightModeActive(): Boolean = isSystemInDarkTheme()

/**
 * A plain, non-clickable piece of a restricted comment, in the same style as its link pieces.
 */
@Composable
internal fun SocialMessageContent(text: String) {
    Text(
        text = text,
        maxLines = if (isNightModeActive()) 2 else 1,
        minLines = if (isNightModeActive()) 2 else 1,
        style = TextStyle(
            fontSize = defaultFontSize.em,
            letterSpacing = defaultLetterSpacing.em,
            color = colorResource(R.color.daynight_gray800a),
            lineHeight = defaultLineHeight.em,
            lineHeightStyle =
                LineHeightStyle(
                    alignment = LineHeightStyle.Alignment.Center,
                    trim = LineHeightStyle.Trim.None,
                ),
            fontFamily = FontFamily(Font(R.font.kopub_dotum_medium)),
        ),
    )
}

internal enum class ExceptionMsgCode {
    MESSAGE_EXPIRED_TIME,
}

internal enum class DialogTheme {
    SettingsDarkTheme,
}

/**
 * Returns true when a dialog for [code] was shown instead of going on. Nothing here marks a
 * restricted link as expired, so no dialog is shown and the caller goes on.
 */
internal fun showDialog(context: Context, code: ExceptionMsgCode, theme: DialogTheme): Boolean = false

/**
 * Values of a comment's bottom action row.
 */
data class SocialAsyncActionData(
    val createdAt: String,
    val likeCount: String?,
    val isLiked: Boolean,
    val isLoadingLike: Boolean,
    val isSupporting: Boolean,
)

/**
 * Bottom action row: time, reply button, then the like icon and its count at the end. While a
 * like is being sent a small spinner takes the icon's place.
 */
@Composable
fun SocialAsyncActionRow(
    data: SocialAsyncActionData,
    onReplyClick: () -> Unit,
    onClickLikeCount: () -> Unit,
    onLikeClick: () -> Unit,
    modifier: Modifier = Modifier,
    onSupportClick: (() -> Unit)? = null,
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = data.createdAt,
            fontSize = 12.sp,
            fontWeight = FontWeight.Normal,
            color = colorResource(R.color.daynight_gray570s),
            maxLines = 1
        )
        Spacer(Modifier.width(8.dp))
        ReplyButton(
            modifier = Modifier.gentleClickableWithoutRipple { onReplyClick() }
        )
        Spacer(Modifier.weight(1f))
        if (data.isLoadingLike) {
            CircularProgressIndicator(
                modifier = Modifier.size(14.dp),
                color = colorResource(R.color.daynight_gray900s),
                trackColor = colorResource(R.color.daynight_gray200a),
                strokeWidth = 1.5.dp,
            )
        } else {
            Image(
                painter = painterResource(
                    if (data.isLiked) R.drawable.social_comm_ico_like_active else R.drawable.social_comm_ico_like
                ),
                contentDescription = null,
                modifier = Modifier
                    .size(22.dp)
                    .gentleClickableWithoutRipple { onLikeClick() }
            )
        }
        Spacer(Modifier.width(4.dp))
        Text(
            text = data.likeCount ?: "",
            fontSize = 12.sp,
            fontWeight = FontWeight.Normal,
            color = if (data.isLiked) SocialCommentColor.textPrimary else SocialCommentColor.textSecondary,
            maxLines = 1,
            modifier = Modifier
                .wrapContentSize()
                .gentleClickableWithoutRipple { onClickLikeCount() }
        )
    }
}
