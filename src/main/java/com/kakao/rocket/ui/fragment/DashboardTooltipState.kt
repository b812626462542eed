/*
 * Holds a dashboard tooltip's title, content lines, optional link and optional tracking category.
 */
package com.kakao.rocket.ui.fragment

internal data class DashboardTooltipState(
    val title: String,
    val contents: List<String>,
    val linkLabel: String? = null,
    val linkUrl: String? = null,
    val tracking: DashboardTooltipTracking? = null
)
