/*
 * Loads older comments and keeps the visible item in place as they are added above it. Before the
 * load it saves the first visible index, that item's offset and the item count. Once the count
 * grows, it scrolls forward by the number of added items.
 */
package com.kakao.rocket.comment.ui

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.snapshotFlow
import com.kakao.rocket.comment.CommentListViewModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first

internal class LoadPreviousPageCollector(
    private val listState: LazyListState,
    private val viewModel: CommentListViewModel,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        val firstVisibleIndex = listState.firstVisibleItemIndex
        val firstVisibleScrollOffset = listState.firstVisibleItemScrollOffset
        val previousTotalItems = listState.layoutInfo.totalItemsCount
        // The emitted value is not read. After this call, emit stays suspended until the laid-out
        // count exceeds the saved count, and it waits indefinitely if the count never grows.
        viewModel.loadPreviousComments()
        // Wait until the older comments are laid out, then keep the visible item in place
        val addedItems = snapshotFlow { listState.layoutInfo.totalItemsCount }
            .filter { totalItems -> totalItems > previousTotalItems }
            .first() - previousTotalItems
        // Example: with 20 items before and 30 after, first visible index 3 becomes 13, and the
        // offset is kept.
        if (addedItems > 0) {
            listState.scrollToItem(
                index = firstVisibleIndex + addedItems,
                scrollOffset = firstVisibleScrollOffset,
            )
        }
    }
}
