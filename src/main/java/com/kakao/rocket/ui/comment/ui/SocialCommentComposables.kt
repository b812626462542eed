/*
 * Renders social comment rows in Jetpack Compose: top-level comments, replies, restricted comments
 * whose text carries link annotations, and the row that loads more replies or collapses them. Each
 * composable reads a CommentBaseUiModel variant and turns taps, long presses and double taps into
 * calls on CommentCallbacks, SubCommentCallbacks or LoadMoreOrCollapseCallbacks, keyed by comment
 * id and, for replies, also by parent id. LikeCountView and LikeIcon keep the previous liked value
 * per key, so the rolling text or the heart GIF plays only on a real change. Highlighted rows take
 * their background from rememberBackgroundColor, which fades a blue tint to transparent once.
 * RestrictedContent and the HTML helpers cut text into plain pieces and linked pieces.
 */
package com.kakao.rocket.ui.comment.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.Html
import android.text.Spanned
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.animation.Animatable
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.FlowRowOverflow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.layout
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.net.toUri
import androidx.core.text.HtmlCompat
import android.text.style.URLSpan
import coil.compose.AsyncImage
import coil.request.ImageRequest
import coil.request.onAnimationEnd
import coil.request.repeatCount
import coil.size.Size
import com.kakao.rocket.core.designsystem.widget.SquircleImageView
import com.kakao.rocket.ui.comment.R
import com.kakao.rocket.ui.comment.compose.TdProgressIndicator
import com.kakao.rocket.ui.comment.compose.TdProgressIndicatorSize
import com.kakao.rocket.ui.comment.compose.TdProgressIndicatorStyle
import com.kakao.rocket.ui.comment.compose.gentleClickableWithoutRipple
import com.kakao.rocket.ui.comment.ui.readmore.ReadMoreText
import com.kakao.rocket.ui.comment.ui.readmore.ToggleArea
import com.kakao.rocket.ui.comment.util.setRollingText
import java.util.ArrayList
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * Public tag string. RestrictedContent below splits on annotations of every tag, not only on
 * annotations with this tag.
 */
const val SOCIAL_COMMENT_RESTRICTED_CONTENT_LINK_TAG = "link"
/**
 * Line limit passed as maxLines to ReadMoreText in CommentContent.
 */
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
        // The color is resolved outside remember because colorResource is composable and cannot
        // run inside remember's calculation. It is also a remember key, so a theme change rebuilds
        // the mention span.
        val mentionColor = colorResource(R.color.daynight_gray570s)
        // Prefixes the content with a highlighted "@name" mention when one is given.
        val annotatedContent = remember(mentionUserName, content, mentionColor) {
            when {
                // A null or empty name returns the content untouched, and that content may itself
                // be null.
                mentionUserName.isNullOrEmpty() -> content
                else -> buildAnnotatedString {
                    withStyle(SpanStyle(color = mentionColor)) {
                        append("@")
                        append(mentionUserName)
                    }
                    // Only "@" and the name are colored. With the name "user1" and the content
                    // "hi" the result is "@user1 hi". With a blank content it is just "@user1",
                    // with no trailing space.
                    if (!content.isNullOrBlank()) {
                        append(" ")
                        append(content)
                    }
                }
            }
        }
        // This returns early from the Column lambda, so no spacer and no ReadMoreText are drawn,
        // for example for a null content with no mention.
        if (annotatedContent.isNullOrBlank()) return

        if (showContentAvatar) {
            // The 6dp gap only separates the emoticon from the text, and it is left out when the
            // emoticon slot is hidden.
            Spacer(modifier = Modifier.height(6.dp))
        }
        // Plain remember, so the flag is not saved across recreation. SocialComment wraps this
        // call in key(commentId, content), so a different comment or edited text starts collapsed
        // again.
        val (isExpanded, setExpanded) = remember { mutableStateOf(false) }
        // When isContentExpanded is false, the toggle mode becomes ToggleArea.All and the local
        // state never changes. Expanding is then left to the onContentExpandChange handler, which
        // SocialComment routes to onClickViewDetail.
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

/**
 * Fills a circle in the given color on a square canvas whose side is size.
 */
@androidx.compose.runtime.Composable
internal fun Dot(
    size: Dp,
    color: androidx.compose.ui.graphics.Color,
) {
    Canvas(modifier = Modifier.size(size)) {
        drawCircle(color = color, radius = size.toPx())
    }
}

// 좋아요 수 표시
@Composable
internal fun LikeCountView(
    text: String,
    isLiked: Boolean,
    key: Any?,
    modifier: Modifier = Modifier,
) {
    // prevLiked is saved per key, so it survives recreation, and a slot reused with a new key
    // starts from the current value. During composition it still holds the last committed value,
    // and that is what rollingEffectEnable compares against.
    var prevLiked by rememberSaveable(key) { mutableStateOf(isLiked) }

    // 좋아요 상태가 바뀐 경우에만 rolling 효과 적용
    val rollingEffectEnable = prevLiked != isLiked

    // SideEffect runs only after the composition is applied, so the comparison above sees the old
    // value for exactly one composition. Going from liked false to true gives rollingEffectEnable
    // true in that pass and false on the next recomposition.
    SideEffect { prevLiked = isLiked }

    // The color is an ARGB int because the TextView API takes Int colors. It is read in the
    // factory, which runs once, when the view is created.
    val textColor = if (isLiked) {
        SocialCommentColor.textPrimary.toArgb()
    } else {
        SocialCommentColor.textSecondary.toArgb()
    }

    // Hosts a TextView so that setRollingText and uniform autosizing can be used. The layout
    // modifier measures it with the incoming constraints but at most 40dp wide, for example 105px
    // at a density of 2.625, and places it at the origin.
    AndroidView(
        modifier = modifier.layout { measurable, constraints ->
            // 최대 너비를 40dp 로 제한해서 측정
            val placeable = measurable.measure(
                constraints.copy(maxWidth = 40.dp.toPx().toInt())
            )
            layout(placeable.width, placeable.height) {
                placeable.place(0, 0)
            }
        },
        factory = { ctx ->
            TextView(ctx).apply {
                // The MATCH_PARENT width lets the view fill the width Compose measured, which the
                // layout modifier caps at 40dp.
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                gravity = Gravity.CENTER_HORIZONTAL
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f)
                textAlignment = View.TEXT_ALIGNMENT_CENTER
                maxLines = 1
                // A single line with a middle ellipsis is the fallback when even the smallest
                // autosize step does not fit.
                ellipsize = TextUtils.TruncateAt.MIDDLE
                includeFontPadding = false
                setTextColor(textColor)
                // Uniform autosizing shrinks the text from 11sp down to 4sp in 1sp steps to fit
                // the capped width. It takes over from the fixed 11sp set above.
                setAutoSizeTextTypeUniformWithConfiguration(
                    4, 11, 1, TypedValue.COMPLEX_UNIT_SP
                )
            }
        },
        update = { v: TextView ->
            // text 가 같은 경우 setRollingText 함수가 호출되지 않도록 확인
            if (v.text?.toString() == text) return@AndroidView

            if (rollingEffectEnable) {
                // The rolling animation runs only when the liked flag changed in this composition.
                // Otherwise the text is set directly below.
                v.setRollingText(text, isLiked)
            } else {
                val isHidden = v.text.toString() == "\u00A0"
                if (text.isNotEmpty() || !isHidden) v.text = text
            }
        },
    )
}

// 좋아요 아이콘
@Composable
internal fun LikeIcon(
    key: Any?,
    isLiked: Boolean,
    modifier: Modifier = Modifier,
) {
    // Shows the like heart. It draws a static drawable while idle and plays a one-shot GIF through
    // Coil when the liked flag flips after the first run. animRes holds the GIF to play, or null,
    // and currentRes holds the static drawable; both are reinitialised when key changes.
    val context = LocalContext.current

    var animRes by remember(key) { mutableStateOf<Int?>(null) }
    // currentRes is seeded from isLiked only on creation or on a key change. After that it changes
    // only in the effect's first-run branch and in the animation-end callback, never directly from
    // isLiked.
    var currentRes by remember(key) {
        mutableStateOf(
            if (isLiked) {
                R.drawable.social_comm_ico_like_active
            } else {
                R.drawable.social_comm_ico_like
            }
        )
    }

    /**
     * 최초 composition 에서는 애니메이션 재생 안 함
     * 다른 뷰로 이동했다 돌아오는 경우도 애니메이션 재실행 안 함
     */
    var hasMounted by rememberSaveable(key) { mutableStateOf(false) }

    // Saved alongside hasMounted, so a restored screen compares against the last value it saw and
    // does not replay the animation.
    var prevLiked by rememberSaveable(key) { mutableStateOf(isLiked) }

    // The onAnimationEnd callback is captured when the request is built. Reading this updated
    // state gives the liked value at the moment the GIF ends, so a second tap during playback
    // still lands on the matching static icon.
    val currentIsLiked by rememberUpdatedState(isLiked)

    LaunchedEffect(isLiked, key) {
        // On the first run for this key, the saved state is synced to the current value and the
        // static icon is shown without animating.
        if (!hasMounted) {
            hasMounted = true
            prevLiked = isLiked
            animRes = null
            currentRes = if (isLiked) R.drawable.social_comm_ico_like_active else R.drawable.social_comm_ico_like
            return@LaunchedEffect
        }
        // On a real change, heart_on is chosen for false to true and heart_off for true to false.
        // Updating prevLiked makes a relaunch with the same value do nothing.
        if (prevLiked != isLiked) {
            animRes = if (isLiked) R.drawable.social_comm_heart_on else R.drawable.social_comm_heart_off
            prevLiked = isLiked
        } else {
            // The same value, for example after a restore with hasMounted already true, clears any
            // GIF, so the static Image is shown.
            animRes = null
        }
    }

    // The request is rebuilt when any key changes. Null means no animation, and the static Image
    // branch is used.
    val request = remember(animRes, currentRes, isLiked, key) {
        if (animRes != null) {
            // The old static drawable is the placeholder while the GIF decodes. Crossfade and
            // hardware bitmaps are off, and GifDecoder decodes the resource at its original size.
            ImageRequest.Builder(context)
                .data(animRes ?: currentRes)
                .placeholder(currentRes)
                .crossfade(false)
                .allowHardware(false)
                .decoderFactory(coil.decode.GifDecoder.Factory())
                .size(Size.ORIGINAL)
                .apply {
                    if (animRes != null) {
                        // repeatCount(0) plays the GIF once with no repeats. When it ends, animRes
                        // goes back to null, which rebuilds the request as null and swaps in the
                        // static drawable for the latest liked value.
                        repeatCount(0)
                        onAnimationEnd {
                            animRes = null
                            currentRes = if (currentIsLiked) R.drawable.social_comm_ico_like_active else R.drawable.social_comm_ico_like
                        }
                    }
                }
                .build()
        } else null
    }

    // In both branches the caller's modifier goes on the image, not on the Box.
    Box(modifier = Modifier.wrapContentSize(), contentAlignment = Alignment.TopStart) {
        if (request != null) {
            AsyncImage(
                model = request,
                contentDescription = null,
                modifier = modifier
            )
        } else {
            Image(
                painter = painterResource(currentRes),
                contentDescription = null,
                modifier = modifier
            )
        }
    }
}

/**
 * Reply indicator: a short divider line, an optional circle icon with a dot,
 * an optional loading indicator and the reply count text.
 */
@Composable
private fun ReplyIndicatorSection(
    showDot: Boolean,
    replyCount: String?,
    showLoading: Boolean,
    modifier: Modifier = Modifier,
    circleIcon: @Composable (Modifier) -> Unit
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Short horizontal divider line
        Box(
            modifier = Modifier
                .width(28.dp)
                .height(1.dp)
                .background(
                    color = colorResource(R.color.daynight_gray150a)
                )
        )
        
        Spacer(modifier = Modifier.width(10.dp))
        
        // weight(1f) gives this inner row the width left over after the 28dp line and the 10dp
        // gap.
        Row(
            modifier = Modifier.weight(1f),
            verticalAlignment = Alignment.CenterVertically
        ) {
            if (showDot) {
                // The dot group is an 18dp circle icon, a 6dp gap, a 1.5dp dot and another 6dp
                // gap. Callers set showDot from isCreatorReplied.
                circleIcon(Modifier.size(18.dp))
                
                Spacer(modifier = Modifier.width(6.dp))
                
                Dot(1.5.dp, colorResource(R.color.daynight_gray300s))
                Spacer(modifier = Modifier.width(6.dp))
            }
            
            if (showLoading) {
                // While replies load, the spinner sits before the count text with a 4dp gap.
                SubCommentLoadingProgressIndicator()
                Spacer(modifier = Modifier.width(4.dp))
            }
            // The count comes from the social_comment_reply_count string formatted with
            // replyCount, with "0" used when replyCount is null.
            Text(
                text = stringResource(R.string.social_comment_reply_count, replyCount ?: "0"),
                modifier = Modifier.wrapContentSize(),
                fontSize = 12.sp,
                fontWeight = FontWeight.SemiBold,
                color = colorResource(R.color.daynight_gray570s),
                maxLines = 1,
            )
        }
    }
}

/**
 * Preview of a restricted comment with sample data.
 */
@Composable
private fun RestrictedCommentPreview() {
    // Feeds SocialRestrictedComment a sample model with an empty commentId and empty annotated
    // texts. Every callback is a no-op, and the image slots draw nothing.
    SocialRestrictedComment(
        model =
            CommentBaseUiModel.CommentUiModel(
                commentId = "",
                nickname = "프로필명",
                showPungBorder = false,
                isCreator = false,
                isVerified = false,
                content = buildAnnotatedString { },
                isPinned = false,
                isLiked = false,
                isCreatorLiked = false,
                likeCount = "20",
                replyCount = "10",
                isCreatorReplied = false,
                isExpandSubCommentsButtonVisible = false,
                createdAt = "일자명",
                isLoadingSubComments = false,
                originalContent = buildAnnotatedString { },
            ),
        callbacks =
            object : CommentCallbacks {
                override fun onClick(commentId: String) {}

                override fun onClickLike(commentId: String) {}

                override fun onDoubleClick(commentId: String) {}

                override fun onClickNickname(commentId: String) {}

                override fun onClickReply(commentId: String) {}

                override fun onClickViewDetail(
                    commentId: String,
                    expanded: Boolean,
                ) {}

                override fun onClickExpandReply(commentId: String) {}

                override fun onLongClick(commentId: String) {}

                override fun onClickEmoticon(view: View) {}

                override fun getEmoticonPath(commentId: String): String? = null

                override fun createEmoticonView(context: Context): View? = null

                override fun bindEmoticonView(
                    commentId: String,
                    view: View,
                ): Boolean = false

                override fun bindProfileView(
                    commentId: String,
                    view: SquircleImageView,
                ) {}
            },
        profileImage = { },
        creatorProfileImage = { },
    )
}

/**
 * Restricted content: splits the text into plain and annotated (link) pieces and
 * lays them out in a flow row; a long press anywhere calls [onLongPress].
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun RestrictedContent(
    restrictionContent: AnnotatedString,
    onLongPress: () -> Unit,
) {
    // The context is taken in composition because the click lambda below needs it for showDialog
    // and startActivity.
    val context = LocalContext.current

    // buildWords is recomputed on every composition, since it uses run and not remember. It walks
    // the annotations with a cursor. Text before each annotation becomes a plain piece, the
    // annotated range becomes a linked piece carrying annotation.item, and any tail after the last
    // annotation becomes one more plain piece. For example, "see here now" with one annotation
    // over 4..8 gives ("see ", null), ("here", item), (" now", null).
    val buildWords = run {
        // There is no tag filter, so annotations of every tag become linked pieces.
        val annotations = restrictionContent.getStringAnnotations(0, restrictionContent.length)
        val result = ArrayList<Pair<String, String?>>()

        var index = 0
        annotations.forEach { annotation ->
            if (annotation.start > index) {
                // Plain text before the annotation
                val plain = restrictionContent.subSequence(index, annotation.start).text
                result += plain to null
            }

            // Annotated text paired with its annotation item
            val link = restrictionContent.subSequence(annotation.start, annotation.end).text
            result += link to annotation.item
            index = annotation.end
        }

        // This step also covers text with no annotations, where the whole string becomes one plain
        // piece. An empty string yields an empty list and an empty FlowRow.
        if (index < restrictionContent.length) {
            val plain = restrictionContent.subSequence(index, restrictionContent.length).text
            result += plain to null
        }

        result
    }

    // The row-level handler has a no-op click and no indication, so the row itself reacts only to
    // a long press, which it forwards to onLongPress.
    FlowRow(
        modifier = Modifier.fillMaxWidth().combinedClickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = null,
            onClick = { /* no-op */ },
            onLongClick = onLongPress,
        ),
    ) {
        // Draw each piece as text; annotated pieces are clickable
        buildWords.forEach { (word, link) ->
            if (link == null) {
                // Plain pieces go to SocialMessageContent. Only linked pieces get a click handler.
                SocialMessageContent(text = word)
            } else {
                // Linked pieces use em sizes from defaultFontSize, defaultLetterSpacing and
                // defaultLineHeight, with line height centered and not trimmed. Because minLines
                // equals maxLines, they take exactly 2 lines in night mode and 1 otherwise.
                Text(
                    modifier = Modifier.clickable {
                        // The link opens only when showDialog returns false for the expired-time
                        // message code. When it returns true, no intent is sent.
                        if (!showDialog(
                                context,
                                ExceptionMsgCode.MESSAGE_EXPIRED_TIME,
                                DialogTheme.SettingsDarkTheme
                            )
                        ) {
                            // The URI is built from the annotation item, not from the visible
                            // text of the piece.
                            Intent(Intent.ACTION_VIEW, link.toUri()).also {
                                context.startActivity(it)
                            }
                        }
                    },
                    text = word,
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
        }
    }
}

/**
 * Row under a reply list with up to two actions: a load-more text, shown when
 * isLoadMoreButtonVisible is set, and a collapse text that is always shown. Both report
 * uiModel.parentCommentId. When load-more is hidden, the whole row is also a collapse target; when
 * it is visible, only the two texts react to taps.
 */
@Composable
fun SocialCollapseSubComment(
    uiModel: CommentBaseUiModel.LoadMoreOrCollapseSubCommentUiModel,
    callbacks: LoadMoreOrCollapseCallbacks,
    modifier: Modifier = Modifier,
) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier =
            modifier
                .let {
                    // Without a load-more button the whole row collapses the replies
                    if (!uiModel.isLoadMoreButtonVisible) {
                        // The click is added before the 46dp start padding, so the tap area
                        // includes that inset.
                        it.gentleClickableWithoutRipple(onClick = {
                            callbacks.onClickCollapse(uiModel.parentCommentId)
                        })
                    } else {
                        it
                    }
                }.padding(start = 46.dp)
                .fillMaxWidth(),
    ) {
        // The 28x1dp divider and 10dp gap match ReplyIndicatorSection.
        val size = 28
        val height = 1
        Box(
            modifier =
                Modifier
                    .width(size.dp)
                    .height(height.dp)
                    .background(color = colorResource(R.color.daynight_gray150a)),
        )
        Spacer(Modifier.width(10.dp))

        if (uiModel.isLoadMoreButtonVisible) {
            // While the next page of replies loads, a spinner sits before the load-more text.
            if (uiModel.isLoading) {
                SubCommentLoadingProgressIndicator()
                Spacer(Modifier.width(4.dp))
            }

            // Shows the reply-count string when expandReplyCount is non-null, and the generic
            // more-replies string otherwise.
            Text(
                text =
                    uiModel.expandReplyCount
                        ?.let { replies ->
                            stringResource(
                                id = com.kakao.rocket.ui.comment.R.string.social_comment_reply_count,
                                replies,
                            )
                        } ?: stringResource(id = com.kakao.rocket.ui.comment.R.string.social_comment_more_replies),
                color = colorResource(id = R.color.daynight_gray570s),
                fontSize = 12.sp,
                fontWeight = FontWeight.SemiBold,
                modifier =
                    Modifier
                        .wrapContentSize()
                        .gentleClickableWithoutRipple {
                            callbacks.onClickLoadMore(uiModel.parentCommentId)
                        },
                maxLines = 1,
            )

            // A 16dp gap separates load-more from collapse.
            Spacer(Modifier.width(16.dp))
        }

        Text(
            text = stringResource(id = com.kakao.rocket.ui.comment.R.string.social_comment_collapse_replies),
            color = colorResource(R.color.daynight_gray570s),
            fontSize = 12.sp,
            fontWeight = FontWeight.SemiBold,
            modifier =
                Modifier
                    .wrapContentSize()
                    .gentleClickableWithoutRipple {
                        callbacks.onClickCollapse(uiModel.parentCommentId)
                    },
            maxLines = 1,
        )
    }
}

// Splits the HTML into text segments, each paired with its link URL if it has one.
private fun String.normalizedFromHtml(): List<Pair<String, String?>> {
    // The string is taken as the body HTML as it is.
    val html = this
    // The string is split on <br>, <br/> and <br /> before parsing, with whitespace allowed before
    // the slash and a case-sensitive match, so each line is parsed on its own. For example,
    // "a<br/>x<a href=\"u\">y</a>" gives ("a", null), ("x", null), ("y", "u"). Empty segments, as
    // in "<br><br>", contribute nothing.
    return html.split(Regex("<br\\s*/?>")).flatMap { segment ->
        HtmlCompat.fromHtml(segment, HtmlCompat.FROM_HTML_MODE_COMPACT).normalized()
    }
}

/**
 * Each piece's CharSequence becomes a String, so any other spans, such as bold, are dropped.
 */
private fun Spanned.normalized() =
    parseLinkSpans().map { (span, link) ->
        Pair(span.toString(), link)
    }

/**
 * Cuts the text at its URL spans: plain runs pair with null, linked runs with the span's URL.
 */
private fun Spanned.parseLinkSpans(): List<Pair<CharSequence, String?>> {
    val result = ArrayList<Pair<CharSequence, String?>>()
    var index = 0
    // Spans are sorted by start so the cursor only moves forward through the text. Each span adds
    // the gap before it as a plain piece, then its own range paired with its URL.
    getSpans(0, length, URLSpan::class.java).sortedBy { getSpanStart(it) }.forEach { span ->
        val start = getSpanStart(span)
        val end = getSpanEnd(span)
        if (start > index) result += subSequence(index, start) to null
        result += subSequence(start, end) to span.url
        index = end
    }
    // This adds the trailing text after the last link. A string with no links returns one plain
    // piece, and an empty string returns an empty list.
    if (index < length) result += subSequence(index, length) to null
    return result
}

/**
 * Single comment display.
 */
@Composable
fun SocialComment(
    uiModel: CommentBaseUiModel.CommentUiModel,
    callbacks: CommentCallbacks,
    modifier: Modifier = Modifier,
    padding: PaddingValues = PaddingValues(),
    profileImage: @Composable (Modifier) -> Unit,
    creatorProfileImage: @Composable (Modifier) -> Unit,
    emoticon: @Composable (Modifier) -> Unit,
    isSelected: Boolean = true
) {
    // Haptics are read in composition because the pointerInput lambda below runs outside
    // composition and cannot read CompositionLocals.
    val haptics = LocalHapticFeedback.current

    // The outer modifiers apply in this order: the caller's modifier, horizontal padding from
    // padding, a tap to onClick, then a long press to onLongClick. Top and bottom padding are
    // applied further in, so the highlight background covers them.
    Column(
        modifier = Modifier
            .then(modifier)
            .padding(
                start = padding.calculateLeftPadding(LocalLayoutDirection.current),
                end = padding.calculateRightPadding(LocalLayoutDirection.current)
            )
            .gentleClickableWithoutRipple { onClickComment(callbacks, uiModel) }
            .pointerInput(uiModel, callbacks) {
                // Keyed on uiModel and callbacks, so the detector restarts when either changes.
                detectTapGestures(
                    onLongPress = {
                        callbacks.onLongClick(uiModel.commentId)
                    },
                )
            }
            .fillMaxWidth()
            .wrapContentHeight()
    ) {
        // The bottom padding moves below the reply indicator when it is shown
        val bottomPadding = if (!uiModel.isExpandSubCommentsButtonVisible) padding.calculateBottomPadding() else 4.dp

        // The background comes from rememberBackgroundColor. needHighlight flashes once and fades,
        // and because needNotiHighlight is passed as disableAnimation, a true value keeps the tint
        // steady. With the reply indicator shown, the row gets only 4dp at the bottom, and the
        // caller's bottom padding comes after the indicator. For example, a bottom of 12dp gives
        // 4dp, then the 8dp spacer, the indicator and 12dp.
        Row(
            modifier = Modifier
                .background(rememberBackgroundColor(uiModel.needHighlight, uiModel.needNotiHighlight))
                .padding(top = padding.calculateTopPadding(), bottom = bottomPadding)
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(start = 16.dp),
            verticalAlignment = Alignment.Top
        ) {
            // Avatar
            Box(
                modifier = Modifier.wrapContentSize(),
                contentAlignment = Alignment.TopEnd
            ) {
                // The avatar is 36dp with a 10dp end padding. Together with the row's 16dp start
                // padding, the text column starts 62dp in, and the reply indicator's start padding
                // matches that.
                profileImage(
                    Modifier
                        .padding(top = 2.dp, end = 10.dp)
                        .size(36.dp)
                )
            }

            // Content column with like button
            Column(
                modifier = Modifier
                    .weight(1f)
                    .pointerInput(uiModel, callbacks) {
                        // A double tap gives a long-press haptic and calls onDoubleClick. A long
                        // press here calls onLongClick, the same callback as the outer detector.
                        detectTapGestures(
                            onDoubleTap = {
                                // Double-tap gesture
                                haptics.performHapticFeedback(HapticFeedbackType.LongPress)
                                callbacks.onDoubleClick(uiModel.commentId)
                            },
                            onLongPress = {
                                callbacks.onLongClick(uiModel.commentId)
                            }
                        )
                    }
            ) {
                // Header row (nickname, badges, time)
                val bioRowModifier = Modifier
                    .fillMaxWidth()
                    .padding(end = 16.dp)

                // The header receives isCreatorLiked as its isLiked argument, not the viewer's own
                // like, and managerName as its creatorLabel.
                ProfileHeader(
                    name = uiModel.nickname,
                    time = uiModel.createdAt,
                    isPinned = uiModel.isPinned,
                    isLiked = uiModel.isCreatorLiked,
                    isCreator = uiModel.isCreator,
                    isVerified = uiModel.isVerified,
                    onNameClick = { onClickNickname(callbacks, uiModel) },
                    onNameLongClick = { onLongClick(callbacks, uiModel) },
                    modifier = bioRowModifier,
                    creatorLabel = uiModel.managerName,
                    avatarContent = creatorProfileImage
                )

                Spacer(modifier = Modifier.height(4.dp))

                // Content and like button section
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(end = 16.dp)
                ) {
                    Column(modifier = Modifier.weight(1f)) {
                        // Comment text
                        with(uiModel) {
                            // key resets CommentContent's remembered expand state and mention text
                            // when the id or the content changes, so a reused slot does not carry
                            // over another comment's expansion.
                            key(commentId, content) {
                                // The emoticon slot shows when callbacks report a path for this
                                // comment, and isSelected decides whether the text can expand in
                                // place. No mention name is passed, so no @mention prefix is
                                // drawn.
                                CommentContent(
                                    content = content,
                                    showContentAvatar = callbacks.getEmoticonPath(commentId) != null,
                                    onContentClick = { onClickComment(callbacks, uiModel) },
                                    onContentExpandChange = { expanded -> onClickViewDetail(callbacks, uiModel, expanded) },
                                    onContentLongClick = {
                                        onLongClickContent(callbacks, uiModel)
                                    },
                                    isContentExpanded = isSelected,
                                    contentAvatar = emoticon,
                                )
                            }
                        }

                        when {
                            uiModel.showReplyButton -> {
                                // The reply button appears 6dp below the text, only when
                                // showReplyButton is set.
                                Spacer(modifier = Modifier.height(6.dp))
                                ReplyButton(
                                    modifier = Modifier.gentleClickableWithoutRipple {
                                        onClickReply(callbacks, uiModel)
                                    }
                                )
                            }
                        }
                    }

                    // Like section
                    when {
                        uiModel.showLikeSection -> {
                            // The like section sits to the right of the text column with a 32dp
                            // gap; LikeSection draws it.
                            LikeSection(
                                commentId = uiModel.commentId,
                                isLiked = uiModel.isLiked,
                                likeCount = uiModel.likeCount,
                                modifier = Modifier.padding(start = 32.dp),
                                onLikeClick = { onClickLike(callbacks, uiModel) }
                            )
                        }
                    }
                }
            }
        }

        // Sub comment indicator
        when {
            uiModel.isExpandSubCommentsButtonVisible -> {
                Spacer(modifier = Modifier.height(8.dp))
                // The indicator starts at 16 + 36 + 10 = 62dp, which is where the text column
                // begins. Tapping it calls onClickExpandReply.
                ReplyIndicatorSection(
                    showDot = uiModel.isCreatorReplied,
                    replyCount = uiModel.replyCount,
                    showLoading = uiModel.isLoadingSubComments,
                    modifier = Modifier
                        .gentleClickableWithoutRipple { onClickExpandReply(callbacks, uiModel) }
                        .fillMaxWidth()
                        .padding(start = 16.dp + 36.dp + (10.dp)),
                    circleIcon = creatorProfileImage,
                )
                // The caller's bottom padding, moved here from the row above.
                Spacer(modifier = Modifier.height(padding.calculateBottomPadding()))
            }
            else -> {}
        }
    }
}

// Click handlers that SocialComment forwards to its callbacks.
private fun onClickComment(callbacks: CommentCallbacks, model: CommentBaseUiModel.CommentUiModel): Unit {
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

/**
 * A long press on the content reports through the same onLongClick callback as a long press on the
 * nickname or the row.
 */
private fun onLongClickContent(callbacks: CommentCallbacks, model: CommentBaseUiModel.CommentUiModel): Unit {
    callbacks.onLongClick(model.commentId)
    return Unit
}

/**
 * Runs the same steps as the double-tap lambda in SocialComment: a long-press haptic, then
 * onDoubleClick.
 */
private fun onDoubleClick(haptic: HapticFeedback, callbacks: CommentCallbacks, model: CommentBaseUiModel.CommentUiModel): Unit {
    haptic.performHapticFeedback(HapticFeedbackType.LongPress)
    callbacks.onDoubleClick(model.commentId)
    return Unit
}

private fun onClickViewDetail(callbacks: CommentCallbacks, model: CommentBaseUiModel.CommentUiModel, expanded: Boolean): Unit {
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
    // A full-width box with 16dp of vertical padding that centers a small indeterminate circle.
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

/**
 * 소셜 댓글 UI Composables
 */

// =============================================================================
// 레이아웃 상수
// =============================================================================

private val NicknameBottomPadding = 2.dp

@Composable
fun SocialSubComment(
    model: CommentBaseUiModel.SubCommentUiModel,
    callbacks: SubCommentCallbacks,
    modifier: Modifier = Modifier,
    profileImage: @Composable (modifier: Modifier) -> Unit,
    creatorProfileImage: @Composable (modifier: Modifier) -> Unit,
    emoticon: @Composable (Modifier) -> Unit = {},
) {
    // Modifier order matters here. The 32dp horizontal padding comes before the background and the
    // click handler, so both the highlight and the touch area are inset by 32dp on each side,
    // while the 2dp vertical padding sits inside them.
    Row(
        modifier = modifier
            .maxHeightLimit()
            .fillMaxWidth()
            .padding(horizontal = 32.dp)
            .background(rememberBackgroundColor(model.needHighlight, model.needNotiHighlight))
            .combinedClickable(
                onClick = { /* Enter Detail */ },
                onLongClick = {
                    if (model.isLongPressEnabled) {
                        // Every long-press path in this reply checks isLongPressEnabled first and
                        // reports both the reply id and its parent id.
                        callbacks.onLongClick(model.commentId, model.parentCommentId)
                    }
                }
            )
            .padding(vertical = 2.dp),
        verticalAlignment = Alignment.Top
    ) {
        // Profile image (left)
        profileImage(Modifier.padding(bottom = 8.dp).size(28.dp))

        Spacer(Modifier.width(6.dp))

        // Content column (right)
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f),
        ) {
            // Header: nickname + date + like
            SocialProfileHeader(
                model = model,
                modifier = Modifier
                    .fillMaxWidth(),
                onClickNickname = {
                    callbacks.onClickNickname(model.commentId, model.parentCommentId)
                },
                onLongClick = {
                    if (model.isLongPressEnabled) {
                        callbacks.onLongClick(model.commentId, model.parentCommentId)
                    }
                },
                creatorProfileImage = creatorProfileImage
            )

            // Content
            Column(
                modifier = Modifier
                    .fillMaxWidth(),
            ) {
                // A sub-comment with an emoticon shows it above its text.
                if (callbacks.getEmoticonPath(model.commentId, model.parentCommentId) != null) {
                    // The emoticon path is looked up with both ids, and a non-null path shows a
                    // 120dp emoticon above the text.
                    emoticon(Modifier.size(120.dp))
                }
                // No text is drawn when contentText is null. A deleted reply keeps its text, drawn
                // in the deleted color, but loses the action row below.
                model.contentText?.let { content ->
                    Text(
                        text = content,
                        style = TextStyle(
                            fontSize = 14.sp,
                            lineHeight = 20.sp,
                            fontWeight = FontWeight.Normal,
                            color = if (model.isDeleted) {
                                Color(0xFFc2c2c2)
                            } else {
                                Color(0xFF212122)
                            }
                        ),
                        modifier = Modifier
                            .padding(end = 12.dp)
                            .combinedClickable(
                                onClick = {
                                    // detail
                                },
                                onLongClick = {
                                    if (model.isLongPressEnabled) {
                                        callbacks.onLongClick(model.commentId, model.parentCommentId)
                                    }
                                }
                            )
                    )
                }

                // The action row is hidden for deleted replies, and isSupporting is always false
                // for replies.
                if (!model.isDeleted) {
                    // Bottom action row
                    SocialAsyncActionRow(
                        data = SocialAsyncActionData(
                            createdAt = model.createdAt,
                            likeCount = model.likeCount,
                            isLiked = model.isLiked,
                            isLoadingLike = model.isLoadingLike,
                            isSupporting = false,
                        ),
                        onReplyClick = {
                            callbacks.onClickPopupReply(model)
                        },
                        onClickLikeCount = {
                            if (model.rawLikeCount > 0) {
                                // Like-count taps go out only when rawLikeCount is above zero, so
                                // a reply with 0 likes ignores them.
                                callbacks.onClickLikeCount(model.commentId, model.parentCommentId)
                            }
                        },
                        onLikeClick = {
                            callbacks.onClickLike(model.commentId, model.parentCommentId)
                        }
                    )
                }
            }
        }
    }
}

@Composable
fun SocialComment(
    model: CommentBaseUiModel.CommentUiModel,
    callbacks: CommentCallbacks,
    modifier: Modifier = Modifier,
    profileImage: @Composable (modifier: Modifier) -> Unit,
    creatorProfileImage: @Composable (modifier: Modifier) -> Unit,
) {
    // Second SocialComment overload, taking model instead of uiModel. It draws a header with an
    // avatar, the text and an action row, but no reply indicator. The text and the action row are
    // both skipped for deleted comments.
    Column(
        modifier = modifier
            .maxHeightLimit()
            .fillMaxWidth()
    ) {
        // 1. Profile Header (lines 1-2)
        SocialProfileHeader(
            model = model,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 12.dp, vertical = 4.dp),
            onClickNickname = {
                callbacks.onClickNickname(model.commentId)
            },
            onLongClick = {
                if (model.isLongPressEnabled) {
                    callbacks.onLongClick(model.commentId)
                }
            },
            profileImage = profileImage,
            creatorProfileImage = creatorProfileImage,
        )

        // 2. Text Content (line 3)
        if (!model.isDeleted) {
            val isLongComment = false

            // Because isLongComment is fixed to false, maxLines is unlimited only when isExpand is
            // true; it is 5 when isExpand is false or null.
            SocialCommentText(
                model = model,
                maxLines = if (model.isExpand == true && !isLongComment) Int.MAX_VALUE else 5,
                modifier = Modifier
                    .padding(end = 12.dp),
                onTextClick = {
                    if (model.isExpand == null) {
                        // SocialCommentText forwards clicks only when isExpand is non-null, so a
                        // click arrives here with isExpand false or true. False calls
                        // onClickExpandReply, and true does nothing.
                        callbacks.onClickExpandReply(model.commentId)
                    } else if (model.isExpand == false) {
                        callbacks.onClickExpandReply(model.commentId)
                    } else {
                        // Enter Detail
                    }
                }
            )
        }

        // 3. Bottom Row
        if (!model.isDeleted) {
            // Unlike the reply row, this row wires onSupportClick and passes the model's
            // isSupporting. Its reply action does nothing.
            SocialAsyncActionRow(
                data = SocialAsyncActionData(
                    createdAt = model.createdAt,
                    likeCount = model.likeCount,
                    isLiked = model.isLiked,
                    isLoadingLike = model.isLoadingLike,
                    isSupporting = model.isSupporting,
                ),
                onReplyClick = { /* Enter Detail */ },
                onSupportClick = {
                    callbacks.onClickSupport(model.commentId)
                },
                onClickLikeCount = {
                    if (model.rawLikeCount > 0) {
                        callbacks.onClickLikeCount(model.commentId)
                    }
                },
                onLikeClick = {
                    callbacks.onClickLike(model.commentId)
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 12.dp)
            )
        }
    }
}

// =============================================================================
// Social Profile Header
// =============================================================================

@Composable
private fun SocialProfileHeader(
    model: CommentBaseUiModel,
    modifier: Modifier = Modifier,
    onClickNickname: (Boolean) -> Unit,
    onLongClick: () -> Unit,
    profileImage: @Composable (modifier: Modifier) -> Unit = {},
    creatorProfileImage: @Composable (modifier: Modifier) -> Unit,
) {
    // Header row: a 24dp avatar, a 6dp gap, then a weighted clickable area holding the ellipsized
    // nickname and, for creators, a 12dp badge. A tap passes model.isClickNicknameEnabled to
    // onClickNickname. A long press calls onLongClick only when isLongPressEnabled is set.
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Profile image (seq1)
        profileImage(
            Modifier
                .padding(bottom = NicknameBottomPadding)
                .wrapContentSize()
                .size(24.dp)
        )

        Spacer(Modifier.width(6.dp))

        // Right column: Nickname row only
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Clickable area: Nickname + badges (seq3)
            Row(
                modifier = Modifier
                    .weight(1f)
                    .combinedClickable(
                        onClick = {
                            onClickNickname.invoke(model.isClickNicknameEnabled)
                        },
                        onLongClick = {
                            if (model.isLongPressEnabled) {
                                onLongClick()
                            }
                        }
                    ),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Nickname (seq4), ellipsized
                Text(
                    text = model.nickname,
                    style = MiniminiStyle,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    modifier = Modifier.weight(1f, fill = false)
                )

                // The 6dp spacer is emitted even for non-creators. The nickname's weight(1f, fill
                // = false) lets it shrink and ellipsize only when the name, spacer and badge would
                // overflow the row; short names keep their natural width.
                Spacer(modifier = Modifier.width(6.dp))

                // Creator badge (seq2)
                if (model.isCreator) {
                    creatorProfileImage(
                        Modifier.size(12.dp)
                    )
                }
            }
        }
    }
}

// =============================================================================
// Social Comment Text
// =============================================================================

@Composable
private fun SocialCommentText(
    model: CommentBaseUiModel.CommentUiModel,
    maxLines: Int = 5,
    modifier: Modifier = Modifier,
    onTextClick: (() -> Unit)? = null,
) {
    val isDeleted = model.isDeleted

    // Nothing is emitted, not even the Box, when contentText is null.
    val text = model.contentText ?: return

    Box(modifier = modifier) {
        val textColor = if (isDeleted) {
            Color(0xFFc2c2c2)
        } else {
            Color(0xFF212122)
        }
        val textStyle = TextStyle(
            fontSize = 14.sp,
            lineHeight = 20.sp,
            fontWeight = FontWeight.Normal,
            color = textColor
        )

        // Text beyond maxLines ends in an ellipsis. A click reaches onTextClick only when isExpand
        // is non-null.
        Text(
            text = text,
            maxLines = maxLines,
            overflow = TextOverflow.Ellipsis,
            style = textStyle,
            modifier = Modifier.clickable {
                if (model.isExpand != null) {
                    onTextClick?.invoke()
                }
            }
        )
    }
}

@Composable
fun SocialRestrictedComment(
    model: CommentBaseUiModel.CommentUiModel,
    callbacks: CommentCallbacks,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(),
    profileImage: @Composable (modifier: Modifier) -> Unit,
    creatorProfileImage: @Composable (modifier: Modifier) -> Unit,
) {
    // Restricted comment: the header, then RestrictedContent when restrictionContent is set, then
    // a reply indicator. Long presses on the header and on the content both check
    // isLongPressEnabled.
    Column(
        modifier = modifier
            .maxHeightLimit()
            .fillMaxWidth()
            .padding(contentPadding)
    ) {
        // 1. Profile Header
        SocialProfileHeader(
            model = model,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 12.dp, vertical = 4.dp),
            onClickNickname = {
                callbacks.onClickNickname(model.commentId)
            },
            onLongClick = {
                if (model.isLongPressEnabled) {
                    callbacks.onLongClick(model.commentId)
                }
            },
            profileImage = profileImage,
            creatorProfileImage = creatorProfileImage,
        )

        // Restricted text shows only when restrictionContent is non-null, and its long press
        // reports just the comment id.
        model.restrictionContent?.let { restrictionContent ->
            RestrictedContent(
                restrictionContent = restrictionContent,
                onLongPress = {
                    if (model.isLongPressEnabled) {
                        callbacks.onLongClick(model.commentId)
                    }
                }
            )
        }

        // Expands the replies of this comment
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .clickable {
                    // The Box is clickable even when the indicator is hidden. With no child,
                    // though, it measures to zero height, so in practice only the visible
                    // indicator is a tap target.
                    callbacks.onClickExpandReply(model.commentId)
                }
        ) {
            if (model.isExpandSubCommentsButtonVisible) {
                // The indicator is called without a modifier, so it has no start padding here,
                // unlike in SocialComment.
                ReplyIndicatorSection(
                    showDot = model.isCreatorReplied,
                    replyCount = model.replyCount,
                    showLoading = model.isLoadingSubComments,
                    circleIcon = creatorProfileImage,
                )
            }
        }
    }
}

@Composable
fun SocialRestrictedSubComment(
    model: CommentBaseUiModel.SubCommentUiModel,
    callbacks: SubCommentCallbacks,
    modifier: Modifier = Modifier,
    profileImage: @Composable (modifier: Modifier) -> Unit,
    creatorProfileImage: @Composable (modifier: Modifier) -> Unit,
) {
    // Read once per composition and captured by both long-press lambdas below.
    val longPressEnabled = model.isLongPressEnabled
    // The background is applied before the caller's modifier, so the highlight also covers any
    // padding the caller adds. Content starts 46dp in, the same inset used by
    // SocialCollapseSubComment.
    Row(
        modifier = Modifier
            .background(rememberBackgroundColor(model.needHighlight, model.needNotiHighlight))
            .then(modifier)
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(start = 46.dp),
    ) {
        // Profile image (left)
        profileImage(
            Modifier
                .wrapContentSize()
                .padding(top = 2.dp, end = 10.dp)
                .size(28.dp)
        )

        // Content column
        Column(
            modifier = Modifier
                .weight(1f)
        ) {
            // The positional arguments follow the same order as the named call in SocialComment:
            // name, time, isPinned (always false here), isLiked taken from isCreatorLiked,
            // isCreator, isVerified, nickname click, long press, modifier, creator label and badge
            // slot.
            ProfileHeader(
                model.nickname,
                model.createdAt,
                false,
                model.isCreatorLiked,
                model.isCreator,
                model.isVerified,
                {
                    callbacks.onClickNickname(model.commentId, model.parentCommentId)
                },
                {
                    if (longPressEnabled) {
                        callbacks.onLongClick(model.commentId, model.parentCommentId)
                    }
                },
                Modifier
                    .fillMaxWidth()
                    .padding(end = 16.dp),
                model.managerName,
                creatorProfileImage,
            )

            Spacer(modifier = Modifier.height(4.dp))

            // 2. Restricted content
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(end = 55.dp),
            ) {
                Column(
                    modifier = Modifier
                        .weight(1f)
                ) {
                    // Nothing is drawn below the header when restrictionContent is null.
                    model.restrictionContent?.let { restrictionContent ->
                        RestrictedContent(
                            restrictionContent = restrictionContent,
                            onLongPress = {
                                if (longPressEnabled) {
                                    callbacks.onLongClick(model.commentId, model.parentCommentId)
                                }
                            }
                        )
                    }
                }
            }
        }
    }
}

/**
 * Builds a click lambda that captures callbacks and subComment and reads their ids only when it is
 * invoked, reporting the reply id together with its parent id.
 */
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
 * Builds the same onLongClick call as subCommentLongClick.
 */
private fun subCommentMenuLongClick(
    callbacks: SubCommentCallbacks,
    subComment: CommentBaseUiModel.SubCommentUiModel,
): () -> Unit = {
    callbacks.onLongClick(subComment.commentId, subComment.parentCommentId)
}

/**
 * Each time the returned lambda runs, the haptic pulse fires before onDoubleClick.
 */
private fun subCommentDoubleClick(
    haptic: HapticFeedback,
    callbacks: SubCommentCallbacks,
    subComment: CommentBaseUiModel.SubCommentUiModel,
): () -> Unit = {
    haptic.performHapticFeedback(HapticFeedbackType.LongPress)
    callbacks.onDoubleClick(subComment.commentId, subComment.parentCommentId)
}

/**
 * Returns a one-argument lambda that forwards whatever expanded flag it is called with.
 */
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
    // A 14dp spinner with a 1.5dp stroke, shown inline next to reply counts. It is indeterminate
    // because no progress value is passed.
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
    // The state is remembered with no key, so only the isHighlighted value from the first
    // composition counts. Later changes to the argument do not restart the flash.
    val isHighlightedState = remember { mutableStateOf(isHighlighted) }

    val transparentColor = colorResource(R.color.transparent)

    // The tint is dayonly_blue500s at 6% alpha.
    val themeBlueWithAlpha = colorResource(R.color.dayonly_blue500s).copy(alpha = 0.06f)

    // The animation starts transparent, so a row that is not highlighted shows no background.
    val backgroundColor = remember { Animatable(transparentColor) }

    // With disableAnimation set, the tint comes back as a constant and no fade starts. Callers in
    // this file pass needNotiHighlight here.
    if (disableAnimation) return themeBlueWithAlpha

    LaunchedEffect(isHighlightedState.value) {
        if (isHighlightedState.value) {
            // The background snaps to the full tint, holds through the 1000ms delay, then fades to
            // transparent over 1000ms with FastOutSlowInEasing, about 2 seconds in total. The
            // value 1000 comes from 1.toDuration(SECONDS).inWholeMilliseconds.
            backgroundColor.snapTo(themeBlueWithAlpha)
            backgroundColor.animateTo(
                targetValue = transparentColor,
                animationSpec = tween(
                    durationMillis = 1.toDuration(DurationUnit.SECONDS).inWholeMilliseconds.toInt(),
                    delayMillis = 1.toDuration(DurationUnit.SECONDS).inWholeMilliseconds.toInt(),
                    easing = FastOutSlowInEasing
                )
            )
            // Clearing the flag restarts the effect with false, which does nothing, so the flash
            // plays once per remembered instance.
            isHighlightedState.value = false
        }
    }

    // Reading value during composition makes the caller recompose on every animation frame.
    return backgroundColor.value
}
