/*
 * Narrows a flow of unknown element type to its SisState.Loaded items by filtering through
 * LoadedStateCollector as it collects.
 */
package com.kakao.tv.sis.bridge.viewer.original

import com.kakao.tv.sis.bridge.viewer.SisState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class LoadedStateFlow(private val flow: Flow<*>) : Flow<SisState.Loaded> {
    override suspend fun collect(collector: FlowCollector<SisState.Loaded>) {
        flow.collect(LoadedStateCollector(collector))
    }
}
