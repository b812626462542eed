package com.kakao.rocket.channelmanagement.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * Tracks the phase of the initial load.
 *
 * [begin] switches to [Phase.BLOCKING] and starts a timer; if the load has not ended after
 * [slowAfterMillis], the phase becomes [Phase.SLOW]. [end] cancels the timer and returns to
 * [Phase.IDLE].
 */
class InitialLoadGate(
    private val scope: CoroutineScope,
    private val slowAfterMillis: Long = SLOW_AFTER_MILLIS,
) {
    enum class Phase { IDLE, BLOCKING, SLOW }

    private val _phase = MutableStateFlow(Phase.IDLE)
    val phase: StateFlow<Phase> = _phase.asStateFlow()
    private var slowJob: Job? = null

    fun begin() {
        // Cancels an earlier timer so a stale one cannot flip a newer load to SLOW.
        slowJob?.cancel()
        _phase.value = Phase.BLOCKING
        slowJob = scope.launch {
            delay(slowAfterMillis)
            _phase.value = Phase.SLOW
        }
    }

    fun end() {
        // Cancelling first keeps a pending timer from setting SLOW after IDLE.
        slowJob?.cancel()
        slowJob = null
        _phase.value = Phase.IDLE
    }

    companion object {
        /**
         * A load still running 2000 ms after begin is reported as SLOW.
         */
        const val SLOW_AFTER_MILLIS = 2000L
    }
}
