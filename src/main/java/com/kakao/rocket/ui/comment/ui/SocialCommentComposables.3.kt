package com.kakao.rocket.ui.comment.ui

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import androidx.core.net.toUri
import com.kakao.rocket.core.designsystem.widget.SquircleImageView
import com.kakao.rocket.ui.comment.R
import java.util.ArrayList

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
        
        // The weight gives the inner row the width left after the 28 dp line and the 10 dp spacer.
        Row(
            modifier = Modifier.weight(1f),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The circle icon and the dot are shown or hidden together.
            if (showDot) {
                circleIcon(Modifier.size(18.dp))
                
                Spacer(modifier = Modifier.width(6.dp))
                
                Dot(1.5.dp, colorResource(R.color.daynight_gray300s))
                Spacer(modifier = Modifier.width(6.dp))
            }
            
            // The loading indicator sits before the count text, with a 4 dp gap.
            if (showLoading) {
                SubCommentLoadingProgressIndicator()
                Spacer(modifier = Modifier.width(4.dp))
            }
            // A null replyCount is shown as "0", so the text always renders.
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
    // The sample data keeps every visibility flag false, so only the restricted layout appears.
    SocialRestrictedComment(
        commentItem =
            CommentBaseUiModel.CommentUiModel(
                commentId = "",
                profileNickname = "프로필명",
                bestVisible = false,
                reBest = false,
                likeYn = false,
                content = buildAnnotatedString { },
                deleteVisible = false,
                blindVisible = false,
                secretVisible = false,
                likeCount = "20",
                replyCount = "10",
                isShowReplyCountText = false,
                isReply = false,
                timestamp = "일자명",
                replyIndicatorVisible = false,
                originContent = buildAnnotatedString { },
            ),
        commentCallbacks =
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
        circleIcon = { },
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
    val context = LocalContext.current

    // Splits the text into ordered pieces and pairs each with the annotation item, or null for
    // plain text. For example, length 10 with one annotation at 4..8 gives [0..4 → null, 4..8 →
    // item, 8..10 → null]. Each character lands in exactly one piece only if the annotations come
    // sorted by start and do not overlap.
    val buildWords = run {
        // Annotations of every tag are taken, so any annotation range is drawn as a clickable link
        // piece.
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

        // Adds the text after the last annotation. Empty content gives an empty list, so the flow
        // row draws nothing.
        if (index < restrictionContent.length) {
            val plain = restrictionContent.subSequence(index, restrictionContent.length).text
            result += plain to null
        }

        result
    }

    // The click handler does nothing and there is no indication, so the row shows no ripple. It is
    // there so a long press anywhere in the content reaches onLongPress.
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
                // Plain pieces use the shared message style and are not clickable themselves.
                SocialMessageContent(text = word)
            } else {
                Text(
                    modifier = Modifier.clickable {
                        // The link opens only when showDialog returns false; when it returns true,
                        // the click stops there.
                        if (!showDialog(
                                context,
                                ExceptionMsgCode.MESSAGE_EXPIRED_TIME,
                                DialogTheme.SettingsDarkTheme
                            )
                        ) {
                            // The URI is built from the visible text of the piece, not from the
                            // annotation item. The item only marks the piece as a link.
                            Intent(Intent.ACTION_VIEW, word.toUri()).also {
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
