/*
 * A state counts as not loading when it is Success, error, or any other non-Loading variant.
 */
package com.kakao.rocket.comment.ui

import com.kakao.rocket.comment.CommentListState
import com.kakao.rocket.ui.model.UiState

internal suspend fun isNotLoading(state: UiState<CommentListState>): Boolean {
    return state !is UiState.Loading
}
