/*
 * Renders the dashboard's comment section: a titled, rounded panel with a horizontal pager that
 * holds one card per comment group. Each card lists every comment of its group and, when the
 * group's last comment has channelReplied == false, ends in an admin reply button.
 * DashBoardCommentCard works out once whether any group needs that button and passes the result to
 * every page, so pages without the button can add a spacer of matching height. Callbacks only
 * travel down through CommentGroupItem to DashBoardCommentContentItem and AdminReplyButton; no
 * state is shared beyond the remembered flag, the pager state and the card metrics.
 */
package com.kakao.rocket.dashboard.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PageSize
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.dropShadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.shadow.Shadow
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import com.kakao.rocket.R
import com.kakao.rocket.util.isGentleClick
import com.kakao.rocket.dashboard.DashBoardCardWidthCalculator
import com.kakao.rocket.designsystem.compose.image.SquircleAsyncImage
import com.kakao.rocket.designsystem.compose.theme.FixedFontScale
import com.kakao.rocket.designsystem.compose.theme.RocketTheme
import com.kakao.rocket.ui.comment.util.SocialFormattingUtils

/**
 * Builds the comment pager from commentGroups, and routes like, reply and admin reply events from
 * every page to the three callbacks, each of which receives a postId and a commentId.
 */
@Composable
fun DashBoardCommentCard(
    commentGroups: List<DashBoardCommentGroupUiModel>,
    modifier: Modifier = Modifier,
    onLikeClick: (Long, Long, Boolean) -> Unit = { _, _, _ -> },
    onReplyClick: (Long, Long) -> Unit = { _, _ -> },
    onAdminReplyClick: (Long, Long, Boolean) -> Unit = { _, _, _ -> },
) {
    // True when some group's last comment has not been replied to yet
    val hasNotRepliedGroup = remember(commentGroups) {
        // Only an explicit false counts, so a group whose last comment has a null channelReplied,
        // or a group with no comments, leaves the flag false; the remember key recomputes it only
        // when commentGroups changes by equality.
        commentGroups.any { group ->
            group.comments.lastOrNull()?.channelReplied == false
        }
    }
    // The page count lambda reads the current commentGroups, so the page count follows the latest
    // list; an empty list gives a pager with no pages, and the title still shows.
    val pagerState = rememberPagerState(pageCount = { commentGroups.size })

    FixedFontScale {
        // The 13.dp padding comes before background and border, so the white fill and its outline
        // sit 13.dp inside the caller's bounds; the pager paddings below are computed relative to
        // that inset.
        Column(
            modifier = modifier
                .fillMaxWidth()
                .padding(horizontal = 13.dp)
                .background(
                    color = colorResource(R.color.white),
                    shape = RoundedCornerShape(20.dp),
                )
                .border(
                    width = 1.dp,
                    color = colorResource(R.color.daynight_gray070a),
                    shape = RoundedCornerShape(20.dp),
                ),
        ) {
            Text(
                text = stringResource(R.string.dashboard_group_title_comment),
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 18.dp),
                color = RocketTheme.colorPalette.gray900s,
                style = RocketTheme.typography.font17.copy(fontWeight = FontWeight.Bold),
            )

            val context = LocalContext.current
            val density = LocalDensity.current
            val configuration = LocalConfiguration.current
            // Keyed only on screen width and orientation, so the calculator runs again after a
            // rotation or a width change, but not on other configuration changes.
            val cardMetrics = remember(configuration.screenWidthDp, configuration.orientation) {
                DashBoardCardWidthCalculator.calculate(context)
            }

            // The calculator works in pixels, so its card width and gap are converted to dp with
            // the current density before they reach the pager.
            val cardWidthDp = with(density) { cardMetrics.cardWidthPx.toDp() }
            val spacingDp = with(density) { cardMetrics.spacingPx.toDp() }
            // This dimension is subtracted from the calculator's side paddings because the pager
            // already sits inside the column's horizontal padding; the offset lines up with that
            // padding only while the dimension equals the 13.dp used above.
            val originalHorizontalPadding = context.resources.getDimensionPixelSize(R.dimen.dp_13)
            // For example, with startPaddingPx = 60 and a dimension of 39 px at density 3, the
            // pager gets (60 - 39) / 3 = 7.dp of start padding; a result below zero would be
            // rejected by PaddingValues, so the calculator's paddings must not be smaller than the
            // dimension.
            val adjustedStartPaddingDp = with(density) {
                (cardMetrics.startPaddingPx - originalHorizontalPadding).toDp()
            }
            val adjustedEndPaddingDp = with(density) {
                (cardMetrics.endPaddingPx - originalHorizontalPadding).toDp()
            }

            // Fixed page width plus content padding lets neighbouring cards show at the edges.
            // Each page is keyed by its group's first commentId, or by postId when the group is
            // empty, or by the index when no group exists; lazy layouts require distinct keys, so
            // two groups must not produce the same id. Every page receives the same section-wide
            // flag, so all pages agree on whether space for the reply button is reserved.
            HorizontalPager(
                state = pagerState,
                contentPadding = PaddingValues(
                    start = adjustedStartPaddingDp,
                    end = adjustedEndPaddingDp,
                ),
                pageSize = PageSize.Fixed(cardWidthDp),
                pageSpacing = spacingDp,
                key = { index ->
                    commentGroups.getOrNull(index)?.let { group ->
                        group.comments.firstOrNull()?.commentId ?: group.postId
                    } ?: index
                },
            ) { index ->
                commentGroups.getOrNull(index)?.let { group ->
                    CommentGroupItem(
                        group = group,
                        modifier = Modifier.fillMaxWidth(),
                        onLikeClick = onLikeClick,
                        onReplyClick = onReplyClick,
                        onAdminReplyClick = onAdminReplyClick,
                        replied = hasNotRepliedGroup,
                    )
                }
            }

            // Gives the pager 16.dp of space above the panel's bottom edge and its border.
            Spacer(modifier = Modifier.height(16.dp))
        }
    }
}

/**
 * Draws one group as a shadowed card. The replied parameter is the section-wide flag; when it is
 * true and this group's own last comment has no pending reply, a spacer pads the page to the
 * height of cards that show the button.
 */
@Composable
fun CommentGroupItem(
    group: DashBoardCommentGroupUiModel,
    modifier: Modifier = Modifier,
    onLikeClick: (Long, Long, Boolean) -> Unit = { _, _, _ -> },
    onReplyClick: (Long, Long) -> Unit = { _, _ -> },
    onAdminReplyClick: (Long, Long, Boolean) -> Unit = { _, _, _ -> },
    replied: Boolean = false,
) {
    val lastComment = group.comments.lastOrNull()
    // Only an explicit false shows the button; a null channelReplied or an empty group hides it.
    val isLastCommentNotReplied = lastComment?.channelReplied == false

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Order matters here: the shadow is drawn before clip so it stays visible outside the
        // rounded shape, clip comes before background and clickable so the fill and the ripple
        // follow the 14.dp corners, and padding comes last so the whole card, padding included,
        // reacts to taps.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .dropShadow(
                    shape = RoundedCornerShape(14.dp),
                    shadow = Shadow(
                        radius = 6.dp,
                        color = colorResource(R.color.dashboard_card_shadow),
                        offset = DpOffset(x = 0.dp, y = 2.dp)
                    )
                )
                .border(
                    width = 1.dp,
                    color = colorResource(R.color.daynight_gray070a),
                    shape = RoundedCornerShape(14.dp),
                )
                .clip(RoundedCornerShape(14.dp))
                .background(color = Color.White)
                .clickable {
                    // Taps pass only when isGentleClick() allows them; the first comment of the
                    // group is the one reported, and a null channelReplied is sent as false.
                    if (isGentleClick()) {
                        group.comments.firstOrNull()?.let { representative ->
                            onLikeClick(representative.postId, representative.commentId, representative.channelReplied == true)
                        }
                    }
                }
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(20.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // Long post titles stay on one line and end in an ellipsis so cards of the same width
            // keep the same header height.
            Text(
                text = group.postTitle,
                modifier = Modifier.fillMaxWidth(),
                color = RocketTheme.colorPalette.gray550s,
                style = RocketTheme.typography.font14,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
            // The 14.dp gap between the comment list and the button is the same 14.dp that the
            // spacer below adds to the button height.
            Column(
                verticalArrangement = Arrangement.spacedBy(14.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                // Every comment in the group is drawn; the list is not capped, so the card height
                // grows with the group size.
                Column(
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                    horizontalAlignment = Alignment.Start,
                ) {
                    // Each comment's like area is wired to onAdminReplyClick through the item's
                    // onReplyClick slot; the card-level onLikeClick is passed along as well.
                    group.comments.forEach { item ->
                        DashBoardCommentContentItem(
                            comment = item,
                            onLikeClick = onLikeClick,
                            onReplyClick = onAdminReplyClick,
                        )
                    }
                }
                // The button targets the last comment, the one whose reply state the check above
                // just tested.
                if (isLastCommentNotReplied) {
                    // lastComment is non-null here because isLastCommentNotReplied can only be
                    // true when a last comment exists; after the !! the compiler smart-casts it
                    // for the commentId access.
                    AdminReplyButton(
                        onClick = {
                            onReplyClick(
                                lastComment!!.postId,
                                lastComment.commentId,
                            )
                        },
                    )
                }
            }
        }

        // Keeps the card as tall as the cards that show the admin reply button
        if (!isLastCommentNotReplied && replied) {
            // For example, with a 40.dp button height the spacer is 14 + 40 = 54.dp, the height
            // the inner column adds when it shows the button; the spacer sits outside the bordered
            // card, so it lengthens the page, not the card.
            Spacer(modifier = Modifier.height(14.dp + AdminReplyButtonHeight))
        }
    }
}

/**
 * A full-width outlined button with an icon and a label that calls onClick only when
 * isGentleClick() allows it.
 */
@Composable
private fun AdminReplyButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier is applied first, then border and clip share the 8.dp corners so the
    // ripple does not spill past the outline; padding after clickable keeps the padded area
    // tappable.
    Row(
        modifier = modifier.fillMaxWidth()
            .border(
                width = 1.dp,
                color = colorResource(R.color.daynight_gray070a),
                shape = RoundedCornerShape(8.dp),
            )
            .clip(RoundedCornerShape(8.dp))
            .clickable {
                if (isGentleClick()) {
                    onClick()
                }
            }
            .padding(horizontal = 18.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Center,
    ) {
        // Tint Unspecified keeps the drawable's own colours instead of the content colour.
        Icon(
            painter = painterResource(R.drawable.ico_re_manager),
            contentDescription = null,
            modifier = Modifier.size(14.dp),
            tint = Color.Unspecified,
        )
        Spacer(modifier = Modifier.width(5.dp))
        Text(
            text = stringResource(R.string.dashboard_comment_admin_reply),
            color = Color(0xFF191919),
            style = RocketTheme.typography.font14,
        )
    }
}

/**
 * Draws one comment as a header with avatar, nickname, optional dormant label and date, then a
 * grey bubble with the text and a like area, then a line with the reply count and an optional
 * completion mark.
 */
@Composable
fun DashBoardCommentContentItem(
    comment: DashBoardCommentItemUiModel,
    modifier: Modifier = Modifier,
    onLikeClick: (Long, Long, Boolean) -> Unit = { _, _, _ -> },
    onReplyClick: (Long, Long, Boolean) -> Unit = { _, _, _ -> },
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            // The avatar fallback depends only on hiddenProfile: the same drawable serves as
            // placeholder while loading and as the error image, which is also what shows for a
            // null profileImageUrl in the previews.
            SquircleAsyncImage(
                model = comment.profileImageUrl,
                contentDescription = stringResource(R.string.social_a11y_profile_image),
                size = 32.dp,
                errorResId = if (comment.hiddenProfile) {
                    R.drawable.default_hidden_profile_image
                } else {
                    R.drawable.compose_default_profile
                },
                placeholderResId = if (comment.hiddenProfile) {
                    R.drawable.default_hidden_profile_image
                } else {
                    R.drawable.compose_default_profile
                },
            )
            Column(verticalArrangement = Arrangement.spacedBy(2.dp)) {
                // Nickname and dormant label share one row; the nickname is clipped to a single
                // line with an ellipsis.
                Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(4.dp)) {
                    Text(
                        text = comment.nickname,
                        color = RocketTheme.colorPalette.gray900s,
                        style = RocketTheme.typography.font14,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                    )
                    // The dormant label is appended only when isDormant is true; otherwise the row
                    // holds the nickname alone.
                    if (comment.isDormant) {
                        Text(
                            text = stringResource(R.string.label_for_dormant),
                            color = RocketTheme.colorPalette.gray400s,
                            style = RocketTheme.typography.font11,
                        )
                    }
                }
                Text(
                    text = comment.date,
                    color = RocketTheme.colorPalette.gray550s,
                    style = RocketTheme.typography.font13,
                )
            }
        }
        // The bubble spreads text and like area to opposite ends; the asymmetric 10.dp top and
        // 9.dp bottom padding sets its height.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    color = Color(0xFFF9FAFB),
                    shape = RoundedCornerShape(8.dp),
                )
                .padding(start = 14.dp, top = 10.dp, end = 14.dp, bottom = 9.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween,
        ) {
            // weight(1f) lets the text take the width left after the spacer and the like area are
            // measured, so a long comment is cut with an ellipsis rather than pushing the like
            // count off the bubble.
            Text(
                text = comment.content,
                modifier = Modifier.weight(1f),
                color = RocketTheme.colorPalette.gray900s,
                style = RocketTheme.typography.font15,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
            Spacer(modifier = Modifier.width(9.dp))
            // A remembered interaction source with indication = null makes the like area clickable
            // without a ripple, while the 4.dp clip still bounds its touch shape.
            val interactionSource = remember { MutableInteractionSource() }
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(2.dp),
                modifier = Modifier
                    .clip(RoundedCornerShape(4.dp))
                    .clickable(
                        interactionSource = interactionSource,
                        indication = null,
                    ) {
                        // The current channelLiked value is sent with the ids, so the receiver can
                        // decide between liking and unliking; unlike the card and button taps, no
                        // isGentleClick() gate applies here.
                        onReplyClick(comment.postId, comment.commentId, comment.channelLiked)
                    }
                    .padding(4.dp),
            ) {
                // The icon follows channelLiked, so it only changes when the caller supplies an
                // updated model.
                Icon(
                    painter = painterResource(if (comment.channelLiked) R.drawable.ico_post_liked else R.drawable.ico_post_like),
                    contentDescription = null,
                    modifier = Modifier.size(16.dp),
                    tint = Color.Unspecified,
                )
                // likeCount is widened to Long because SocialFormattingUtils.formatCount is called
                // with a Long argument.
                Text(
                    text = SocialFormattingUtils.formatCount(comment.likeCount.toLong()),
                    color = RocketTheme.colorPalette.gray900s,
                    style = RocketTheme.typography.font14.copy(fontWeight = FontWeight.Medium),
                )
            }
        }
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
            modifier = Modifier,
        ) {
            // A 28.dp by 1.dp box drawn as a short horizontal rule that leads into the reply
            // count.
            Box(
                modifier = Modifier
                    .width(28.dp)
                    .height(1.dp)
                    .background(Color(0x1E000000)),
            )
            Spacer(modifier = Modifier.width(6.dp))
            // The formatted reply count is inserted into the social_comment_reply_count string
            // resource as its format argument.
            Text(
                text = stringResource(R.string.social_comment_reply_count, SocialFormattingUtils.formatCount(comment.replyCount.toLong())),
                color = Color(0xFF696969),
                style = RocketTheme.typography.font12.copy(fontWeight = FontWeight.SemiBold),
            )
            // The completion mark appears only for an explicit true; null and false both leave the
            // line with just the count.
            if (comment.channelReplied == true) {
                Spacer(modifier = Modifier.width(10.dp))
                Icon(
                    painter = painterResource(R.drawable.ico_re_checked),
                    contentDescription = null,
                    modifier = Modifier.size(13.dp),
                    tint = Color.Unspecified,
                )
                Spacer(modifier = Modifier.width(4.dp))
                Text(
                    text = stringResource(R.string.dashboard_comment_reply_complete),
                    color = Color(0xFF0080FF),
                    style = RocketTheme.typography.font12.copy(fontWeight = FontWeight.SemiBold),
                )
            }
        }
    }
}

/**
 * Read through a composable getter because dimensionResource needs the composition's resources, so
 * the value can only be used inside composable code such as CommentGroupItem.
 */
private val AdminReplyButtonHeight: Dp
    @Composable
    get() = dimensionResource(R.dimen.dashboard_comment_admin_reply_button_height)

@Preview(showBackground = true, backgroundColor = 0xFFF7F9FC)
@Composable
private fun DashBoardCommentContentItemPreview() {
    // Shows a single comment with channelReplied = true, so the preview includes the reply
    // completion mark and the unliked icon.
    RocketTheme {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color(0xFFF7F9FC))
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(24.dp),
        ) {
            DashBoardCommentContentItem(
                comment = DashBoardCommentItemUiModel(
                    commentId = 20002L,
                    postId = 10002L,
                    content = AnnotatedString("댓글에 대한 댓글 1"),
                    profileImageUrl = null,
                    nickname = "닉네임",
                    isDormant = false,
                    date = "25.11.11.",
                    likeCount = 1,
                    replyCount = 2,
                    channelLiked = false,
                    channelReplied = true,
                ),
            )
        }
    }
}

/**
 * The last comment has channelReplied = false, so this card shows the admin reply button; replied
 * = true changes nothing here because the spacer only appears when the button is absent.
 */
@Preview(showBackground = true, backgroundColor = 0xFFF7F9FC)
@Composable
private fun CommentGroupItemRepliedPreview() {
    RocketTheme {
        Column(
            modifier = Modifier.fillMaxWidth().padding(16.dp),
        ) {
            CommentGroupItem(
                group = DashBoardCommentGroupUiModel(
                    postId = 10001L,
                    postTitle = "글 제목",
                    comments = listOf(
                        DashBoardCommentItemUiModel(
                            commentId = 20001L,
                            postId = 10001L,
                            content = AnnotatedString("댓글 1"),
                            profileImageUrl = null,
                            nickname = "이세계 용사 루나",
                            isDormant = false,
                            date = "25.11.11.",
                            likeCount = 1,
                            replyCount = 2,
                            channelLiked = false,
                            channelReplied = false,
                        ),
                        DashBoardCommentItemUiModel(
                            commentId = 20002L,
                            postId = 10001L,
                            content = AnnotatedString("댓글에 대한 댓글 1"),
                            profileImageUrl = null,
                            nickname = "닉네임",
                            isDormant = true,
                            date = "25.11.11.",
                            likeCount = 1,
                            replyCount = 2,
                            channelLiked = false,
                            channelReplied = true,
                        ),
                        DashBoardCommentItemUiModel(
                            commentId = 20003L,
                            postId = 10001L,
                            content = AnnotatedString("댓글에 대한 댓글 3"),
                            profileImageUrl = null,
                            nickname = "test_user01",
                            isDormant = false,
                            date = "25.11.11.",
                            likeCount = 1,
                            replyCount = 2,
                            channelLiked = false,
                            channelReplied = false,
                        ),
                    ),
                ),
                replied = true,
            )
        }
    }
}

/**
 * The last comment has channelReplied = true, so no button is shown, and with replied left false
 * no spacer is added either.
 */
@Preview(showBackground = true, backgroundColor = 0xFFF7F9FC)
@Composable
private fun CommentGroupItemNotRepliedPreview() {
    RocketTheme {
        Column(
            modifier = Modifier.fillMaxWidth().padding(16.dp),
        ) {
            CommentGroupItem(
                group = DashBoardCommentGroupUiModel(
                    postId = 10001L,
                    postTitle = "글 제목",
                    comments = listOf(
                        DashBoardCommentItemUiModel(
                            commentId = 20001L,
                            postId = 10001L,
                            content = AnnotatedString("댓글 1"),
                            profileImageUrl = null,
                            nickname = "test_user01",
                            isDormant = false,
                            date = "25.11.11.",
                            likeCount = 1,
                            replyCount = 2,
                            channelLiked = false,
                            channelReplied = false,
                        ),
                        DashBoardCommentItemUiModel(
                            commentId = 20002L,
                            postId = 10001L,
                            content = AnnotatedString("댓글에 대한 댓글 1"),
                            profileImageUrl = null,
                            nickname = "기다려라, 괴도 루팡",
                            isDormant = true,
                            date = "25.11.11.",
                            likeCount = 1,
                            replyCount = 2,
                            channelLiked = false,
                            channelReplied = true,
                        ),
                    ),
                ),
            )
        }
    }
}

/**
 * Both groups end with channelReplied = false, so the section flag is true and both pages show the
 * button; their keys are the first commentIds 1 and 3, which differ, so the pager accepts them.
 */
@Preview(showBackground = true, backgroundColor = 0xFFF7F9FC)
@Composable
private fun DashBoardCommentCardPreview() {
    RocketTheme {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            DashBoardCommentCard(
                commentGroups = listOf(
                    DashBoardCommentGroupUiModel(
                        postId = 2,
                        postTitle = "그 후, 그렇게 이세계 용사는 행복하게 살았습니다",
                        comments = listOf(
                            DashBoardCommentItemUiModel(
                                commentId = 1,
                                postId = 2,
                                content = AnnotatedString("댓글 1"),
                                profileImageUrl = null,
                                nickname = "홍길동",
                                isDormant = false,
                                date = "2025.01.10",
                                likeCount = 1,
                                replyCount = 3,
                                channelLiked = false,
                                channelReplied = true,
                            ),
                            DashBoardCommentItemUiModel(
                                commentId = 2,
                                postId = 2,
                                content = AnnotatedString("댓글 2"),
                                profileImageUrl = null,
                                nickname = "테스트 유저",
                                isDormant = false,
                                date = "2025.01.10",
                                likeCount = 1,
                                replyCount = 1,
                                channelLiked = false,
                                channelReplied = false,
                            )
                        ),
                    ),
                    DashBoardCommentGroupUiModel(
                        postId = 1,
                        postTitle = "전생했더니 천재 마법사로 살아가는 법",
                        comments = listOf(
                            DashBoardCommentItemUiModel(
                                commentId = 3,
                                postId = 1,
                                content = AnnotatedString("댓글 3"),
                                profileImageUrl = null,
                                nickname = "고양이",
                                isDormant = false,
                                date = "2025.01.10",
                                likeCount = 1,
                                replyCount = 3,
                                channelLiked = true,
                                channelReplied = false,
                            )
                        ),
                    )

                )
            )
        }
    }
}
