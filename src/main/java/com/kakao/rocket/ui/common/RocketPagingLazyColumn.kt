/*
 * Renders a generic paged list in a LazyColumn and hands a guarded load callback to onPageEnded on
 * the list state. The column shows an optional header, then exactly one of a loading slot, an
 * empty slot, or the items followed by an end marker.
 */
package com.kakao.rocket.ui.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.kakao.rocket.ui.model.Pageable
import com.kakao.rocket.ui.util.onPageEnded

@Composable
fun <T> RocketPagingLazyColumn(
    pageable: Pageable<T>,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(0.dp),
    listState: LazyListState,
    verticalArrangement: Arrangement.Vertical = Arrangement.spacedBy(8.dp),
    isLoading: Boolean,
    isEndReached: Boolean,
    onLoadMore: () -> Unit,
    header: (@Composable LazyItemScope.() -> Unit)? = null,
    loadingItem: (@Composable LazyItemScope.() -> Unit)? = null,
    emptyItem: (@Composable LazyItemScope.() -> Unit)? = null,
    endItem: (@Composable LazyItemScope.() -> Unit)? = null,
    itemContent: @Composable LazyItemScope.(T) -> Unit,
) {
    // Keyed on pageable and onLoadMore so the lambda reads the current pageable; onLoadMore runs
    // only when the list already has items and hasMorePages is true, so an empty list never
    // triggers a load from here.
    val loadMore = remember(pageable, onLoadMore) {
        {
            if (!pageable.isEmpty() && pageable.hasMorePages) onLoadMore()
        }
    }

    // The guarded loadMore, not onLoadMore, is passed so the checks above apply to every trigger.
    listState.onPageEnded(3, isLoading, isEndReached, loadMore)

    LazyColumn(
        modifier = modifier,
        state = listState,
        contentPadding = contentPadding,
        verticalArrangement = verticalArrangement,
    ) {
        if (header != null) {
            item { header() }
        }

        // While loading with a loadingItem, only the header and that slot are emitted, hiding the
        // current items; without a loadingItem, items render as usual during loading.
        if (isLoading && loadingItem != null) {
            item { loadingItem() }
            return@LazyColumn
        }

        // An empty pageable shows emptyItem, whether or not the end is reached, and skips the
        // end marker.
        if (pageable.isEmpty() && emptyItem != null) {
            item { emptyItem() }
            return@LazyColumn
        }

        items(pageable.items) { item ->
            itemContent(item)
        }

        // A supplied endItem replaces the default centred end text; when isEndReached is false
        // nothing follows the items.
        if (isEndReached && endItem != null) {
            item { endItem() }
        } else if (isEndReached) {
            item {
                Text(
                    text = "마지막 페이지입니다. 더 이상 데이터가 없습니다.",
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 16.dp),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.bodyMedium,
                )
            }
        }
    }
}
