package com.kakao.rocket.ui.comment.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.dp
import com.kakao.rocket.ui.comment.compose.gentleClickableWithoutRipple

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
    // Read during composition because CompositionLocals cannot be read inside the non-composable
    // gesture lambdas below.
    val haptics = LocalHapticFeedback.current

    // The caller's modifier comes first, so its size and padding sit outside the horizontal
    // padding and the click area.
    Column(
        modifier = Modifier
            .then(modifier)
            .padding(
                start = padding.calculateLeftPadding(LocalLayoutDirection.current),
                end = padding.calculateRightPadding(LocalLayoutDirection.current)
            )
            .gentleClickableWithoutRipple { callbacks.onCommentClick(uiModel.commentId) }
            .pointerInput(Unit) {
                // Keyed on Unit, so the detector starts once and is not restarted when uiModel or
                // callbacks change.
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

        // The background comes before the vertical padding, so the highlight also fills the top
        // and bottom padding.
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
                // The avatar's 36.dp size and 10.dp end padding are also used for the reply
                // indicator's inset.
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
                    .pointerInput(Unit) {
                        // This detector only covers the content column. Double tap is recognised
                        // here and nowhere else on the comment.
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

                ProfileHeader(
                    nickname = uiModel.nickname,
                    time = uiModel.createdAt,
                    isAdmin = uiModel.isPinned,
                    isPinned = uiModel.isCreatorLiked,
                    isCreator = uiModel.isCreator,
                    isVerifiedCreator = uiModel.isVerified,
                    onProfileClick = { callbacks.onProfileClick(uiModel.commentId) },
                    onReplyClick = { callbacks.onReplyClick(uiModel.commentId) },
                    modifier = bioRowModifier,
                    managerName = uiModel.managerName,
                    creatorProfileImage = creatorProfileImage
                )

                Spacer(modifier = Modifier.height(4.dp))

                // Content and like button section
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(end = 16.dp)
                ) {
                    // The weight lets the text take the remaining width, so the like section keeps
                    // its own width on the right.
                    Column(modifier = Modifier.weight(1f)) {
                        // Comment text
                        with(uiModel) {
                            // Keyed on the id and the text, so any state remembered inside
                            // CommentContent is discarded and recreated when this slot shows
                            // another comment or the text changes.
                            key(commentId, content) {
                                // A non-null emoticon path is taken to mean the comment has an
                                // emoticon. It is looked up again on every recomposition.
                                CommentContent(
                                    content = content,
                                    hasEmoticon = callbacks.getEmoticonPath(commentId) != null,
                                    onMoreClick = { callbacks.onShowMoreClick(commentId) },
                                    onExpandedChange = { expanded -> callbacks.onExpandedChange(uiModel.commentId, expanded) },
                                    onLongClick = {
                                        // Double-tap gesture
                                        haptics.performHapticFeedback(HapticFeedbackType.LongPress)
                                        callbacks.onDoubleClick(uiModel.commentId)
                                    },
                                    isSelected = isSelected,
                                    emoticon = emoticon,
                                )
                            }
                        }

                        when {
                            uiModel.showReplyButton -> {
                                Spacer(modifier = Modifier.height(6.dp))
                                ReplyButton(
                                    modifier = Modifier.gentleClickableWithoutRipple {
                                        callbacks.onReplyClick(uiModel.commentId)
                                    }
                                )
                            }
                        }
                    }

                    // Like section
                    when {
                        uiModel.showLikeSection -> {
                            // The 32.dp start padding keeps a fixed gap between the text column
                            // and the like section.
                            LikeSection(
                                commentId = uiModel.commentId,
                                isLiked = uiModel.isLiked,
                                likeCount = uiModel.likeCount,
                                modifier = Modifier.padding(start = 32.dp),
                                onLikeClick = { callbacks.onLikeClick(uiModel.commentId) }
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
                // The start inset of 62.dp is 16.dp row padding plus the 36.dp avatar plus its
                // 10.dp end padding, so the indicator lines up with the content column. Keep it in
                // sync with the avatar size.
                ReplyIndicatorSection(
                    creatorReplied = uiModel.isCreatorReplied,
                    replyCount = uiModel.replyCount,
                    isLoadingSubComments = uiModel.isLoadingSubComments,
                    modifier = Modifier
                        .gentleClickableWithoutRipple { callbacks.onRepliesClick(uiModel.commentId) }
                        .fillMaxWidth()
                        .padding(start = 16.dp + 36.dp + (10.dp)),
                    profileImage = creatorProfileImage,
                )
                // The outer bottom padding goes here when the indicator is shown, and the row
                // above then ends with only 4.dp.
                Spacer(modifier = Modifier.height(padding.calculateBottomPadding()))
            }
            else -> {}
        }
    }
}
