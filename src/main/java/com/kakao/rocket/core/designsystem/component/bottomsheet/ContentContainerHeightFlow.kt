/*
 * Exposes the content container heights of a state flow as a cold Int flow, collecting upstream
 * anew for each collector.
 */
package com.kakao.rocket.core.designsystem.component.bottomsheet

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ContentContainerHeightFlow(
    private val upstream: Flow<TdBottomSheetItemUiState>
) : Flow<Int> {

    override suspend fun collect(collector: FlowCollector<Int>) {
        upstream.collect(ContentContainerHeightCollector(collector))
    }
}
