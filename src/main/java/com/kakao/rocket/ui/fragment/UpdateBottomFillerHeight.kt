package com.kakao.rocket.ui.fragment

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.first

// Sizes the bottom filler: viewport height plus bottom padding while reloading,
// otherwise the space it still occupies at the end of the viewport.
internal suspend fun updateBottomFillerHeight(
    isReloadingList: Boolean,
    viewportHeightPx: Int,
    bottomPaddingPx: Int,
    bottomFillerHeight: MutableIntState,
    listState: LazyListState,
) {
    // While reloading, the filler covers the whole viewport plus bottom padding, e.g. 2000 + 120 =
    // 2120 px.
    if (isReloadingList) {
        bottomFillerHeight.intValue = viewportHeightPx + bottomPaddingPx
        return
    }
    // When not reloading, wait for a measured layout without the reloading item and shrink the
    // filler to its visible height, keeping at least the bottom padding.
    val layoutInfo = snapshotFlow { listState.layoutInfo }.first { info ->
        info.visibleItemsInfo.isNotEmpty() &&
            info.visibleItemsInfo.none { it.key == "biz_space_reloading_list" }
    }
    // If the filler item is not visible, this is 0, which the padding floor then raises.
    val fillerVisibleHeight = layoutInfo.visibleItemsInfo
        .firstOrNull { it.key == "biz_space_bottom_filler" }
        ?.let { layoutInfo.viewportEndOffset - it.offset }
        ?: 0
    // minOf means the filler only shrinks here. E.g. viewport end 2000, filler offset 1500,
    // padding 120: min(2120, 500) = 500.
    bottomFillerHeight.intValue = minOf(
        bottomFillerHeight.intValue,
        fillerVisibleHeight.coerceAtLeast(bottomPaddingPx),
    )
}
