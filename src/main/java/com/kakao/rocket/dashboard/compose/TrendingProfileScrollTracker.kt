/*
 * Tracks a mutable start scroll position and an optional reset end position, each stored as a
 * first visible item index plus that item's scroll offset.
 */
package com.kakao.rocket.dashboard.compose

internal data class TrendingProfileScrollPosition(
    val firstVisibleItemIndex: Int,
    val firstVisibleItemScrollOffset: Int,
)

internal class TrendingProfileScrollTracker(
    var scrollStartPosition: TrendingProfileScrollPosition,
    var resetScrollEndPosition: TrendingProfileScrollPosition? = null,
)
