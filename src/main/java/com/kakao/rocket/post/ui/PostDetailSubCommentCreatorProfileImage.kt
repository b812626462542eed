/*
 * Draws the channel creator's avatar beside a reply as a 36 dp squircle loaded from the given
 * channel image URL.
 */
package com.kakao.rocket.post.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.kakao.rocket.R
import com.kakao.rocket.designsystem.compose.image.SquircleAsyncImage

/**
 * Holds only the channel image URL. Each reply row's avatar lambda builds a new instance and
 * passes the slot modifier when it invokes it.
 */
internal class PostDetailSubCommentCreatorProfileImage(
    private val channelProfileImageUrl: String
) {
    /**
     * Same rendering as PostDetailCommentCreatorProfileImage; placeholder and error share the default
     * drawable.
     */
    @Composable
    operator fun invoke(mod: Modifier) {
        // The default profile drawable is fixed here and does not follow the hidden-profile choice
        // made for reply authors.
        val defaultProfileRes = R.drawable.img_default_profile
        SquircleAsyncImage(
            model = channelProfileImageUrl,
            contentDescription = null,
            modifier = mod,
            size = 36.dp,
            placeholderResId = defaultProfileRes,
            errorResId = defaultProfileRes
        )
    }
}
