/*
 * Maps each comment-list UI state to the channel profile image URL of its CommentListState and
 * forwards that nullable URL downstream.
 */
package com.kakao.rocket.comment

import com.kakao.rocket.ui.model.UiState
import kotlinx.coroutines.flow.FlowCollector

class ChannelProfileImageUrlCollector(
    private val downstream: FlowCollector<String?>,
) : FlowCollector<UiState<CommentListState>> {
    override suspend fun emit(value: UiState<CommentListState>) {
        // Loading and Error use their previous data, so each upstream value produces exactly one
        // downstream emission.
        val state = when (value) {
            is UiState.Init -> value.initialData
            is UiState.Success -> value.data
            is UiState.Loading -> value.previousData
            is UiState.Error -> value.previousData
        }
        downstream.emit(state.channelProfileImageUrl)
    }
}
