/*
 * Wraps an Int flow so that each collection passes downstream only values greater than
 * savedItemCount, using a new LoadPreviousPageCountFilterCollector every time.
 */
package com.kakao.rocket.comment.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LoadPreviousPageCountFilter(
    private val upstream: Flow<Int>,
    private val savedItemCount: Int,
) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        upstream.collect(LoadPreviousPageCountFilterCollector(collector, savedItemCount))
    }
}
