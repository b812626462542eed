/*
 * Turns a pair flow into a flow of its Int components, one value for each upstream emission.
 */
package com.kakao.rocket.dashboard.compose

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class PageMapFlow(
    private val upstream: Flow<Pair<Boolean, Int>>,
) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        upstream.collect(
            PageMapCollector(collector)
        )
    }
}
