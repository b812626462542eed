package com.kakao.rocket.comment.ui

import com.kakao.rocket.comment.CommentListState
import com.kakao.rocket.ui.model.UiState
import kotlinx.coroutines.flow.first

// Suspends until the comment list state flow emits its first loaded state.
internal suspend fun CommentListBottomSheetDialogFragment.awaitLoadedState(): UiState<CommentListState> {
    // first throws NoSuchElementException if the flow completes before any Success state is
    // emitted.
    return viewModel.stateStore.stateFlow.first { state -> state is UiState.Success }
}
