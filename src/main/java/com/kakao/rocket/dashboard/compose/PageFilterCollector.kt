package com.kakao.rocket.dashboard.compose

import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes on only the values whose first component is false.
 */
internal class PageFilterCollector(
    private val downstream: FlowCollector<Pair<Boolean, Int>>,
) : FlowCollector<Pair<Boolean, Int>> {
    override suspend fun emit(value: Pair<Boolean, Int>) {
        if (!value.first) {
            // Emission suspends until downstream handles the value, so nothing is buffered here.
            downstream.emit(value)
        }
    }
}
