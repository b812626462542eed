/*
 * Clears the isRefreshing flag once the post state is no longer Loading, and leaves it unchanged
 * while loading continues.
 */
package com.kakao.rocket.post.ui

import androidx.compose.runtime.MutableState
import com.kakao.rocket.ui.model.UiState

suspend fun refreshPostDetailState(
    postUiState: UiState<PostDetailState>,
    isRefreshing: MutableState<Boolean>,
) {
    if (postUiState !is UiState.Loading) {
        isRefreshing.value = false
    }
}
