/*
 * Provides two sub-comment models as a sequence of preview parameters. Both have empty ids, an
 * empty image URL, empty content and a null like count. They differ only in the creator, liked and
 * dormant flags.
 */
package com.kakao.rocket.ui.comment.ui

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.tooling.preview.PreviewParameterProvider

internal class PreviewSubCommentProvider : PreviewParameterProvider<CommentBaseUiModel.SubCommentUiModel> {
    /**
     * The first item is a liked, dormant reply by the creator. The second sets all three of those
     * flags to false, so the two rendered states can be compared.
     */
    override val values: Sequence<CommentBaseUiModel.SubCommentUiModel> = sequenceOf(
        CommentBaseUiModel.SubCommentUiModel(
            profileImageUrl = "",
            parentCommentId = "",
            commentId = "",
            nickname = "프로필명",
            showPungBorder = false,
            isCreator = true,
            isVerified = false,
            content = AnnotatedString.Builder().toAnnotatedString(),
            isLiked = true,
            isCreatorLiked = false,
            likeCount = null,
            createdAt = "20",
            isDormant = true
        ),
        CommentBaseUiModel.SubCommentUiModel(
            profileImageUrl = "",
            parentCommentId = "",
            commentId = "",
            nickname = "프로필명",
            showPungBorder = false,
            isCreator = false,
            isVerified = false,
            content = AnnotatedString.Builder().toAnnotatedString(),
            isLiked = false,
            isCreatorLiked = false,
            likeCount = null,
            createdAt = "20",
            isDormant = false
        )
    )
}
