package com.kakao.rocket.ui.comment.ui

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.tooling.preview.PreviewParameterProvider

/**
 * Compose preview samples for a sub-comment: one with every flag true and one with every flag
 * false, so both visual states render together.
 */
internal class PreviewSubCommentProvider : PreviewParameterProvider<CommentBaseUiModel.SubCommentUiModel> {
    override val values: Sequence<CommentBaseUiModel.SubCommentUiModel> = sequenceOf(
        CommentBaseUiModel.SubCommentUiModel(
            profileImageUrl = "",
            id = "",
            name = "프로필명",
            isDeleted = true,
            isDeactivated = true,
            isByAuthor = true,
            annotatedMessage = AnnotatedString.Builder().toAnnotatedString(),
            isMine = true,
            isLiked = true,
            timeString = "20",
            hostName = "일자명"
        ),
        CommentBaseUiModel.SubCommentUiModel(
            profileImageUrl = "",
            id = "",
            name = "프로필명",
            isDeleted = false,
            isDeactivated = false,
            isByAuthor = false,
            annotatedMessage = AnnotatedString.Builder().toAnnotatedString(),
            isMine = false,
            isLiked = false,
            timeString = "20",
            hostName = "일자명"
        )
    )
}
