package com.kakao.rocket.chatroom.ui

/**
 * Stomp 연결 상태
 */
sealed interface StompState {
    /**
     * 연결됨
     */
    data object Connected : StompState

    /**
     * 연결 끊김
     */
    data object Disconnected : StompState
}
