/*
 * A closed set of delete events, one for a channel and one for my store.
 */
package com.kakao.rocket.channelmanagement.delete.ui

sealed interface DeleteEvent {
    data object Channel : DeleteEvent
    data object MyStore : DeleteEvent
}
