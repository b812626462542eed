package com.kakao.rocket.dashboard.compose

import androidx.compose.runtime.Composable

/** Sample content for [DashBoardTrendingProfileCard]. */
internal object DashBoardTrendingProfileCardComposables {
    /**
     * Every profile has a null profileId, image and link, so only the name is shown. The
     * names differ in length and mix Korean with Latin script, which gives chips of different
     * widths.
     */
    internal val trendingProfileCardPreview: @Composable () -> Unit = {
        DashBoardTrendingProfileCard(
            title = "소식이 활발한 채널",
            profiles = listOf(
                DashBoardTrendingProfileUiModel(profileId = null, profileImageUrl = null, title = "모모", androidUrl = null),
                DashBoardTrendingProfileUiModel(profileId = null, profileImageUrl = null, title = "블루오션티", androidUrl = null),
                DashBoardTrendingProfileUiModel(profileId = null, profileImageUrl = null, title = "Green Leaf Bakery", androidUrl = null),
                DashBoardTrendingProfileUiModel(profileId = null, profileImageUrl = null, title = "새벽 커피 공방", androidUrl = null),
                DashBoardTrendingProfileUiModel(profileId = null, profileImageUrl = null, title = "달콤 하우스", androidUrl = null),
            ),
            showInfoIcon = true,
        )
    }
}
