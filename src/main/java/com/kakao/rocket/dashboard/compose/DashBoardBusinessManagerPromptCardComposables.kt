/*
 * Provides one sample lambda that renders DashBoardBusinessManagerPromptCard with a fixed Korean
 * message and a null imageUrl, so the card is shown with no image.
 */
package com.kakao.rocket.dashboard.compose

import androidx.compose.runtime.Composable

/** Sample content for [DashBoardBusinessManagerPromptCard]. */
internal object DashBoardBusinessManagerPromptCardComposables {
    internal val promptCardPreview: @Composable () -> Unit = {
        DashBoardBusinessManagerPromptCard(
            message = "비즈니스 성장을 위한 맞춤 도구를 추천해 드려요",
            imageUrl = null,
        )
    }
}
