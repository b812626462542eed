/*
 * Polls, on the main thread, how much of a view is exposed and pushes that ratio to subscribers.
 * Polling repeats every intervalMillis only while the tracker is active and has a subscriber.
 * Subscribing, activating, disposing and deactivating start or stop it. When polling stops,
 * subscribers receive a final 0 and all pending handler callbacks are removed. Ratio changes are
 * logged, with -1 meaning no value yet.
 */
package com.kakao.adfit.exposure

import android.os.Handler
import android.os.Looper
import android.view.View
import java.util.concurrent.CopyOnWriteArrayList

internal class ViewExposureTracker @JvmOverloads constructor(
    private val trackerName: String,
    private val targetView: View,
    val ratioThreshold: Float = 0.5f,
    private val pixelThreshold: Float = ExposureConfig.defaultPixelThreshold(targetView.context),
    private val intervalMillis: Long = 500,
) {
    /**
     * -1 makes the next computed ratio count as a change and be logged; it is reset on each
     * activation change.
     */
    private var lastRatio = -1f
    private var active: Boolean = false
    /**
     * Created and used only by this tracker, so clearing all its callbacks stops polling.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Copy-on-write iteration works on a snapshot, so an observer disposing inside emit does not
     * disturb the loop.
     */
    private val listeners = CopyOnWriteArrayList<ExposureObserver>()

    fun subscribe(onNext: (Float) -> Unit): Disposable {
        return ExposureObserver(this, onNext).also { observer -> addListener(observer) }
    }

    fun setActive(value: Boolean) {
        if (active != value) {
            active = value
            lastRatio = -1f
            if (!listeners.isEmpty()) {
                if (value) {
                    notifyListeners()
                } else {
                    resetListeners()
                }
            }
        }
    }

    private fun addListener(observer: ExposureObserver) {
        // The first subscriber on an active tracker starts polling, posted to run later on the
        // main looper rather than inside subscribe.
        if (active && listeners.isEmpty()) {
            // 준비된 옵저버가 없었다 모니터링 시작
            lastRatio = -1f
            handler.post {
                if (active && !listeners.isEmpty()) {
                    notifyListeners()
                }
            }
        }
        listeners.add(observer)
    }

    private class ExposureObserver(
        private val parent: ViewExposureTracker,
        private val downStream: (Float) -> Unit
    ) : Disposable {
        private var disposed = false

        override fun isDisposed(): Boolean = disposed

        fun emit(ratio: Float) {
            if (!isDisposed()) {
                downStream(ratio)
            }
        }

        override fun dispose() {
            if (!isDisposed()) {
                disposed = true
                parent.removeListener(this)
            }
        }
    }

    private fun removeListener(observer: ExposureObserver) {
        if (listeners.isEmpty()) return
        // 구독이 해지되었을 때
        listeners.remove(observer)
        // Stops polling and sends 0 to any remaining subscribers.
        if (!active || listeners.isEmpty()) {
            // 구독 해지중 구독할 내용이 없으면 모니터링 중지
            resetListeners()
        }
    }

    private fun notifyListeners() {
        val ratio = calculateRatio()
        if (lastRatio != ratio) {
            lastRatio = ratio
            if (ratio > 0f) {
                Logger2.d("$trackerName is exposed: ratio = ${"%.2f%%".format(ratio * 100)}")
            } else {
                Logger2.d("$trackerName is not exposed")
            }
        }
        // Every subscriber gets each poll's ratio, whether or not it changed.
        listeners.forEach { observer -> observer.emit(ratio) }
        // Reschedules itself; setActive(false) or the last dispose removes the pending call.
        if (active && listeners.isNotEmpty()) {
            handler.postDelayed({ notifyListeners() }, intervalMillis)
        }
    }

    private fun resetListeners() {
        listeners.forEach { observer -> observer.emit(0f) }
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * Reports 0 when the screen is hidden (unless exempt) or the view lacks window focus;
     * otherwise it delegates using the pixel threshold.
     */
    private fun calculateRatio(): Float {
        if (DeviceState.isExposureCheckExempt(targetView.context).not() &&
            DeviceState.isScreenHidden(targetView.context)
        ) {
            return 0.0f
        }
        if (targetView.hasWindowFocus().not()) {
            return 0.0f
        }
        return ExposureCalculator.getExposedRatio(targetView, pixelThreshold)
    }
}
