/*
 * Turns the state flow into a flow of (bottom inset, visibility) pairs, re-collecting upstream for
 * every collector.
 */
package com.kakao.rocket.core.designsystem.component.bottomsheet

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class InsetsAndVisibilityFlow(
    private val upstream: Flow<TdBottomSheetItemUiState>
) : Flow<Pair<Int, Boolean>> {

    override suspend fun collect(collector: FlowCollector<Pair<Int, Boolean>>) {
        upstream.collect(InsetsAndVisibilityCollector(collector))
    }
}
