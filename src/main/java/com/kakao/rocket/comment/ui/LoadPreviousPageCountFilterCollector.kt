/*
 * Forwards a count only when it is strictly greater than savedItemCount: with 20 saved, 20 is
 * dropped and 21 passes.
 */
package com.kakao.rocket.comment.ui

import kotlinx.coroutines.flow.FlowCollector

class LoadPreviousPageCountFilterCollector(
    private val collector: FlowCollector<Int>,
    private val savedItemCount: Int,
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        if (value > savedItemCount) {
            collector.emit(value)
        }
    }
}
