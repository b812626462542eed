/*
 * Feeds previews two comment models. The first has a very long repeated name, every flag true
 * except the last, and large count strings such as "20000". The second has a short name, the same
 * flags false, and small counts.
 */
package com.kakao.rocket.ui.comment.ui

import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.tooling.preview.PreviewParameterProvider

/**
 * The constructor arguments are positional, so each value's meaning follows CommentUiModel's
 * parameter order. Adding or reordering parameters there silently shifts these values.
 */
internal class PreviewCommentProvider : PreviewParameterProvider<CommentBaseUiModel.CommentUiModel> {
    override val values: Sequence<CommentBaseUiModel.CommentUiModel> =
        sequenceOf(
            CommentBaseUiModel.CommentUiModel(
                "",
                "프로필명프로필명프로필명프로필명프로필명프로필명프로필명프로필명프로필명프로필명",
                true,
                true,
                true,
                buildAnnotatedString { },
                true,
                true,
                true,
                "20000",
                "100",
                true,
                true,
                "일자명",
                false,
            ),
            CommentBaseUiModel.CommentUiModel(
                "",
                "프로필명",
                false,
                false,
                false,
                buildAnnotatedString { },
                false,
                false,
                false,
                "20",
                "10",
                false,
                false,
                "일자명",
                false,
            )
        )
}
