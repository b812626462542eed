/*
 * Turns CountDownTimer into a pausable countdown that reports whole-step progress. start builds a
 * fresh CountDownTimer from the remaining time, so pause followed by start resumes. stop, or a
 * finished run, resets to the full duration and drops the callbacks. The isRunning flag and the
 * synchronized methods keep repeated calls from starting or cancelling twice.
 */
package com.kakao.shortform.adfit

import android.os.CountDownTimer
import java.util.concurrent.atomic.AtomicBoolean

internal class AdFitImageTimer(
    private val millisInFuture: Long = 3000,
    private val countDownInterval: Long = 1000
) : ImageTimer {
    private var onTimerTick: ((total: Int, current: Int) -> Unit)? = null
    private var onTimerFinish: (() -> Unit)? = null

    private var timer: CountDownTimer? = null

    /**
     * Updated only on ticks, so a resumed timer continues from the last tick rather than the exact
     * moment of the pause.
     */
    private var timeRemaining: Long = millisInFuture
    override var state: ImageTimerState = ImageTimerState.INIT

    private val isRunning = AtomicBoolean(false)

    @Synchronized
    override fun start(onTick: (total: Int, current: Int) -> Unit, onFinish: () -> Unit) {
        // Ignored while already running, and the callbacks passed to that second call are dropped.
        if (!isRunning.getAndSet(true)) {
            onTimerTick = onTick
            onTimerFinish = onFinish

            timer = object : CountDownTimer(timeRemaining, countDownInterval) {
                override fun onFinish() {
                    // The finish callback runs before stop, because stop clears it.
                    onTimerFinish?.invoke()
                    stop()
                }

                override fun onTick(msUntilFinished: Long) {
                    timeRemaining = msUntilFinished
                    // With the defaults, total is 3. At 2999 ms left, current is (3000 - 2999 +
                    // 1000) / 1000 = 1, and at 999 ms left it is 3.
                    val total = (millisInFuture / countDownInterval).toInt()
                    val current =
                        ((millisInFuture - msUntilFinished + countDownInterval) / countDownInterval).toInt()
                    onTimerTick?.invoke(total, current)
                }
            }.also {
                it.start()
                state = ImageTimerState.STARTED
            }
        }
    }

    @Synchronized
    override fun pause() {
        // Cancels only a running timer, keeping the callbacks and timeRemaining for the next
        // start.
        if (timer != null && isRunning.getAndSet(false)) {
            timer?.cancel()
            state = ImageTimerState.PAUSED
        }
    }

    @Synchronized
    override fun stop() {
        if (timer != null && isRunning.getAndSet(false)) {
            timer?.cancel()
            state = ImageTimerState.STOP
        }
        // These resets run even when nothing was running.
        timeRemaining = millisInFuture
        onTimerTick = null
        onTimerFinish = null
    }
}
