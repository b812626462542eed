/*
 * Maps a flow of SisDataResult to a flow of SisChannel by collecting the source through
 * ChannelCollector.
 */
package com.kakao.tv.sis.bridge.viewer.original

import com.kakao.tv.sis.domain.model.SisChannel
import com.kakao.tv.sis.domain.model.SisDataResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ChannelFlow(private val flow: Flow<SisDataResult>) : Flow<SisChannel> {
    override suspend fun collect(collector: FlowCollector<SisChannel>) {
        // Each collect call starts a new collection of the source flow, so a cold source runs
        // again.
        flow.collect(ChannelCollector(collector))
    }
}
