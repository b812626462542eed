/*
 * Takes the CommentListState out of each incoming UI state, whatever its variant, and emits the
 * buildDisplayItems result for it downstream.
 */
package com.kakao.rocket.comment

import com.kakao.rocket.ui.comment.ui.CommentBaseUiModel
import com.kakao.rocket.ui.model.UiState
import kotlinx.coroutines.flow.FlowCollector

class DisplayItemsCollectorB(
    private val downstream: FlowCollector<List<CommentBaseUiModel>>,
) : FlowCollector<UiState<CommentListState>> {
    override suspend fun emit(value: UiState<CommentListState>) {
        // Previous data stands in for Loading and Error, so every upstream value yields one
        // emitted list.
        val state = when (value) {
            is UiState.Init -> value.initialData
            is UiState.Success -> value.data
            is UiState.Loading -> value.previousData
            is UiState.Error -> value.previousData
        }
        downstream.emit(buildDisplayItems(state))
    }
}
