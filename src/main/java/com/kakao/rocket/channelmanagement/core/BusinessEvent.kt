/*
 * Defines the events that tell listeners business data needs refreshing.
 */
package com.kakao.rocket.channelmanagement.core

sealed interface BusinessEvent {
    data object Update: BusinessEvent
}
