package com.kakao.rocket.chatroom.ui

import androidx.work.WorkInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Emits the first work info of each list, or null for an empty list.
class SynchronizationProgressFlow(
    private val source: Flow<List<WorkInfo>>
) : Flow<WorkInfo?> {
    override suspend fun collect(collector: FlowCollector<WorkInfo?>) {
        // Emits once per source list and drops every entry after the first.
        source.collect { value ->
            collector.emit(value.firstOrNull())
        }
    }
}
