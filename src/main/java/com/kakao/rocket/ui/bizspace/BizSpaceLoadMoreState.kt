/*
 * Holds a snapshot of a list's scroll position and loading status, and reports whether the end is
 * near enough to fetch more.
 */
package com.kakao.rocket.ui.bizspace

import androidx.compose.runtime.Immutable

@Immutable
data class BizSpaceLoadMoreState(
    val lastVisibleIndex: Int,
    val totalItemsCount: Int,
    val isScrolling: Boolean,
    val isLoading: Boolean,
    val itemCount: Int,
    val threshold: Int = 4,
) {
    /**
     * With 20 items and threshold 4, this becomes true once index 16 is visible and nothing is
     * loading. It is never true for an empty list.
     */
    val shouldLoadMore: Boolean
        get() = !isLoading &&
            totalItemsCount > 0 &&
            lastVisibleIndex >= totalItemsCount - threshold
}
