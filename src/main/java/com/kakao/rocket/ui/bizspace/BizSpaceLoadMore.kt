/*
 * Triggers paging for a lazy list. A snapshotFlow samples the list's layout and scroll state, plus
 * the caller's loading flag and item count, into a BizSpaceLoadMoreState. Equal repeated states
 * are dropped, and only states the gate's shouldLoadMore accepts pass through. The latest
 * onLoadMore is then called once for each state that passes.
 */
package com.kakao.rocket.ui.bizspace

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter

const val LOAD_MORE_THRESHOLD = 4

@Composable
internal fun BizSpaceLoadMoreEffect(
    listState: LazyListState,
    isLoading: Boolean,
    itemCount: Int,
    key: Any? = Unit,
    onLoadMore: () -> Unit,
) {
    // These are held as State and read inside the flow, so new isLoading and itemCount values
    // reach the running effect without restarting it or losing its gate.
    val currentIsLoading = rememberUpdatedState(isLoading)
    val currentItemCount = rememberUpdatedState(itemCount)
    val currentOnLoadMore by rememberUpdatedState(onLoadMore)

    // The effect restarts when listState or key changes, and each restart creates a fresh gate.
    LaunchedEffect(listState, key) {
        val gate = BizSpaceLoadMoreGate()
        snapshotFlow {
            val layoutInfo = listState.layoutInfo
            // lastVisibleIndex falls back to -1 when no item is laid out.
            BizSpaceLoadMoreState(
                lastVisibleIndex = layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: -1,
                totalItemsCount = layoutInfo.totalItemsCount,
                isScrolling = listState.isScrollInProgress,
                isLoading = currentIsLoading.value,
                itemCount = currentItemCount.value,
            )
        }
            .distinctUntilChanged()
            .filter(gate::shouldLoadMore)
            .collect {
                currentOnLoadMore.invoke()
            }
    }
}
