package com.kakao.rocket.ui.comment.ui

import android.widget.TextView
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.layout.layout
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import com.kakao.rocket.ui.comment.R
import com.kakao.rocket.ui.comment.ui.readmore.ReadMoreText
import com.kakao.rocket.ui.comment.ui.readmore.ToggleArea

const val SOCIAL_COMMENT_RESTRICTED_CONTENT_LINK_TAG = "link"
private const val MAX_INLINE_CONTENT_LINES = 5

@androidx.compose.runtime.Composable
private fun CommentContent(
    content: AnnotatedString?,
    showContentAvatar: Boolean,
    contentAvatar: @Composable (Modifier) -> Unit,
    onContentClick: () -> Unit,
    onContentLongClick: () -> Unit,
    onContentExpandChange: ((Boolean) -> Unit)?,
    isContentExpanded: Boolean = true,
    mentionUserName: String? = null,
) {
    Column {
        if (showContentAvatar) {
            contentAvatar(Modifier.size(120.dp))
        }
        val mentionColor = colorResource(R.color.daynight_gray570s)
        // Prefixes the content with a highlighted "@name" mention when one is given.
        val annotatedContent = remember(mentionUserName, content, mentionColor) {
            when {
                mentionUserName.isNullOrEmpty() -> content
                else -> buildAnnotatedString {
                    withStyle(SpanStyle(color = mentionColor)) {
                        append("@")
                        append(mentionUserName)
                    }
                    // The space is added only before real content, so a bare mention has no
                    // trailing blank.
                    if (!content.isNullOrBlank()) {
                        append(" ")
                        append(content)
                    }
                }
            }
        }
        // A mention alone keeps the text non-blank, so only empty content without a mention
        // returns early, leaving the avatar without its spacer.
        if (annotatedContent.isNullOrBlank()) return

        if (showContentAvatar) {
            Spacer(modifier = Modifier.height(6.dp))
        }
        // Only changed while isContentExpanded is true; otherwise the ToggleArea.All toggle just
        // reports to onContentExpandChange and this stays collapsed.
        val (isExpanded, setExpanded) = remember { mutableStateOf(false) }
        ReadMoreText(
            annotatedText = annotatedContent,
            maxLines = MAX_INLINE_CONTENT_LINES,
            isExpanded = isExpanded,
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            onClick = onContentClick,
            onLongClick = onContentLongClick,
            textColor = colorResource(R.color.daynight_gray900s),
            fontSize = 14.sp,
            fontWeight = FontWeight.Normal,
            lineHeight = 18.sp,
            showMoreText = stringResource(R.string.social_comment_show_more),
            showMoreTextColor = colorResource(R.color.daynight_gray570s),
            collapseText = stringResource(R.string.social_comment_collapse_replies),
            collapseTextColor = colorResource(R.color.daynight_gray570s),
            toggleMode = if (isContentExpanded) ToggleArea.More else ToggleArea.All,
            onExpand = {
                if (isContentExpanded) setExpanded(it)
                onContentExpandChange?.invoke(it)
            },
        )
    }
}

@androidx.compose.runtime.Composable
private fun Dot(
    size: Dp,
    color: androidx.compose.ui.graphics.Color,
) {
    Canvas(modifier = Modifier.size(size)) {
        drawCircle(color = color, radius = size.toPx())
    }
}

/**
 * Shows the like count in a [TextView], animating it once when [isLiked] differs from the saved state.
 */
@androidx.compose.runtime.Composable
private fun LikeCountView(
    mentionUserName: String?,
    isLiked: Boolean,
    liked: Any?,
    modifier: Modifier = Modifier,
) {
    // Keyed on liked, so a new liked value discards the saved state and starts again from the
    // current isLiked.
    var isLike by rememberSaveable(liked) { mutableStateOf(isLiked) }
    // True only for the composition in which isLiked differs from the saved value, as when the
    // like state changes after the first display; equal values never animate.
    val isAnimating = isLike != isLiked

    // Runs after each successful composition, so the saved value catches up and the next
    // recomposition sees isAnimating as false.
    SideEffect { isLike = isLiked }

    // Converted to an ARGB int because TextView takes Android color ints; the factory applies it
    // once at creation.
    val dotColorArgb = colorResource(R.color.daynight_gray500s).copy(alpha = 0.9f)
        .toArgb()
    val layoutModifier = modifier.layout { measurable, constraints ->
        val placeable = measurable.measure(constraints)
        layout(placeable.width, placeable.height) {
            placeable.placeRelative(0, 0)
        }
    }

    // update fades the text in from zero alpha only when the state just became liked; unliking
    // never animates.
    AndroidView(
        factory = { context ->
            TextView(context).apply {
                setPadding(0, 0, 0, 0)
                includeFontPadding = false
                letterSpacing = -0.025f
                setTextColor(dotColorArgb)
            }
        },
        modifier = layoutModifier,
        update = { textView ->
            textView.text = mentionUserName
            if (isAnimating && isLiked) {
                textView.alpha = 0f
                textView.animate().alpha(1f).start()
            }
        }
    )
}
