/*
 * Runs a Runnable after a delay, once or repeatedly, driven by a background HandlerThread that
 * each instance owns. The constructor starts the thread and schedules the first run, so creating
 * an instance starts the timer. cancel stops it and quits the thread. The factory methods wrap the
 * caller's Runnable so that each tick only posts it to a handler, which defaults to the main
 * looper's. Repeating ticks are timed against an accumulated expected time rather than the end of
 * the previous run, so a slow tick does not push later ticks back.
 */
package com.kakao.tv.player.utils.timer

import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.SystemClock
import java.util.concurrent.TimeUnit

internal class TimerTask constructor(delay: Long, private val period: Long, private val timeUnit: TimeUnit, private val tick: Runnable) : Runnable {

    companion object {
        @JvmStatic
        @JvmOverloads
        fun interval(delay: Long, period: Long, timeUnit: TimeUnit = TimeUnit.MILLISECONDS, handler: Handler = Handler(Looper.getMainLooper()), run: Runnable): TimerTask {
            return TimerTask(delay, period, timeUnit, Runnable { handler.post(run) })
        }

        fun once(delay: Long, timeUnit: TimeUnit = TimeUnit.MILLISECONDS, handler: Handler = Handler(Looper.getMainLooper()), run: Runnable): TimerTask {
            // A period of -1 fails the period >= 0 checks in run, so the task fires once and is
            // not rescheduled.
            return TimerTask(delay, -1, timeUnit, Runnable { handler.post(run) })
        }
    }

    private var isCanceled = false
    private val handlerThread = HandlerThread("Interval")
    /**
     * Expected time of the next run on the elapsedRealtime clock; for example, a delay of 2
     * seconds gives now plus 2000.
     */
    private var exceptEventMillis: Long = SystemClock.elapsedRealtime() +
        TimeUnit.MILLISECONDS.convert(delay, timeUnit)
    private val handler: Handler

    init {
        handlerThread.start()
        // The looper is only available once the thread has started
        handler = Handler(handlerThread.looper)
        handler.postDelayed(this, TimeUnit.MILLISECONDS.convert(delay, timeUnit))
    }

    fun cancel() {
        // The lock is the class object, so every instance shares it, and isCanceled flips only
        // once.
        synchronized(TimerTask::class.java) {
            if (isCanceled) return
            isCanceled = true
        }
        handler.removeCallbacks(this)
        // quitSafely lets messages that are already due finish, then stops the thread's looper.
        handlerThread.quitSafely()
    }

    override fun run() {
        synchronized(TimerTask::class.java) {
            if (isCanceled) return
        }
        // For example, with delay 100 and period 1000 ms, the first run moves the expected time to
        // start+1100; if the tick takes 30 ms, the next run is posted after about 970 ms.
        if (period >= 0) exceptEventMillis += TimeUnit.MILLISECONDS.convert(period, timeUnit)
        tick.run()
        if (period >= 0) handler.postDelayed(this, exceptEventMillis - SystemClock.elapsedRealtime())
    }
}
