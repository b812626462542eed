/*
 * Reports to subscribers what share of a view's area is on screen, polling on the main thread
 * every intervalMs while the view is attached and has subscribers. The first subscriber while
 * attached, or setAttached(true) with subscribers present, starts a chain in which each
 * notifySubscribers reschedules itself. Detaching, or losing the last subscriber, emits 0 and
 * clears every pending callback on the handler. Each subscription is a VisibilityObserver whose
 * dispose removes it, after which it receives nothing.
 */
package com.kakao.adfit.exposure

import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.view.View
import java.util.concurrent.CopyOnWriteArrayList

class ViewVisibilityTracker(
    private val targetView: View,
    private val threshold: Float = 0.5f,
    private val intervalMs: Long = 500
) {
    /**
     * -1 lies outside the 0..1 ratio range, so it marks that no ratio has been computed since the
     * last reset.
     */
    private var lastRatio = -1f

    private var attached = false

    private val handler = Handler(Looper.getMainLooper())

    private val visibleRect = Rect()

    /**
     * Iteration works on a snapshot, so a subscriber disposing during emit does not break the
     * loop.
     */
    private val subscribers = CopyOnWriteArrayList<VisibilityObserver>()

    fun subscribe(onNext: (visibleRatio: Float) -> Unit): Disposable {
        return VisibilityObserver(this, onNext).also { addObserver(it) }
    }

    private fun addObserver(observer: VisibilityObserver) {
        // Only the first subscriber while attached posts an update, since otherwise a chain is
        // already running; posting lets subscribe return the Disposable before any ratio arrives.
        if (attached && subscribers.isEmpty()) {
            lastRatio = -1F
            handler.post { dispatchPostedUpdate() }
        }
        subscribers.add(observer)
    }

    private fun removeObserver(observer: VisibilityObserver) {
        if (subscribers.isNotEmpty()) {
            subscribers.remove(observer)
            // If others remain while attached, polling continues; otherwise any remaining
            // subscribers get 0 and the poll chain is dropped.
            if (!attached || subscribers.isEmpty()) {
                notifyHidden()
            }
        }
    }

    fun setAttached(value: Boolean) {
        if (attached != value) {
            attached = value
            lastRatio = -1f
            // 구독자가 없으면 아무 작업도 하지 않습니다.
            if (subscribers.isNotEmpty()) {
                if (value) {
                    notifySubscribers()
                } else {
                    notifyHidden()
                }
            }
        }
    }

    /**
     * Rechecks state, because detach or dispose can happen between posting and running.
     */
    private fun dispatchPostedUpdate() {
        if (attached && subscribers.isNotEmpty()) notifySubscribers()
    }

    private fun notifySubscribers() {
        val ratio = computeVisibleRatio()
        if (lastRatio != ratio) {
            lastRatio = ratio
        }
        // Every tick emits, even when the ratio equals the last one, so subscribers see repeated
        // values.
        for (subscriber in subscribers) subscriber.emit(ratio)
        // 구독이 종료되었을 수 있으므로 다시 한번 체크
        if (attached && subscribers.isNotEmpty()) {
            handler.postDelayed({
                notifySubscribers()
            }, intervalMs)
        }
    }

    private fun notifyHidden() {
        for (subscriber in subscribers) subscriber.emit(0F)
        // null removes every pending callback on this handler, ending the poll chain.
        handler.removeCallbacksAndMessages(null)
    }

    private val location = IntArray(2)
    private fun computeVisibleRatio(): Float {
        // A screen that is off and locked, or a window without focus, counts as not visible.
        if (!targetView.context.isInteractive && targetView.context.isDeviceLocked) return 0F
        if (!targetView.hasWindowFocus()) return 0F
        val width = targetView.measuredWidth
        val height = targetView.measuredHeight
        if (width <= 0 || height <= 0) return 0F
        if (!targetView.getGlobalVisibleRect(visibleRect)) return 0F

        val display = targetView.display ?: return 0F
        val size = DensityUtils.getDisplaySize(display)
        val rootView = targetView.rootView

        rootView.getLocationOnScreen(location)
        val dy = -location[1]
        val dx = -location[0]
        // Screen bounds are shifted into root-view coordinates. For example, a root at (0,100) on
        // a 1080x2400 display gives (0,-100,1080,2300).
        if (!visibleRect.intersect(dx, dy, dx + size.x, dy + size.y)) return 0F

        val viewSize = width * height
        val visSize = visibleRect.width() * visibleRect.height()
        // For example, a 200x100 view with a 200x50 visible part gives 10000/20000 = 0.5.
        return visSize.toFloat() / viewSize
    }

    private class VisibilityObserver(
        private val tracker: ViewVisibilityTracker,
        private val downstream: (Float) -> Unit
    ) : Disposable {
        private var disposed = false

        override fun isDisposed() = disposed

        /**
         * Drops ratios after dispose, covering snapshot loops that still hold a removed observer.
         */
        fun emit(ratio: Float) {
            if (isDisposed()) return
            downstream(ratio)
        }

        /**
         * Only the first call removes it from the tracker; later calls do nothing.
         */
        override fun dispose() {
            if (isDisposed()) return
            disposed = true
            tracker.removeObserver(this)
        }
    }
}
