/*
 * Broadcasts FloatingEvent process-wide through a hot shared flow that replays nothing to late
 * collectors.
 */
package com.kakao.tv.sis.event

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

object FloatingEventBus {

    /**
     * Five buffered slots let tryEmit succeed without suspending, and a sixth pending event drops
     * the oldest.
     */
    private val sharedEvent = MutableSharedFlow<FloatingEvent>(
        replay = 0,
        extraBufferCapacity = 5,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    private val event = sharedEvent.asSharedFlow()


    fun eventFlow(): Flow<FloatingEvent> {
        return event
    }


    fun subscribe(scope: CoroutineScope, action: suspend (FloatingEvent) -> Unit) {
        event.onEach(action).launchIn(scope)
    }


    /**
     * Never suspends and never fails; with no subscribers the event is discarded.
     */
    fun tryEmit(event: FloatingEvent) {
        sharedEvent.tryEmit(event)
    }

}
