package com.kakao.rocket.ui.comment.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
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
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.dp
import com.kakao.rocket.ui.comment.compose.gentleClickableWithoutRipple

/**
 * Renders a comment whose body is replaced by restriction content. Long press on the whole comment
 * is attached only when the model enables it.
 */
@Composable
fun SocialRestrictedComment(
    uiModel: CommentBaseUiModel.CommentUiModel,
    callbacks: CommentCallbacks,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(horizontal = 0.dp, vertical = 0.dp),
    profileImage: @Composable (Modifier) -> Unit,
    creatorProfileImage: @Composable (Modifier) -> Unit
) {
    val longPressEnabled = uiModel.isLongPressEnabled
    // Only the horizontal content padding goes on the outer column. Vertical padding is applied
    // inside the row so the highlight background covers it.
    val commentModifier = modifier
        .padding(
            start = contentPadding.calculateLeftPadding(LocalLayoutDirection.current),
            end = contentPadding.calculateRightPadding(LocalLayoutDirection.current),
        )
        .fillMaxWidth()
        .wrapContentHeight()
        .then(
            if (longPressEnabled) {
                Modifier.pointerInput(Unit) {
                    detectTapGestures(onLongPress = {
                        callbacks.onLongClick(uiModel.commentId)
                    })
                }
            } else Modifier
        )
    
    Column(modifier = commentModifier) {
        // The background comes before the paddings, so the highlight spans the top and bottom
        // padding and the 16dp start inset.
        Row(
            modifier = Modifier
                .background(
                    rememberBackgroundColor(uiModel.needHighlight, uiModel.needNotiHighlight)
                )
                .padding(
                    top = contentPadding.calculateTopPadding(),
                    bottom = if (uiModel.isExpandSubCommentsButtonVisible) 4.dp else contentPadding.calculateBottomPadding()
                )
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(start = 16.dp),
        ) {
            // 프로필 이미지
            profileImage(
                Modifier
                    .wrapContentSize()
                    .padding(
                        top = 2.dp,
                        end = 10.dp,
                    )
                    .size(36.dp)
            )

            // 메인 콘텐츠 영역
            Column(
                modifier = Modifier
                    .weight(1f)
            ) {
                // 헤더 (닉네임, 시간, 아이콘)
                ProfileHeader(
                    nickname = uiModel.nickname,
                    time = uiModel.createdAt,
                    isAdmin = false,
                    isCreatorLiked = uiModel.isCreatorLiked,
                    isCreator = uiModel.isCreator,
                    isVerifiedUser = uiModel.isVerified,
                    onProfileClick = remember(callbacks, uiModel) { { callbacks.onProfileClick(uiModel.userId) } },
                    onMoreClick = remember(longPressEnabled, callbacks, uiModel) {
                        {
                            // With long press enabled, the more button sends identityKey to
                            // onMoreClick; otherwise it sends commentId to onLongClick.
                            if (longPressEnabled) callbacks.onMoreClick(uiModel.identityKey)
                            else callbacks.onLongClick(uiModel.commentId)
                        }
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(end = 16.dp),
                    managerName = uiModel.managerName,
                    creatorProfileImage = creatorProfileImage,
                )
            
                Spacer(modifier = Modifier.height(4.dp))
                // 콘텐츠 영역
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(end = 55.dp),

                ) {
                    // 제한된 콘텐츠
                    Column(
                        modifier = Modifier.weight(1f)
                    ) {
                        // A null restrictionContent leaves this column empty.
                        uiModel.restrictionContent?.let { restrictionContent ->
                            RestrictedContent(
                                restrictionContent = restrictionContent,
                                onLongPress = remember(longPressEnabled, callbacks, uiModel) {
                                    {
                                        if (longPressEnabled) callbacks.onMoreClick(uiModel.identityKey)
                                        else callbacks.onLongClick(uiModel.commentId)
                                    }
                                }
                            )
                        }
                    }
                }
            }
        }

        // 하위 댓글 더보기
        if (uiModel.isExpandSubCommentsButtonVisible) {
            // While the indicator shows, the row's bottom padding shrinks to 4dp, so the row and
            // indicator are 4 + 8 = 12dp apart.
            Spacer(modifier = Modifier.height(8.dp))
            ReplyIndicatorSection(
                creatorReplied = uiModel.isCreatorReplied,
                replyCount = uiModel.replyCount,
                loadingSubComments = uiModel.isLoadingSubComments,
                modifier = Modifier
                    .gentleClickableWithoutRipple {
                        callbacks.onLoadSubComments(uiModel.commentId)
                    }
                    .fillMaxWidth()
                    .padding(start = (16.dp + 36.dp + 10.dp)),
                creatorProfileImage = creatorProfileImage,
            )

            // The content bottom padding moves here, below the indicator, instead of under the
            // row.
            Spacer(modifier = Modifier.height(contentPadding.calculateBottomPadding()))
        }
    }
}
