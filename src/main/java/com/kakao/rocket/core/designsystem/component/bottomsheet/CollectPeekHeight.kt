/*
 * Suspends while handing each non-null peek height from the view model to StartSlideCollector,
 * until the flow completes or the coroutine is cancelled.
 */
package com.kakao.rocket.core.designsystem.component.bottomsheet

import kotlinx.coroutines.flow.filterNotNull

internal suspend fun collectPeekHeight(fragment: TdBottomSheetDialogFragment) {
    fragment.baseViewModel.peekHeightWithInsets
        .filterNotNull()
        .collect(StartSlideCollector(fragment))
}
