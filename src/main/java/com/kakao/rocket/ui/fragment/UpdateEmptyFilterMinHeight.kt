/*
 * Waits for the asset filter chips to show in the list layout, then stores the viewport height
 * minus the chips' height once.
 */
package com.kakao.rocket.ui.fragment

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.first

// Records, once, the viewport height left below the asset filter chips.
internal suspend fun updateEmptyFilterMinHeight(
    emptyFilterMinHeight: MutableState<Int?>,
    listState: LazyListState,
) {
    if (emptyFilterMinHeight.value != null) return
    // Suspends until a layout shows the chips, so the lookup below always finds them.
    val layoutInfo = snapshotFlow { listState.layoutInfo }
        .first { info ->
            info.visibleItemsInfo.any { it.key == "biz_space_asset_filter_chips" }
        }
    val filterChipsItem = layoutInfo.visibleItemsInfo
        .first { it.key == "biz_space_asset_filter_chips" }
    val viewportHeight = layoutInfo.viewportEndOffset - layoutInfo.viewportStartOffset
    // For example, a viewport from 0 to 2000 with chips 120 tall gives 1880.
    emptyFilterMinHeight.value = viewportHeight - filterChipsItem.size
}
