/*
 * Wraps upstream so that each collection sees only its positive values, using a fresh
 * ScrollToTargetFilterCollector for every collect call.
 */
package com.kakao.rocket.comment.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ScrollToTargetFilterFlow(private val upstream: Flow<Int>) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        upstream.collect(ScrollToTargetFilterCollector(collector))
    }
}
