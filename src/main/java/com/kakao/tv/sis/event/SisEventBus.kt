/*
 * Process-wide SisEvent broadcast over a hot shared flow, set up like FloatingEventBus.
 */
package com.kakao.tv.sis.event

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

object SisEventBus {

    /**
     * Nothing is replayed; the five-slot buffer drops its oldest event on overflow.
     */
    private val sharedEvent = MutableSharedFlow<SisEvent>(
        replay = 0,
        extraBufferCapacity = 5,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    private val event = sharedEvent.asSharedFlow()


    /**
     * Each call starts a collector that runs until scope is cancelled.
     */
    fun subscribe(scope: CoroutineScope, action: suspend (SisEvent) -> Unit) {
        event.onEach(action).launchIn(scope)
    }


    fun tryEmit(event: SisEvent) {
        sharedEvent.tryEmit(event)
    }

}
