/*
 * Measures how long a tap takes to show visible feedback, then records that latency under a name
 * the caller chooses. onTouchEvent takes each ACTION_DOWN, resets the shared state, finds the view
 * that was hit and attaches a PressWatcher to the decor view. The watcher records the commit time
 * of the first frame that draws the pressed target. reportLastGesture can run before or after that
 * frame: it reports at once, or leaves the name in pendingName for the frame callback to report.
 */
package com.kakao.rocket.performance

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver

/**
 * Measures local input-to-frame latency.
 *
 * A generation counter keeps frame callbacks of an older gesture from being
 * counted for a newer one.
 */
object PerformanceInteractionTracer {
    const val METRIC_INPUT_TO_FRAME_MS = "input_to_frame_ms"

    const val NAVIGATION_ACTIVITY_NOTIFICATION = "interaction_response_navigation_activity_notification"
    const val HOME_PROFILE = "interaction_response_home_profile"
    const val HOME_CHAT_SETTING = "interaction_response_home_chat_setting"
    const val HOME_QUICK_CHAT_REPLY = "interaction_response_home_quick_chat_reply"
    const val HOME_POST_LIST = "interaction_response_home_post_list"
    const val MENU_COUPON = "interaction_response_menu_coupon"
    const val MENU_POST_LIST = "interaction_response_menu_post_list"
    const val MESSAGE_WRITE = "interaction_response_message_write"
    const val CHAT_ROOM = "interaction_response_chat_room"
    const val MESSAGE_DETAIL = "interaction_response_message_detail"

    /**
     * The same limit sets the watcher timeout, the age check in reportLastGesture and the latency
     * range check in report.
     */
    private const val GESTURE_MAX_AGE_MS = 2_000L
    /**
     * Zero means that no gesture is being tracked; feedbackFrameUptimeMillis uses zero the same
     * way.
     */
    private var downUptimeMillis = 0L
    private var feedbackFrameUptimeMillis = 0L
    private var pendingName: String? = null
    private var gestureGeneration = 0

    /**
     * Returns the deepest clickable view under a point given relative to [root].
     */
    private fun findPressableViewUnder(root: View, x: Float, y: Float): View? {
        // This converts the point to window coordinates. For example, a root at (0, 24) turns the
        // point (10, 100) into (10, 124).
        val rootLocation = IntArray(2)
        root.getLocationInWindow(rootLocation)
        return findPressableViewUnderInternal(root, x + rootLocation[0], y + rootLocation[1])
    }

    private fun findPressableViewUnderInternal(
        view: View,
        windowX: Float,
        windowY: Float,
    ): View? {
        if (view.visibility != View.VISIBLE) return null
        val viewLocation = IntArray(2)
        view.getLocationInWindow(viewLocation)
        // The right and bottom edges are exclusive, so a point on a shared edge belongs to only
        // one view.
        if (windowX < viewLocation[0] ||
            windowX >= viewLocation[0] + view.width ||
            windowY < viewLocation[1] ||
            windowY >= viewLocation[1] + view.height
        ) {
            return null
        }
        if (view is ViewGroup) {
            // Children are searched from the last to the first, so a later child wins where
            // children overlap. A group is returned only when none of its children match.
            for (index in view.childCount - 1 downTo 0) {
                val match =
                    findPressableViewUnderInternal(
                        view.getChildAt(index),
                        windowX,
                        windowY,
                    )
                if (match != null) return match
            }
        }
        return if (view.isClickable) view else null
    }

    private class PressWatcher(
        private val decorView: View,
        private val target: View,
        private val generation: Int,
    ) : ViewTreeObserver.OnPreDrawListener {
        /**
         * This ensures each watcher registers at most one frame commit callback.
         */
        private var commitRequested = false
        private val timeoutRunnable = Runnable {
            stop()
            // The field is cleared only if it still holds this watcher, so a newer gesture's
            // watcher is not dropped.
            if (pressWatcher === this) {
                pressWatcher = null
            }
        }

        override fun onPreDraw(): Boolean {
            if (generation != gestureGeneration) {
                stop()
                return true
            }
            // The target counts as drawn once it is pressed and dirty. The listener is removed
            // right away, but the commit callback still fires.
            if (!commitRequested && target.isPressed && target.isDirty) {
                commitRequested = true
                decorView.viewTreeObserver.registerFrameCommitCallback {
                    if (generation != gestureGeneration) return@registerFrameCommitCallback
                    // Only the first feedback frame of a gesture is timed.
                    if (feedbackFrameUptimeMillis == 0L) {
                        feedbackFrameUptimeMillis = SystemClock.uptimeMillis()
                        val pending = pendingName
                        if (pending != null) {
                            pendingName = null
                            report(pending)
                        }
                    }
                }
                stop()
            }
            return true
        }

        fun start() {
            decorView.viewTreeObserver.addOnPreDrawListener(this)
            decorView.postDelayed(timeoutRunnable, GESTURE_MAX_AGE_MS)
        }

        fun stop() {
            decorView.removeCallbacks(timeoutRunnable)
            // The isAlive check is needed because removing a listener from a dead ViewTreeObserver
            // throws.
            decorView.viewTreeObserver
                .takeIf { it.isAlive }
                ?.removeOnPreDrawListener(this)
        }
    }

    private var pressWatcher: PressWatcher? = null

    private fun report(name: String) {
        // For example, a touch at 1000 and a frame at 1080 give 80 ms.
        val delayMillis = feedbackFrameUptimeMillis - downUptimeMillis
        downUptimeMillis = 0L
        feedbackFrameUptimeMillis = 0L
        pressWatcher?.stop()
        pressWatcher = null
        // State is reset before this check, so a gesture outside the range is consumed without
        // being recorded.
        if (delayMillis !in 0..GESTURE_MAX_AGE_MS) return
        PerformanceTrace.start(name)?.stop(
            mapOf(ATTRIBUTE_RESULT to RESULT_SUCCESS),
            mapOf(METRIC_INPUT_TO_FRAME_MS to delayMillis),
        )
    }

    /**
     * Increasing the generation makes commit callbacks that are already registered ignore
     * themselves.
     */
    fun clear() {
        downUptimeMillis = 0L
        feedbackFrameUptimeMillis = 0L
        pendingName = null
        pressWatcher?.stop()
        pressWatcher = null
        gestureGeneration++
    }

    fun onTouchEvent(event: MotionEvent, decorView: View) {
        if (event.actionMasked != MotionEvent.ACTION_DOWN || !PerformanceTrace.isCustomTracingEnabled) {
            return
        }
        // Event times share the SystemClock.uptimeMillis clock, so the subtractions here and in
        // reportLastGesture are consistent.
        downUptimeMillis = event.eventTime
        feedbackFrameUptimeMillis = 0L
        pendingName = null
        pressWatcher?.stop()
        pressWatcher = null
        gestureGeneration++
        findPressableViewUnder(decorView, event.x, event.y)?.let { target ->
            PressWatcher(decorView, target, gestureGeneration).also {
                it.start()
                pressWatcher = it
            }
        }
    }

    fun reportLastGesture(name: String) {
        val downAt = downUptimeMillis
        if (downAt == 0L || SystemClock.uptimeMillis() - downAt > GESTURE_MAX_AGE_MS) return
        if (feedbackFrameUptimeMillis != 0L) {
            report(name)
        } else {
            // If no feedback frame arrives, the name stays here until the next touch-down or a
            // call to clear.
            pendingName = name
        }
    }

    private const val ATTRIBUTE_RESULT = "result"
    private const val RESULT_SUCCESS = "success"
}
