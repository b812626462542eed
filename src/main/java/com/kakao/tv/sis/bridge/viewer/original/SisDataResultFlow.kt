/*
 * Turns a flow of SisState.Loaded values into a flow of their SisDataResult payloads. Using
 * LoadedStateFlow upstream ensures only Loaded states arrive.
 */
package com.kakao.tv.sis.bridge.viewer.original

import com.kakao.tv.sis.domain.model.SisDataResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class SisDataResultFlow(private val flow: Flow<*>) : Flow<SisDataResult> {
    override suspend fun collect(collector: FlowCollector<SisDataResult>) {
        flow.collect(SisDataResultCollector(collector))
    }
}
