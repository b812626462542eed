package com.kakao.rocket.v3.ui.viewmodel

/**
 * 조언 AI UI 상태
 */
sealed interface AiUiState {
    /**
     * These objects carry no data; the state type alone drives the UI.
     */
    data object None : AiUiState

    data object Waiting : AiUiState

    data object AiMessage : AiUiState
}
