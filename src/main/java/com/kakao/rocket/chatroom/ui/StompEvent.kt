/*
 * Models STOMP events; only connection changes exist.
 */
package com.kakao.rocket.chatroom.ui

/**
 * Stomp 이벤트
 */
sealed interface StompEvent {
    data class ConnectionChanged(val state: StompState) : StompEvent
}
