/*
 * Wraps a Boolean flow so that each collection passes only true values downstream, using a new
 * LoadNextPageFilterCollector every time.
 */
package com.kakao.rocket.comment.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LoadNextPageFilter(
    private val upstream: Flow<Boolean>
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(LoadNextPageFilterCollector(collector))
    }
}
