/*
 * Carries the display fields of one dashboard comment as an immutable value.
 */
package com.kakao.rocket.dashboard.compose

import androidx.compose.ui.text.AnnotatedString

/**
 * Counts default to zero and flags to false, while channelReplied defaults to null.
 */
data class DashBoardCommentItemUiModel(
    val commentId: Long,
    val postId: Long,
    val profileImageUrl: String?,
    val nickname: String,
    val date: String,
    val content: AnnotatedString,
    val likeCount: Int = 0,
    val channelLiked: Boolean = false,
    val replyCount: Int = 0,
    val hiddenProfile: Boolean = false,
    val isDormant: Boolean = false,
    val channelReplied: Boolean? = null,
)
