/*
 * Drops zero and negative values and forwards each positive one to downstream, suspending until
 * downstream accepts it.
 */
package com.kakao.rocket.comment.ui

import kotlinx.coroutines.flow.FlowCollector

// Passes on only positive values.
class ScrollToTargetFilterCollector(private val downstream: FlowCollector<Int>) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        // For example, 0 and -3 are skipped and 5 is emitted.
        if (value > 0) {
            downstream.emit(value)
        }
    }
}
