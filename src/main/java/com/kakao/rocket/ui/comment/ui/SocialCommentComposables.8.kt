package com.kakao.rocket.ui.comment.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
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
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * 소셜 댓글 UI Composables
 */

// =============================================================================
// 레이아웃 상수
// =============================================================================

private val NicknameBottomPadding = 2.dp

/**
 * Draws a reply row: indented profile image, header, content and an action row. Callbacks receive
 * both the reply's id and its parent comment's id.
 */
@Composable
fun SocialSubComment(
    model: CommentBaseUiModel.SubCommentUiModel,
    callbacks: SubCommentCallbacks,
    modifier: Modifier = Modifier,
    profileImage: @Composable (modifier: Modifier) -> Unit,
    creatorProfileImage: @Composable (modifier: Modifier) -> Unit,
) {
    // Modifier order sets the layout: the 32dp horizontal padding comes before the background and
    // click handler, so the highlight and the touch area are inset on both sides. The 2dp vertical
    // padding comes after, so it stays inside the highlighted, clickable area.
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
                        // The row, the header and the text each guard their own long press, so no
                        // long press on any of them reaches the callback when isLongPressEnabled
                        // is false.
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
                // Without contentText no text is drawn, but the action row below is still shown
                // for a comment that is not deleted.
                model.contentText?.let { content ->
                    Text(
                        text = content,
                        style = TextStyle(
                            fontSize = 14.sp,
                            lineHeight = 20.sp,
                            fontWeight = FontWeight.Normal,
                            color = if (model.isDeleted) {
                                // Deleted content uses the lighter grey; otherwise the regular
                                // dark text colour is used.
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

                // A deleted sub-comment still shows its text in the lighter grey, but loses the
                // date, like and reply row.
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
                            if (model.likeCount > 0) {
                                // A like count of zero or less opens nothing.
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

/**
 * Draws a top-level comment as three stacked parts: header, text and action row. The text and
 * actions are hidden when the comment is deleted.
 */
@Composable
fun SocialComment(
    model: CommentBaseUiModel.CommentUiModel,
    callbacks: CommentCallbacks,
    modifier: Modifier = Modifier,
    profileImage: @Composable (modifier: Modifier) -> Unit,
    creatorProfileImage: @Composable (modifier: Modifier) -> Unit,
) {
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

            // Text is only composed for comments that are not deleted, so deleted top-level
            // comments show the header alone.
            SocialCommentText(
                model = model,
                maxLines = if (model.isExpand == true && !isLongComment) Int.MAX_VALUE else 5,
                modifier = Modifier
                    .padding(end = 12.dp),
                onTextClick = {
                    if (model.isExpand == null) {
                        // Both a null and a false expand state ask for the replies to be expanded;
                        // only true falls through to the detail branch.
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
            // isSupporting comes from the comment model here, while sub-comments always pass
            // false.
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
                    if (model.likeCount > 0) {
                        // As for sub-comments, a zero like count does not forward the click.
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
                                // The header checks isLongPressEnabled itself, and every caller
                                // checks it again, so either check alone blocks the callback.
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

                // The nickname's weight(1f, fill = false) lets it shrink and ellipsize so this gap
                // and the badge keep their room, without stretching to push the badge to the row's
                // end.
                Spacer(modifier = Modifier.width(6.dp))

                // Creator badge (seq2)
                if (model.isCreator) {
                    // The badge is drawn only for creators; the 6dp gap above stays even when it
                    // is absent.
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
    model: CommentBaseUiModel,
    maxLines: Int = 5,
    modifier: Modifier = Modifier,
    onTextClick: (() -> Unit)? = null,
) {
    val isDeleted = model.isDeleted

    // A null contentText renders nothing at all, not even the Box.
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

        Text(
            text = text,
            maxLines = maxLines,
            overflow = TextOverflow.Ellipsis,
            style = textStyle,
            modifier = Modifier.clickable {
                // Clicks are dropped while isExpand is null, so onTextClick only runs once the
                // expand state is known.
                if (model.isExpand != null) {
                    onTextClick?.invoke()
                }
            }
        )
    }
}

/**
 * Draws a top-level comment whose body is replaced by restrictionContent, followed by a clickable
 * area that asks for its replies to be expanded.
 */
@Composable
fun SocialRestrictedComment(
    model: CommentBaseUiModel.CommentUiModel,
    callbacks: CommentCallbacks,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(),
    profileImage: @Composable (modifier: Modifier) -> Unit,
    creatorProfileImage: @Composable (modifier: Modifier) -> Unit,
) {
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

        // Nothing is drawn between the header and the expand area when restrictionContent is null.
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
                    callbacks.onClickExpandReply(model.commentId)
                }
        )
    }
}

/**
 * Draws a restricted reply with ProfileHeader instead of SocialProfileHeader. Callbacks carry the
 * reply and parent ids.
 */
@Composable
fun SocialRestrictedSubComment(
    model: CommentBaseUiModel.SubCommentUiModel,
    callbacks: SubCommentCallbacks,
    modifier: Modifier = Modifier,
    profileImage: @Composable (modifier: Modifier) -> Unit,
    creatorProfileImage: @Composable (modifier: Modifier) -> Unit,
) {
    // Read once, so the header and restricted-content lambdas below see the same value from this
    // composition.
    val longPressEnabled = model.isLongPressEnabled
    // The background comes before the caller's modifier and the 46dp start padding, so the
    // highlight spans the whole row, including the indent.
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
            // Arguments are positional, so their order must follow ProfileHeader's parameter list
            // exactly.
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
                    // A null restrictionContent leaves this column empty while the header is still
                    // shown.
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
