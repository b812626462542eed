/*
 * Holds one reusable task and at most one pending one-shot TimerTask for it. Each runDelayed or
 * runNow cancels the previous schedule first, so only the latest request fires.
 */
package com.kakao.tv.player.utils.timer

import java.util.concurrent.TimeUnit

internal class DynamicTimerTask(private val task: Runnable) {
    private var currentTimerTask: TimerTask? = null

    fun release() {
        currentTimerTask?.also {
            it.cancel()
            currentTimerTask = null
        }
    }

    /**
     * Cancels the pending run but keeps the reference, so a later release cancels it again, which
     * TimerTask ignores.
     */
    fun reset() {
        currentTimerTask?.cancel()
    }

    fun runDelayed(delay: Long, timeUnit: TimeUnit) {
        currentTimerTask?.cancel()
        currentTimerTask = TimerTask.once(delay, timeUnit, run = task)
    }

    fun runNow() {
        runDelayed(0, TimeUnit.MILLISECONDS)
    }
}
