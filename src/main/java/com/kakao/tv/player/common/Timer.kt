/*
 * Counts elapsed time toward a fixed duration in 100 ms steps on a Dispatchers.IO coroutine and
 * reports each step, then completion, to the Listener on the main thread. start zeroes elapsed and
 * sets started; pause cancels the job but keeps both, so resume continues from the same elapsed
 * value; stop clears started, after which resume does nothing.
 */
package com.kakao.tv.player.common

import androidx.lifecycle.LifecycleObserver

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class Timer(private val duration: Long, private val listener: Listener) : LifecycleObserver, CoroutineScope {

    override val coroutineContext: CoroutineContext = Dispatchers.IO

    private var timerJob: Job? = null

    /**
     * Elapsed grows by whole periods, so it can pass duration: with duration 250, progress reports
     * 100, 200 and 300 before onFinished.
     */
    private val period: Long = 100L

    var started: Boolean = false

    private var elapsed = 0L

    private fun startTimer() {
        // Cancelling any running job first keeps only one loop adding to elapsed.
        timerJob?.cancel()
        timerJob = launch {
            // If elapsed already meets duration (duration 0, say), onFinished fires at once with
            // no progress report.
            if (elapsed < duration) {
                while (true) {
                    delay(period)
                    elapsed += period
                    withContext(Dispatchers.Main) {
                        listener.onChangedProgress(elapsed, duration)
                    }
                    if (elapsed >= duration) {
                        break
                    }
                }
            }
            started = false
            withContext(Dispatchers.Main) {
                listener.onFinished()
            }
        }
    }

    fun pause() {
        timerJob?.cancel()
    }

    fun reset() {
        stop()
        elapsed = 0L
    }

    fun resume() {
        if (!started) {
            return
        }
        startTimer()
    }

    fun start() {
        if (started) {
            return
        }
        started = true
        elapsed = 0L
        startTimer()
    }

    fun stop() {
        timerJob?.cancel()
        started = false
    }

    interface Listener {
        fun onChangedProgress(elapsed: Long, duration: Long)
        fun onFinished()
    }
}
