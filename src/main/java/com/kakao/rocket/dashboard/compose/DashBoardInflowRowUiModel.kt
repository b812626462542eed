/*
 * One display row: an optional rank and icon resource, a name, and preformatted count text.
 */
package com.kakao.rocket.dashboard.compose

internal data class DashBoardInflowRowUiModel(
    val rank: String?,
    val iconRes: Int?,
    val name: String,
    val countText: String,
)
