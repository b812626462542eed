/*
 * Supplies two preview states of the load-more-or-collapse reply row. In one the load-more button
 * is visible and in the other it is hidden. Neither is loading, and both use an empty
 * parentCommentId.
 */
package com.kakao.rocket.ui.comment.ui

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

class PreviewCollapseSubCommentProvider : PreviewParameterProvider<CommentBaseUiModel.LoadMoreOrCollapseSubCommentUiModel> {
    override val values: Sequence<CommentBaseUiModel.LoadMoreOrCollapseSubCommentUiModel> =
        sequenceOf(
            CommentBaseUiModel.LoadMoreOrCollapseSubCommentUiModel(
                parentCommentId = "",
                isLoadMoreButtonVisible = true,
                isLoading = false
            ),
            CommentBaseUiModel.LoadMoreOrCollapseSubCommentUiModel(
                parentCommentId = "",
                isLoadMoreButtonVisible = false,
                isLoading = false
            )
        )
}
