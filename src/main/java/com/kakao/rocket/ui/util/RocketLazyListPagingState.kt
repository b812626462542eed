/*
 * Derives scroll-position flags from a LazyListState and calls onLoadMore near the list end. Each
 * flag is a remembered derivedStateOf, so readers recompose only when the boolean changes;
 * onPageEnded collects its flag through a snapshotFlow.
 */
package com.kakao.rocket.ui.util

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.scan

@Composable
fun LazyListState.isAtBottom() = remember {
    derivedStateOf {
        val last = layoutInfo.visibleItemsInfo.lastOrNull()
        // No visible items, including an empty list, counts as not at bottom.
        if (last == null) false else last.index == layoutInfo.totalItemsCount - 1
    }
}.value

@Composable
fun LazyListState.isAtTop() = remember {
    derivedStateOf {
        firstVisibleItemIndex == 0 && firstVisibleItemScrollOffset == 0
    }
}.value

@Composable
fun LazyListState.onPageEnded(
    threshold: Int = 1,
    isLoading: Boolean = false,
    hasError: Boolean = false,
    onLoadMore: () -> Unit,
) {
    val shouldLoadMore = remember {
        derivedStateOf {
            val lastVisibleItem = layoutInfo.visibleItemsInfo.lastOrNull()
                ?: return@derivedStateOf false
            // With 20 items and threshold 1 this is 19, the last index; threshold 3 triggers from
            // index 17.
            val lastListItemIndex = layoutInfo.totalItemsCount - threshold
            lastVisibleItem.index >= lastListItemIndex //if lastIndex is at or past lastListItem index, should load more
        }
    }

    // Returning here drops the LaunchedEffect, cancelling collection until loading ends.
    if (isLoading) return

    LaunchedEffect(isLoading, hasError) {
        // Pairs each value with the previous one so a retry after an error only fires on a fresh edge
        snapshotFlow { shouldLoadMore.value }
            .scan(Pair(shouldLoadMore.value, shouldLoadMore.value)) { p1, p2 -> Pair(p1.second, p2) }
            .distinctUntilChanged()
            .collectLatest { p ->
                if (p.second && (!hasError || !p.first)) {
                    onLoadMore()
                }
            }
    }
}
