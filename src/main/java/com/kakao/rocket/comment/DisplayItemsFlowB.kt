/*
 * Wraps an upstream flow of comment-list UI states; each collect call subscribes upstream through
 * DisplayItemsCollectorB, producing one display-item list per state.
 */
package com.kakao.rocket.comment

import com.kakao.rocket.ui.comment.ui.CommentBaseUiModel
import com.kakao.rocket.ui.model.UiState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DisplayItemsFlowB(
    private val upstream: Flow<UiState<CommentListState>>,
) : Flow<List<CommentBaseUiModel>> {
    override suspend fun collect(collector: FlowCollector<List<CommentBaseUiModel>>) {
        upstream.collect(DisplayItemsCollectorB(collector))
    }
}
