/*
 * Holds a state value and publishes each change through a shared flow that replays the latest
 * value. setState applies a reducer under a lock, stores the result and queues it for emission.
 * withState queues read-only actions. One coroutine on a shared cached thread pool drains both
 * queues, so emissions and actions never overlap. awaitState routes through withState to return
 * the state as that loop sees it.
 */
package com.kakao.rocket.v4

import com.kakao.rocket.ui.model.RocketState
import java.util.concurrent.Executors
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.selects.select

/**
 * Queue and State
 */
@Suppress("MemberVisibilityCanBePrivate", "unused")
class RocketStateStore<S : RocketState>(initialState: S, private val scope: CoroutineScope) {

    private val stateLock = Any()

    /**
     * Int.MAX_VALUE means an unlimited channel, so trySend from setState and withState never
     * suspends or drops for lack of space.
     */
    private val emitChannel = Channel<S>(capacity = Int.MAX_VALUE)

    private val withStateChannel = Channel<(S) -> Unit>(capacity = Int.MAX_VALUE)

    @Suppress("SpellCheckingInspection")
    internal val stateFlow: SharedFlow<S> =
        MutableSharedFlow<S>(
            replay = 1,
            extraBufferCapacity = SUBSCRIBER_BUFFER_SIZE,
            onBufferOverflow = BufferOverflow.SUSPEND
        ).apply { tryEmit(initialState) }

    @Volatile
    @Suppress("ObjectPropertyName")
    private var _state: S = initialState

    internal val state: S get() = _state

    init {
        setup()
    }

    // A single loop serializes state emissions and withState actions.
    private fun setup() {
        scope.launch(flushDispatcher) {
            while (isActive) {
                select<Unit> {
                    emitChannel.onReceive { newState ->
                        (stateFlow as MutableSharedFlow<S>).emit(newState)
                    }
                    withStateChannel.onReceive { action ->
                        action(state)
                    }
                }
            }
        }
    }

    suspend fun awaitState(): S {
        val deferred = CompletableDeferred<S>()
        withState { state ->
            deferred.complete(state)
        }
        // Suspends until the loop reaches this action, which runs after all earlier queued items.
        return deferred.await()
    }

    fun setState(reducer: (S) -> S) {
        synchronized(stateLock) {
            val oldState = _state
            val newState = reducer(oldState)
            // An equal result skips both the write and the emission, so subscribers only receive
            // changed states.
            if (newState == oldState) return
            else {
                _state = newState
                emitChannel.trySend(newState)
            }
        }
    }

    fun withState(action: (S) -> Unit) {
        withStateChannel.trySend(action)
    }

    companion object {
        private const val SUBSCRIBER_BUFFER_SIZE = 62 + 1
        private val flushDispatcher = Executors.newCachedThreadPool().asCoroutineDispatcher()
    }
}
