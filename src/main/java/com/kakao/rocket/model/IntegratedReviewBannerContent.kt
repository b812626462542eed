/*
 * Holds the display data of a review banner among the dashboard contents, with separate iOS and
 * Android link URLs.
 */
package com.kakao.rocket.model

import com.kakao.rocket.feature.mystore.core.IntegratedReviewStatus

/**
 * Every property has a default, so it can be built with no arguments.
 */
data class IntegratedReviewBannerContent(
    val sort: Int = 0,
    val status: IntegratedReviewStatus? = null,
    val title: String? = null,
    val titleColor: String? = null,
    val bgColor: String? = null,
    val borderColor: String? = null,
    val iconUrl: String? = null,
    val iosUrl: String? = null,
    val androidUrl: String? = null
) : DashBoardContent()
