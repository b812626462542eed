/*
 * Collects the upstream UI states through ChannelProfileImageUrlCollector on each collect call, so
 * every state becomes one nullable profile image URL.
 */
package com.kakao.rocket.comment

import com.kakao.rocket.ui.model.UiState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ChannelProfileImageUrlFlow(
    private val upstream: Flow<UiState<CommentListState>>,
) : Flow<String?> {
    override suspend fun collect(collector: FlowCollector<String?>) {
        upstream.collect(ChannelProfileImageUrlCollector(collector))
    }
}
