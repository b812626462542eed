/*
 * Maps each received state to its content container height with insets and emits that Int
 * downstream, one per state.
 */
package com.kakao.rocket.core.designsystem.component.bottomsheet

import kotlinx.coroutines.flow.FlowCollector

internal class ContentContainerHeightCollector<T>(
    private val collector: FlowCollector<Int>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        val state = value as TdBottomSheetItemUiState
        collector.emit(state.contentContainerHeightWithInsets)
    }
}
