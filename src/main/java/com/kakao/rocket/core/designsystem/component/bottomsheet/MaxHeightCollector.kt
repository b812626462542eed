/*
 * Applies each emitted height as the sheet behaviour's maxHeight.
 */
package com.kakao.rocket.core.designsystem.component.bottomsheet

import kotlinx.coroutines.flow.FlowCollector

internal class MaxHeightCollector(
    private val fragment: TdBottomSheetDialogFragment
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        // An unchanged height causes no relayout. When bottomSheetBehavior is null, the comparison
        // is unequal, so requestLayout still runs.
        if (fragment.bottomSheetBehavior?.maxHeight != value) {
            fragment.bottomSheetBehavior?.maxHeight = value
            fragment.binding.root.requestLayout()
        }
    }
}
