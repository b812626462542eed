/*
 * Turns keyboard height measurement by a KeyboardHeightMeasurer on and off, optionally after a
 * delay. Start and stop both go through one toggler Runnable on a Handler, so a newer request
 * cancels a pending one and a toggle is scheduled only when the state must change.
 */
package com.kakao.rocket.ui.controller.chat

import android.app.Activity
import android.os.Handler
import com.kakao.rocket.log.Logger
import com.kakao.rocket.log.NonCrashMatrixLogException
import com.kakao.rocket.util.CrashReporter

class KeyboardDetector(activity: Activity, onMeasure: (Int) -> Unit){

    /**
     * The no-argument Handler binds to the creating thread's looper, so the detector must be built
     * on a looper thread.
     */
    private val handler = Handler()
    private val measurer = KeyboardHeightMeasurer(activity, onMeasure)
    /**
     * Flips only after the measurer call succeeds; a failed start or stop is reported and leaves
     * the state unchanged.
     */
    private var isDetectingKeyboard = false
    /**
     * Flips to the opposite of the state at run time rather than to a requested target, which is
     * why switchDetecting schedules it only when the state differs.
     */
    private val toggler = Runnable {
        if(isDetectingKeyboard) {
            doStop()
        } else {
            doStart()
        }
    }

    fun start(delay: Long = 0) {
        switchDetecting(true, delay)
    }

    fun stop(delay: Long = 0) {
        switchDetecting(false, delay)
    }

    private fun doStart() {
        try {
            measurer.start()
        } catch (e: RuntimeException) {
            CrashReporter.report(NonCrashMatrixLogException("Failed to start keyboard detector", e))
            return
        }

        isDetectingKeyboard = true
        Logger.d("Detecting keyboard")
    }

    private fun doStop() {
        try {
            measurer.stop()
        } catch (e: RuntimeException) {
            CrashReporter.report(NonCrashMatrixLogException("Failed to stop keyboard detector", e))
            return
        }

        isDetectingKeyboard = false
        Logger.d("Stopped detecting keyboard")
    }

    private fun switchDetecting(detect: Boolean, delay: Long) {
        // Pending toggles are cancelled first: stop(500) followed by start() before it fires
        // leaves detection running with nothing queued.
        handler.removeCallbacks(toggler)

        if (isDetectingKeyboard != detect) {
            if (delay > 0) {
                handler.postDelayed(toggler, delay)
            } else {
                toggler.run()
            }
        }
    }
}
