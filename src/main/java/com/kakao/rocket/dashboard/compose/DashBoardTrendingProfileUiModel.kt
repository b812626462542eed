/*
 * Display data for a trending profile, where only the title is required and every other field may
 * be null.
 */
package com.kakao.rocket.dashboard.compose

internal data class DashBoardTrendingProfileUiModel(
    val profileId: String?,
    val profileImageUrl: String?,
    val title: String,
    val androidUrl: String? = null,
    val category: String? = null,
    val channelName: String? = null,
)
