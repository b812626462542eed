/*
 * Wraps a pair flow so collectors receive only pairs whose Boolean is false.
 */
package com.kakao.rocket.dashboard.compose

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class PageFilterFlow(
    private val upstream: Flow<Pair<Boolean, Int>>,
) : Flow<Pair<Boolean, Int>> {
    override suspend fun collect(collector: FlowCollector<Pair<Boolean, Int>>) {
        // Each collect call subscribes upstream anew through a fresh filtering collector.
        upstream.collect(
            PageFilterCollector(collector)
        )
    }
}
