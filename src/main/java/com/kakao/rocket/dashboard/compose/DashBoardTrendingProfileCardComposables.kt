package com.kakao.rocket.dashboard.compose

import androidx.compose.runtime.Composable

/** Sample content for [DashBoardTrendingProfileCard]. */
internal object DashBoardTrendingProfileCardComposables {
    /**
     * Every profile has a null profileId, image and description, so only the text is shown. The
     * names differ in length and mix Korean with Latin script, which gives chips of different
     * widths.
     */
    internal val trendingProfileCardPreview: @Composable () -> Unit = {
        DashBoardTrendingProfileCard(
            title = "소식이 활발한 채널",
            chipProfiles = listOf(
                DashBoardTrendingProfileUiModel(profileId = null, profileImageUrl = null, text = "모모", description = null),
                DashBoardTrendingProfileUiModel(profileId = null, profileImageUrl = null, text = "블루오션티", description = null),
                DashBoardTrendingProfileUiModel(profileId = null, profileImageUrl = null, text = "Green Leaf Bakery", description = null),
                DashBoardTrendingProfileUiModel(profileId = null, profileImageUrl = null, text = "새벽 커피 공방", description = null),
                DashBoardTrendingProfileUiModel(profileId = null, profileImageUrl = null, text = "달콤 하우스", description = null),
            ),
            titleVisible = true,
        )
    }
}
