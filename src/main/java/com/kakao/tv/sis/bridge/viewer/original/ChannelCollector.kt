/*
 * Adapts a downstream SisChannel collector so it can receive SisDataResult values, passing on each
 * result's channel.
 */
package com.kakao.tv.sis.bridge.viewer.original

import com.kakao.tv.sis.domain.model.SisChannel
import com.kakao.tv.sis.domain.model.SisDataResult
import kotlinx.coroutines.flow.FlowCollector

internal class ChannelCollector(
    private val collector: FlowCollector<SisChannel>
) : FlowCollector<SisDataResult> {
    /**
     * Emits exactly once per upstream result; no value is filtered out.
     */
    override suspend fun emit(value: SisDataResult) { value.channel.let { collector.emit(it) } }
}
