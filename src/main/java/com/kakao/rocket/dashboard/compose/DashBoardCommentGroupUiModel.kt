/*
 * Holds one post's id, title and its comment UI models.
 */
package com.kakao.rocket.dashboard.compose

data class DashBoardCommentGroupUiModel(
    val postId: Long,
    val postTitle: String,
    val comments: List<DashBoardCommentItemUiModel>,
)
