/*
 * Suspends while handing each non-null max height from the view model to MaxHeightCollector, until
 * the flow completes or the coroutine is cancelled.
 */
package com.kakao.rocket.core.designsystem.component.bottomsheet

import kotlinx.coroutines.flow.filterNotNull

internal suspend fun collectMaxHeight(fragment: TdBottomSheetDialogFragment) {
    fragment.baseViewModel.maxHeightWithInsets
        .filterNotNull()
        .collect(MaxHeightCollector(fragment))
}
