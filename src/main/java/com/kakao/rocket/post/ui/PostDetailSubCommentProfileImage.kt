package com.kakao.rocket.post.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.kakao.rocket.designsystem.compose.image.SquircleAsyncImage
import com.kakao.rocket.ui.comment.ui.CommentBaseUiModel

internal class PostDetailSubCommentProfileImage(
    private val item: CommentBaseUiModel,
    private val defaultProfileRes: Int
) {
    /**
     * The caller picks defaultProfileRes, so a hidden profile can fall back to a different
     * drawable.
     */
    @Composable
    operator fun invoke(mod: Modifier) {
        // Throws ClassCastException unless item is a SubCommentUiModel; PostDetailItemContent
        // builds this only inside its SubCommentUiModel branch.
        val model = item as CommentBaseUiModel.SubCommentUiModel

        SquircleAsyncImage(
            model = model.profileImageUrl,
            contentDescription = null,
            modifier = mod,
            size = 36.dp,
            placeholderResId = defaultProfileRes,
            errorResId = defaultProfileRes
        )
    }
}
