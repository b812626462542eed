/*
 * Sealed set of layer view states: Idle, Hide or Show.
 */
package com.kakao.rocket.chatroom.ui

import com.kakao.rocket.chat.ChatLog

sealed interface LayerViewState {
    data object Idle : LayerViewState
    data object Hide : LayerViewState

    /**
     * This is not a LayerViewState subtype, and only Full carries a chat log.
     */
    sealed interface QuickView {
        data object Hide : QuickView
        data object Mini : QuickView
        data class Full(val chatLog: ChatLog) : QuickView
    }
    data object Show : LayerViewState
}
