/*
 * Unwraps SisState.Loaded values into their SisDataResult for a downstream collector.
 */
package com.kakao.tv.sis.bridge.viewer.original

import com.kakao.tv.sis.bridge.viewer.SisState
import com.kakao.tv.sis.domain.model.SisDataResult
import kotlinx.coroutines.flow.FlowCollector

internal class SisDataResultCollector(
    private val collector: FlowCollector<SisDataResult>
) : FlowCollector<Any?> {
    /**
     * Every upstream value must be a SisState.Loaded. Unlike LoadedStateCollector's safe cast, any
     * other value, null included, makes this cast throw.
     */
    override suspend fun emit(value: Any?) { (value as SisState.Loaded).sisDataResult.let { collector.emit(it) } }
}
