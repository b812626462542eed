/*
 * Forwards only the Int of each pair downstream, dropping the Boolean.
 */
package com.kakao.rocket.dashboard.compose

import kotlinx.coroutines.flow.FlowCollector

internal class PageMapCollector(
    private val downstream: FlowCollector<Int>,
) : FlowCollector<Pair<Boolean, Int>> {
    override suspend fun emit(value: Pair<Boolean, Int>) {
        downstream.emit(value.second)
    }
}
