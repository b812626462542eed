/*
 * Draws the channel creator's avatar as a 36 dp squircle loaded from the given URL, showing the
 * default profile drawable while loading and on failure.
 */
package com.kakao.rocket.post.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.kakao.rocket.R
import com.kakao.rocket.designsystem.compose.image.SquircleAsyncImage

internal class PostDetailCommentCreatorProfileImage(
    private val channelProfileImageUrl: String
) {
    @Composable
    operator fun invoke(mod: Modifier) {
        // One drawable serves as both placeholder and error image, so a slow load and a broken URL
        // look the same.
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
