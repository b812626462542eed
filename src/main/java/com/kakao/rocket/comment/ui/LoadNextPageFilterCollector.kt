/*
 * Forwards only true values to the wrapped collector and drops false ones without calling it.
 */
package com.kakao.rocket.comment.ui

import kotlinx.coroutines.flow.FlowCollector

class LoadNextPageFilterCollector(
    private val collector: FlowCollector<Boolean>
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) {
            collector.emit(value)
        }
    }
}
