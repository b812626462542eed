/*
 * Derives a Boolean flow from the state flow, and each collect starts a fresh upstream collection
 * through BottomContainerVisibleCollector.
 */
package com.kakao.rocket.core.designsystem.component.bottomsheet

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class BottomContainerVisibleFlow(
    private val upstream: Flow<TdBottomSheetItemUiState>
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(BottomContainerVisibleCollector(collector))
    }
}
