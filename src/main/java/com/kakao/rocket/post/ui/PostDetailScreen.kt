/*
 * Renders the detail page for one published post: the post body, its images, like, comment and
 * share stats, up to four preview comments and a tap target that opens comment input.
 * PostDetailScreen unwraps the post UiState into a PostDetailState and passes it, along with the
 * raw states, to PostDetailBody, which builds the layout. Every user action is turned into a
 * PostDetailEvent and sent upward through the single onEvent lambda, so this file holds no
 * business state of its own. The only local state is the pull-to-refresh flag, which stays true
 * from the pull gesture until the post state leaves Loading.
 */
package com.kakao.rocket.post.ui

import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.pulltorefresh.PullToRefreshDefaults
import androidx.compose.material3.pulltorefresh.pullToRefresh
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import com.bumptech.glide.Glide
import com.kakao.rocket.R
import com.kakao.rocket.comment.CommentListState
import com.kakao.rocket.comment.RocketCommentCallbacks
import com.kakao.rocket.comment.RocketLoadMoreOrCollapseCallbacks
import com.kakao.rocket.comment.RocketSubCommentCallbacks
import com.kakao.rocket.core.designsystem.component.bottomsheet.TdEmptyView
import com.kakao.rocket.util.isGentleClick
import com.kakao.rocket.designsystem.compose.image.RocketAsyncImage
import com.kakao.rocket.designsystem.compose.image.SquircleAsyncImage
import com.kakao.rocket.designsystem.compose.theme.TalkTheme
import com.kakao.rocket.model.Image
import com.kakao.rocket.model.PublishedPost
import com.kakao.rocket.ui.comment.ui.CommentBaseUiModel
import com.kakao.rocket.ui.comment.ui.SocialComment
import com.kakao.rocket.ui.comment.util.SocialFormattingUtils
import com.kakao.rocket.ui.layout.PublishedPostContentLayout
import com.kakao.rocket.ui.model.UiState
import com.kakao.rocket.util.DecoratorUtils
import com.kakao.rocket.util.MediaUtils
import kotlin.math.max

/**
 * Preview that renders the whole screen with every parameter at its default, so it needs no data
 * and sends no events.
 */
@Composable
private fun PostDetailScreenPreview() {
    TalkTheme {
        PostDetailScreen()
    }
}

@Composable
private fun CommentItemPreview() {
    // No-op callbacks, so the preview comments below can be rendered without a real event handler.
    val callbacks = RocketCommentCallbacks(
        onLikeClick = {},
        onReplyClick = {},
        onExpandReplyClick = {},
        onDoubleClickAction = {},
        onLongClickAction = {},
        profileImageBinder = { _, _ -> },
    )
    TalkTheme {
        Column {
            // Three sample comments built from positional CommentUiModel arguments. The third
            // passes null where the first two pass "20", so the rendering of that case can be
            // compared side by side.
            SocialComment(
                CommentBaseUiModel.CommentUiModel(
                    "1", "채널명", false, true, false,
                    AnnotatedString("채널 관리자가 작성한 댓글입니다."),
                    true, true, false, "20", "20", false, true, "방금 전", false,
                ),
                callbacks, Modifier, PaddingValues(), {}, {}, {},
            )
            HorizontalDivider(thickness = 0.5.dp, color = colorResource(R.color.daynight_gray070a))
            SocialComment(
                CommentBaseUiModel.CommentUiModel(
                    "2", "프로필명", false, false, false,
                    AnnotatedString("일반 사용자 댓글입니다."),
                    false, false, false, "20", "20", false, true, "1시간 전", false,
                ),
                callbacks, Modifier, PaddingValues(), {}, {}, {},
            )
            HorizontalDivider(thickness = 0.5.dp, color = colorResource(R.color.daynight_gray070a))
            SocialComment(
                CommentBaseUiModel.CommentUiModel(
                    "3", "프로필명", false, false, false,
                    AnnotatedString("좋아요 없는 댓글입니다."),
                    false, false, false, null, null, false, false, "2일 전", false,
                ),
                callbacks, Modifier, PaddingValues(), {}, {}, {},
            )
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun PostDetailBody(
    postState: PostDetailState,
    listState: LazyListState,
    postUiState: UiState<PostDetailState>,
    commentUiState: UiState<CommentListState>,
    comments: List<CommentBaseUiModel>,
    profileImageUrl: String?,
    onEvent: (PostDetailEvent) -> Unit,
) {
    // Only Success and Loading carry comment data; Loading keeps its previousData so counts stay
    // stable during a reload. Init and Error give null, and commentCount then falls back to the
    // post's own count.
    val commentListState: CommentListState? = when (commentUiState) {
        is UiState.Success -> commentUiState.data
        is UiState.Loading -> commentUiState.previousData
        else -> null
    }
    // Builds the preview list. A pinned comment always comes first and takes one of the four
    // slots. Example: one pinned and six unpinned gives the pinned one plus the first three
    // unpinned; with no pinned comment, the first four are used. Sub-comments are dropped by
    // filterIsInstance.
    val commentUiModels = comments.filterIsInstance<CommentBaseUiModel.CommentUiModel>()
    val pinnedComment = commentUiModels.firstOrNull { it.isPinned }
    val unpinnedComments = commentUiModels.filter { !it.isPinned }
    val remainingCount = if (pinnedComment != null) 3 else 4
    // The expand-replies button is turned off on every preview item, because replies are not
    // expanded inline on this screen.
    val previewComments = (listOfNotNull(pinnedComment) + unpinnedComments.take(remainingCount))
        .map { it.copy(isExpandSubCommentsButtonVisible = false) }
    val post = postState.post
    // A non-commentable post always shows 0. Otherwise the count comes from the comment list's
    // totalCount, then from post.commentCount, then 0, and is clamped at 0. Example: totalCount -1
    // shows as 0.
    val commentCount = if (post != null && !post.commentable) 0
                       else maxOf(0, commentListState?.totalCount ?: post?.commentCount ?: 0)

    // Rebuilt whenever comments changes, so the lookups inside the lambdas search the current list
    // rather than a stale one.
    val callbacks = remember(comments) { RocketCommentCallbacks(
        onLikeClick = { commentId -> onEvent(PostDetailEvent.CommentLikeClick(commentId)) },
        onReplyClick = { commentId -> onEvent(PostDetailEvent.ReplyClick(commentId)) },
        onExpandReplyClick = { commentId ->
            commentId.toLongOrNull()?.let { onEvent(PostDetailEvent.ExpandReplies(it)) }
        },
        onDoubleClickAction = { commentId ->
            val comment = comments.filterIsInstance<CommentBaseUiModel.CommentUiModel>()
                .firstOrNull { it.commentId == commentId }
            if (comment?.status != "B" && comment?.isLiked != true) {
                onEvent(PostDetailEvent.CommentLikeClick(commentId))
            }
        },
        onLongClickAction = { commentId -> onEvent(PostDetailEvent.CommentLongClick(commentId)) },
        profileImageBinder = { commentId, imageView ->
            val item = comments.filterIsInstance<CommentBaseUiModel.CommentUiModel>()
                .firstOrNull { it.commentId == commentId }
            val placeholderRes = if (item?.isHiddenProfile == true) {
                R.drawable.default_hidden_profile_image
            } else {
                R.drawable.img_default_profile
            }
            Glide.with(imageView)
                .load(item?.profileImageUrl)
                .placeholder(placeholderRes)
                .error(placeholderRes)
                .into(imageView)
        },
        onViewDetailClick = { commentId -> onEvent(PostDetailEvent.ShowMoreComment(commentId)) },
    ) }
    // Sub-comment callbacks receive both the comment id and the parent id; the lookups below need
    // both.
    val subCallbacks = remember(comments) { RocketSubCommentCallbacks(
        onLikeClick = { commentId, _ -> onEvent(PostDetailEvent.CommentLikeClick(commentId)) },
        onReplyClick = { _, parentId -> onEvent(PostDetailEvent.ReplyClick(parentId)) },
        onDoubleClickAction = { commentId, _ ->
            val sub = comments.filterIsInstance<CommentBaseUiModel.SubCommentUiModel>()
                .firstOrNull { it.commentId == commentId }
            if (sub?.status != "B" && sub?.isLiked != true) {
                onEvent(PostDetailEvent.CommentLikeClick(commentId))
            }
        },
        onLongClickAction = { commentId, _ -> onEvent(PostDetailEvent.CommentLongClick(commentId)) },
        profileImageBinder = { commentId, parentId, imageView ->
            val sub = comments.filterIsInstance<CommentBaseUiModel.SubCommentUiModel>()
                .firstOrNull { it.commentId == commentId && it.parentCommentId == parentId }
            val placeholderRes = if (sub?.isHiddenProfile == true) {
                R.drawable.default_hidden_profile_image
            } else {
                R.drawable.img_default_profile
            }
            Glide.with(imageView)
                .load(sub?.profileImageUrl)
                .placeholder(placeholderRes)
                .error(placeholderRes)
                .into(imageView)
        },
    ) }
    // Ids are parsed to Long the same way as for expand; a non-numeric parent id sends no event.
    val loadMoreCallbacks = remember { RocketLoadMoreOrCollapseCallbacks(
        onLoadMoreClick = { parentId ->
            parentId.toLongOrNull()?.let { onEvent(PostDetailEvent.LoadMoreReplies(it)) }
        },
        onCollapseClick = { parentId ->
            parentId.toLongOrNull()?.let { onEvent(PostDetailEvent.CollapseReplies(it)) }
        },
    ) }

    Scaffold(
        containerColor = colorResource(R.color.daynight_white000s),
    ) { paddingValues ->
        val pullToRefreshState = rememberPullToRefreshState()
        // Local refresh flag that drives the indicator. It is set on pull and cleared by the
        // effect below.
        var isRefreshing by remember { mutableStateOf(false) }
        // The effect is keyed on the Loading flag, so it re-runs only when loading starts or ends.
        // Once the post state is anything other than Loading, the spinner is dismissed.
        LaunchedEffect(postUiState is UiState.Loading) {
            if (postUiState !is UiState.Loading) isRefreshing = false
        }

        Column(
            modifier = Modifier
                .padding(paddingValues)
                .imePadding(),
        ) {
            // With no preview comments, fill = true makes the list take all remaining height, so
            // the empty, loading or error row fills the screen. With comments, the weighted space
            // is only an upper bound.
            Box(
                modifier = Modifier
                    .weight(1f, fill = previewComments.isEmpty())
                    .pullToRefresh(
                        isRefreshing = isRefreshing,
                        state = pullToRefreshState,
                        onRefresh = {
                            isRefreshing = true
                            onEvent(PostDetailEvent.Refresh)
                        },
                    ),
            ) {
                LazyColumn(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(colorResource(R.color.daynight_white001s)),
                    state = listState,
                ) {
                    // A single keyed header item holds the post content, images and stats. It
                    // stays empty until a post is loaded.
                    item(key = "header") {
                        Column {
                            val post = postState.post
                            if (post != null) {
                                val pinned = postState.isPinned
                                PostContentSection(post = post, isPinned = pinned)
                                // Only Image entries of the media list are shown here; other media
                                // types are skipped.
                                val images = post.media?.filterIsInstance<Image>()
                                if (!images.isNullOrEmpty()) {
                                    PostImagesSection(
                                        images = images,
                                        onImageClick = { imageId -> onEvent(PostDetailEvent.ImageClick(imageId)) },
                                    )
                                }
                                HorizontalDivider(thickness = 0.5.dp, color = colorResource(R.color.gray_f1f1f1))
                                PostStatsSection(
                                    post = post,
                                    commentCount = commentCount,
                                    onViewAllClick = { onEvent(PostDetailEvent.StatClick) },
                                )
                                HorizontalDivider(thickness = 0.5.dp, color = colorResource(R.color.gray_f1f1f1))
                                // The header appears when the count is positive or the loaded list
                                // has entries. This covers the case where the list arrived but
                                // totalCount is 0.
                                val hasCommentsHeader = commentCount > 0 || commentListState?.comments?.isNotEmpty() == true
                                if (hasCommentsHeader) {
                                    CommentSectionHeader(
                                        onViewAllClick = { onEvent(PostDetailEvent.ViewAllComments) },
                                    )
                                }
                            }
                        }
                    }
                    when {
                        // The branches are checked in order. An error view appears only when there
                        // is nothing to preview, and the same holds for the spinner. If comments
                        // exist, they are shown whatever the load state is.
                        commentUiState is UiState.Error && previewComments.isEmpty() -> {
                            item(key = "error") {
                                // The classic TdEmptyView is hosted through AndroidView. Its
                                // refresh button sends the same Refresh event as the pull gesture.
                                AndroidView(
                                    modifier = Modifier.fillMaxWidth(),
                                    factory = { ctx ->
                                        TdEmptyView(ctx).apply {
                                            setDescriptionText(ctx.getString(R.string.comment_error_load))
                                            setRefreshButton(true) { onEvent(PostDetailEvent.Refresh) }
                                        }
                                    },
                                )
                            }
                        }
                        previewComments.isEmpty() && commentUiState is UiState.Loading -> {
                            item(key = "loading") {
                                Box(
                                    modifier = Modifier.fillMaxWidth(),
                                    contentAlignment = Alignment.Center,
                                ) {
                                    CircularProgressIndicator()
                                }
                            }
                        }
                        previewComments.isNotEmpty() -> {
                            // The index is appended to typedId, so the LazyColumn keys stay unique
                            // even if two items share a typedId.
                            itemsIndexed(
                                items = previewComments,
                                key = { index, item -> "${item.typedId}_$index" },
                            ) { _, item ->
                                SocialComment(item, callbacks, profileImage = {}, creatorProfileImage = {}, emoticon = {})
                                HorizontalDivider(
                                    thickness = 0.5.dp,
                                    color = colorResource(R.color.daynight_gray070a),
                                )
                            }
                        }
                    }
                }
                // Drawn after the LazyColumn inside the same Box, so the indicator sits on top of
                // the list at the top center.
                PullToRefreshDefaults.Indicator(
                    state = pullToRefreshState,
                    isRefreshing = isRefreshing,
                    modifier = Modifier.align(Alignment.TopCenter),
                    containerColor = colorResource(R.color.daynight_white000s),
                    color = colorResource(R.color.daynight_gray900s),
                )
            }

            // The input bar shows only when a post is loaded, comments are allowed and blindType
            // is null. In every other state there is no way to start a comment from here.
            if (post != null && post.commentable && post.blindType == null) {
                CommentInputBarPlaceholder(
                    profileImageUrl = profileImageUrl,
                    onClick = { onEvent(PostDetailEvent.CommentInputClick) },
                )
            }
        }
    }
}

@Composable
private fun CommentSectionHeader(
    onViewAllClick: () -> Unit,
) {
    // The weighted Spacer pushes the view-all link to the right edge.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, end = 16.dp, top = 10.dp, bottom = 6.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.End,
    ) {
        Spacer(modifier = Modifier.weight(1f))
        // No ripple is drawn. The click is forwarded only when isGentleClick() returns true.
        Row(
            modifier = Modifier.clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = { if (isGentleClick()) onViewAllClick() },
            ),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(4.dp),
        ) {
            Text(
                text = stringResource(R.string.post_detail_comment_view_all),
                color = colorResource(R.color.daynight_gray900s),
                style = TextStyle(fontSize = 14.sp),
            )
            Icon(
                painter = painterResource(R.drawable.icon_wrap),
                contentDescription = null,
                modifier = Modifier.size(7.dp, 14.dp),
                tint = colorResource(R.color.daynight_gray900s),
            )
        }
    }
}

@Composable
private fun CommentInputBarPlaceholder(
    profileImageUrl: String?,
    onClick: () -> Unit,
) {
    // Not a real text field. The whole row is one click target that sends CommentInputClick, and
    // the hint text only suggests input.
    Column {
        HorizontalDivider(thickness = 0.5.dp, color = colorResource(R.color.daynight_gray070a))
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(colorResource(R.color.daynight_white000s))
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = { if (isGentleClick()) onClick() },
                )
                .padding(horizontal = 16.dp, vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // A null or failing profile URL falls back to the default profile drawable.
            SquircleAsyncImage(
                model = profileImageUrl,
                contentDescription = null,
                size = 28.dp,
                placeholderResId = R.drawable.img_default_profile,
                errorResId = R.drawable.img_default_profile,
            )
            Box(
                modifier = Modifier
                    .weight(1f)
                    .background(
                        color = colorResource(R.color.daynight_gray050a),
                        shape = RoundedCornerShape(18.dp),
                    )
                    .padding(horizontal = 12.dp, vertical = 9.dp),
                contentAlignment = Alignment.TopStart,
            ) {
                Text(
                    text = stringResource(R.string.hint_comment_input_kakaotalk),
                    color = colorResource(R.color.daynight_gray400s),
                    style = TextStyle(fontSize = 15.sp),
                )
            }
        }
    }
}

@Composable
private fun PostContentSection(post: PublishedPost, isPinned: Boolean = post.pinned) {
    // LocalActivity must be non-null: the !! throws if this composable is hosted outside an
    // Activity.
    val activity = LocalActivity.current
    // The layout is created once per composition and its view is reused by the factory. The update
    // block pushes the post data and pin visibility again on each recomposition.
    val contentLayout = remember { PublishedPostContentLayout(activity!!) }
    AndroidView(
        modifier = Modifier.fillMaxWidth(),
        factory = { contentLayout.view },
        update = { _ ->
            contentLayout.setData(post)
            contentLayout.setPinVisibility(isPinned)
        },
    )
}

@Composable
private fun PostImagesSection(
    images: List<Image>,
    onImageClick: (Long) -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.Start,
    ) {
        for (image in images) {
            // The image's own width-to-height ratio is used when both sides are positive;
            // otherwise a square is used.
            val aspectRatio = if (image.width > 0 && image.height > 0) {
                image.width.toFloat() / image.height
            } else 1f
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { onImageClick(image.id()) },
                contentAlignment = Alignment.TopStart,
            ) {
                // originUrl is preferred, then properImageUrl, then an empty string when both are
                // null.
                RocketAsyncImage(
                    model = (image.originUrl ?: image.properImageUrl).orEmpty(),
                    modifier = Modifier
                        .fillMaxWidth()
                        .aspectRatio(aspectRatio.coerceIn(0.3f, 3f)),
                    contentScale = ContentScale.Fit,
                )
                // A GIF badge is overlaid at the bottom-left when MediaUtils.isGif accepts the
                // mimetype.
                if (MediaUtils.isGif(image.mimetype)) {
                    Image(
                        painter = painterResource(R.drawable.icon_photo_gif),
                        contentDescription = null,
                        modifier = Modifier
                            .align(Alignment.BottomStart)
                            .padding(9.dp),
                    )
                }
            }
            // The caption goes through DecoratorUtils, and blank results are skipped, so empty
            // captions take up no space.
            val caption = DecoratorUtils.getDecoratedTextForTextView(image.caption)
            if (!caption.isBlank()) {
                Text(
                    text = caption.toString(),
                    modifier = Modifier.padding(horizontal = 16.dp, vertical = 4.dp),
                    color = colorResource(R.color.daynight_gray600s),
                    style = TextStyle(fontSize = 13.sp),
                )
            }
        }
    }
}

@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun PostStatsSection(
    post: PublishedPost,
    commentCount: Int,
    onViewAllClick: () -> Unit,
) {
    // Labels for the post's settings, collected in a fixed order: comments off, unlisted, private,
    // adult only. They are joined with dots below.
    val settingTexts = buildList {
        if (!post.commentable) add(stringResource(R.string.plus_post_settings_no_commentable))
        if (post.unlisted) add(stringResource(R.string.unlisted_post_desc))
        if (post.isPrivate) add(stringResource(R.string.plus_post_settings_private))
        if (post.adultOnly) add(stringResource(R.string.plus_post_settings_adult_only_post))
    }
    // SpaceBetween puts the stats on the left and the settings on the right. When the width is too
    // small, FlowRow wraps the settings onto the next line, with 2dp of spacing.
    FlowRow(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 15.dp, end = 18.dp, top = 7.dp, bottom = 9.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalArrangement = Arrangement.spacedBy(2.dp),
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            // Each label is the resource text up to "{num}", and the formatted number is appended
            // by StatsText. For example, a template "X {num}" gives the label "X ". Counts are
            // clamped at 0 before formatting.
            StatsText(
                label = stringResource(R.string.post_feedback_like_count).substringBefore("{num}"),
                value = SocialFormattingUtils.formatCount(max(0, post.likeCount).toLong()),
            )
            // The comment count, and the dot before it, appear only for commentable posts. They
            // use the clamped commentCount from the body, not post.commentCount.
            if (post.commentable) {
                StatsDot()
                StatsText(
                    label = stringResource(R.string.post_feedback_comment_count).substringBefore("{num}"),
                    value = SocialFormattingUtils.formatCount(max(0, commentCount).toLong()),
                )
            }
            // Share counts are hidden for unlisted posts.
            if (!post.unlisted) {
                StatsDot()
                StatsText(
                    label = stringResource(R.string.post_feedback_share_count).substringBefore("{num}"),
                    value = SocialFormattingUtils.formatCount(max(0, post.shareCount).toLong()),
                )
            }
        }
        if (settingTexts.isNotEmpty()) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start,
            ) {
                // A dot goes before every setting except the first, so three settings produce two
                // dots.
                settingTexts.forEachIndexed { index, text ->
                    if (index > 0) StatsDot()
                    Text(
                        text = text,
                        color = colorResource(R.color.gray_aaaaaa),
                        style = TextStyle(fontSize = 13.sp),
                    )
                }
            }
        }
    }
}

@Composable
private fun StatsDot() {
    // A 2dp gray circle with 6dp of space on each side, used to separate stats.
    Box(
        modifier = Modifier
            .padding(horizontal = 6.dp)
            .size(2.dp)
            .background(
                color = colorResource(R.color.gray_aaaaaa),
                shape = CircleShape,
            ),
    )
}

@Composable
private fun StatsText(label: String, value: String) {
    // The label and the value are drawn in one Text, with two color spans so the number stands out
    // from its label.
    Text(
        text = buildAnnotatedString {
            withStyle(SpanStyle(color = colorResource(R.color.gray_aaaaaa))) {
                append(label)
            }
            withStyle(SpanStyle(color = colorResource(R.color.gray_666666))) {
                append(value)
            }
        },
        style = TextStyle(fontSize = 13.sp),
    )
}

@Composable
fun PostDetailScreen(
    modifier: Modifier = Modifier,
    state: UiState<PostDetailState> = UiState.Init(PostDetailState()),
    commentState: UiState<CommentListState> = UiState.Init(CommentListState()),
    comments: List<CommentBaseUiModel> = emptyList(),
    profileImageUrl: String? = null,
    onEvent: (PostDetailEvent) -> Unit = {},
) {
    val listState = rememberLazyListState()
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(colorResource(R.color.daynight_white000s)),
    ) {
        // Init, Success, Loading and Error all carry a PostDetailState, so the post stays visible
        // during reloads and after a failure, using the last data it had.
        val postState: PostDetailState = when (state) {
            is UiState.Init -> state.initialData
            is UiState.Success -> state.data
            is UiState.Loading -> state.previousData
            is UiState.Error -> state.previousData
        }
        // The raw post state is passed along with the unwrapped one, because the body needs to
        // know whether it is Loading to manage the refresh indicator.
        PostDetailBody(
            postState = postState,
            listState = listState,
            postUiState = state,
            commentUiState = commentState,
            comments = comments,
            profileImageUrl = profileImageUrl,
            onEvent = onEvent,
        )
    }
}
