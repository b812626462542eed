/*
 * Pairs each state's bottom window inset with its bottom-container visibility flag and emits the
 * pair, inset first.
 */
package com.kakao.rocket.core.designsystem.component.bottomsheet

import kotlinx.coroutines.flow.FlowCollector

internal class InsetsAndVisibilityCollector<T>(
    private val collector: FlowCollector<Pair<Int, Boolean>>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // Throws ClassCastException for non-state values.
        val state = value as TdBottomSheetItemUiState
        collector.emit((state.windowInsets.bottom to state.isBottomContainerVisible))
    }
}
