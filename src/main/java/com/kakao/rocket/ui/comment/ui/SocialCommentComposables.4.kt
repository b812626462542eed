package com.kakao.rocket.ui.comment.ui

import android.net.Uri
import android.text.Html
import android.text.Spanned
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.FlowRowOverflow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.e_2
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.kakao.rocket.ui.comment.R
import com.kakao.rocket.ui.comment.compose.gentleClickableWithoutRipple

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun RestrictedContent(
    restrictionContent: e_2,
    onLongPress: () -> Unit,
) {
    val context = LocalContext.current
    val contents = restrictionContent.toString().normalizedFromHtml()
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(6.dp),
    ) {
        Icon(
            modifier = Modifier.size(20.dp),
            imageVector = Icon_exposure,
            contentDescription = null,
            tint = colorResource(R.color.daynight_gray570s),
        )
        // The long press is attached to the whole flow row, so it covers every segment.
        FlowRow(
            modifier = Modifier.gentleClickableWithoutRipple(onLongClick = onLongPress),
            overflow = FlowRowOverflow.Visible,
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalArrangement = Arrangement.spacedBy(0.dp),
        ) {
            // Linked segments are underlined and open their URL on tap. Plain segments keep a bare
            // Modifier, so they react only to the row-level long press.
            contents.forEach { (text, url) ->
                Text(
                    text = text,
                    color = colorResource(R.color.daynight_gray570s),
                    textDecoration = url?.let { TextDecoration.Underline } ?: TextDecoration.None,
                    modifier =
                        url?.let {
                            Modifier.gentleClickableWithoutRipple {
                                Uri.parse(it).handle(context, null, true, RocketInAppBrowserOpenType.Default)
                            }
                        } ?: Modifier,
                )
            }
        }
    }
}

@Composable
fun SocialCollapseSubComment(
    uiModel: CommentBaseUiModel.LoadMoreOrCollapseSubCommentUiModel,
    callbacks: LoadMoreOrCollapseCallbacks,
    modifier: Modifier = Modifier,
) {
    // The clickable is applied before the padding, so the 46dp start inset is part of the tap area
    // too.
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier =
            modifier
                .let {
                    // Without a load-more button the whole row collapses the replies
                    if (!uiModel.isLoadMoreButtonVisible) {
                        it.gentleClickableWithoutRipple(onClick = {
                            callbacks.onClickCollapse(uiModel.parentCommentId)
                        })
                    } else {
                        it
                    }
                }.padding(start = 46.dp)
                .fillMaxWidth(),
    ) {
        // Draws a 28dp by 1dp divider line ahead of the labels.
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
            // While loading, the spinner sits before the load-more label instead of replacing it.
            if (uiModel.isLoading) {
                SubCommentLoadingProgressIndicator()
                Spacer(Modifier.width(4.dp))
            }

            // Without a reply count, the generic "more replies" text is shown.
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

            Spacer(Modifier.width(16.dp))
        }

        // The collapse label is always shown and clickable, whether or not load-more is visible.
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
    val document = org.jsoup.Jsoup.parse(this)
    // Pretty printing would add indentation and line breaks to the body HTML, and that whitespace
    // would end up inside the displayed text segments.
    document.outputSettings().prettyPrint(false)
    // A document without a body yields an empty list, so the FlowRow renders nothing.
    val html = document.selectFirst("body")?.html() ?: return emptyList()
    // Matches "<br>", "<br/>" and "<br />", so "a<br>b<br/>c" gives three segments, each parsed
    // separately.
    return html.split(Regex("<br\\s*/?>")).flatMap { segment ->
        Html.fromHtml(segment, Html.FROM_HTML_MODE_COMPACT).normalized()
    }
}

/**
 * Each link span becomes one pair of its text and its URL, which is null for plain text.
 */
private fun Spanned.normalized() =
    parseLinkSpans().map { (span, link) ->
        Pair(span.toString(), link)
    }
