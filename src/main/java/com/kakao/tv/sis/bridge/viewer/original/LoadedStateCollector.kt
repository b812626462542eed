/*
 * Forwards only SisState.Loaded values from an untyped stream to a typed collector.
 */
package com.kakao.tv.sis.bridge.viewer.original

import com.kakao.tv.sis.bridge.viewer.SisState
import kotlinx.coroutines.flow.FlowCollector

internal class LoadedStateCollector(
    private val collector: FlowCollector<SisState.Loaded>
) : FlowCollector<Any?> {
    /**
     * Any other value, null included, is skipped by the safe cast.
     */
    override suspend fun emit(value: Any?) { (value as? SisState.Loaded)?.let { collector.emit(it) } }
}
