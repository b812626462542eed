/*
 * Measures frame timing for a RecyclerView during each scroll and reports it as one custom trace
 * per scroll. attach looks up the hosting Activity, builds a JankStats tracker that is off at
 * first, and connects a scroll listener that starts a ScrollFrameCollector when dragging or
 * settling begins and stops it when the list goes idle. While a trace runs, JankStats feeds each
 * frame into onFrame, which updates counters under a lock. On stop, the counters become metrics,
 * or the trace is marked canceled. Detaching the view cancels any open trace and removes both
 * listeners.
 */
package com.kakao.rocket.performance

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.View
import androidx.metrics.performance.FrameData
import androidx.metrics.performance.FrameDataApi24
import androidx.metrics.performance.FrameDataApi31
import androidx.metrics.performance.JankStats
import androidx.metrics.performance.PerformanceMetricsState
import androidx.recyclerview.widget.RecyclerView

/**
 * Scroll-scoped frame metrics for lists, reported as custom performance traces per scroll.
 */
object PerformanceScrollFrameTracer {
    fun attach(
        recyclerView: RecyclerView,
        traceName: String,
    ) {
        // Without an Activity there is no window to track, so attach does nothing.
        val activity = recyclerView.context.findActivity() ?: return
        val collector = ScrollFrameCollector(traceName)
        val jankStats = JankStats.createAndTrack(activity.window) { frameData ->
            collector.onFrame(frameData)
        }
        // Frames are only collected between start and stop, so tracking begins switched off.
        jankStats.isTrackingEnabled = false
        val metricsHolder = PerformanceMetricsState.getHolderForHierarchy(recyclerView)

        val scrollListener =
            object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(
                    recyclerView: RecyclerView,
                    newState: Int,
                ) {
                    when (newState) {
                        RecyclerView.SCROLL_STATE_DRAGGING,
                        RecyclerView.SCROLL_STATE_SETTLING,
                        -> {
                            // The "scrolling" state is added to the hierarchy's metrics state
                            // while a scroll is in progress; the state holder may be null, and
                            // then this step is skipped.
                            metricsHolder.state?.putState(traceName, "scrolling")
                            // DRAGGING followed by SETTLING calls start twice; the second call
                            // returns early because a trace is already running.
                            collector.start(jankStats, recyclerView.adapter?.itemCount ?: 0)
                        }
                        RecyclerView.SCROLL_STATE_IDLE -> {
                            metricsHolder.state?.removeState(traceName)
                            collector.stop(jankStats, recyclerView.adapter?.itemCount ?: 0)
                        }
                    }
                }
            }

        recyclerView.addOnScrollListener(scrollListener)
        recyclerView.addOnAttachStateChangeListener(
            object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(view: View) = Unit

                // Detaching ends the current measurement without metrics and unregisters both
                // listeners, so the JankStats instance stops receiving scroll events from this
                // view.
                override fun onViewDetachedFromWindow(view: View) {
                    metricsHolder.state?.removeState(traceName)
                    collector.cancel(jankStats)
                    recyclerView.removeOnScrollListener(scrollListener)
                    recyclerView.removeOnAttachStateChangeListener(this)
                }
            },
        )
    }

    /**
     * Holds the per-scroll counters for one trace name. Scroll callbacks and frame callbacks may
     * arrive on different threads, so every read and write of the counters and runningTrace
     * happens under lock.
     */
    private class ScrollFrameCollector(
        private val traceName: String,
    ) {
        private val lock = Any()
        private var runningTrace: PerformanceTrace.RunningTrace? = null
        private var totalFrames = 0
        private var slowFrames = 0
        private var jankFrames = 0
        private var maxFrameMs = 0L
        private var frameDurationBasis: String? = null
        private var itemCountAtStart = 0
        private val frameDurationsMs = mutableListOf<Long>()

        fun start(
            jankStats: JankStats,
            itemCount: Int,
        ) {
            val isStarted =
                synchronized(lock) {
                    // This return exits start itself, so tracking is left unchanged when a trace
                    // is already open.
                    if (runningTrace != null) return
                    totalFrames = 0
                    slowFrames = 0
                    jankFrames = 0
                    maxFrameMs = 0L
                    frameDurationBasis = null
                    frameDurationsMs.clear()
                    itemCountAtStart = itemCount
                    // The screen attribute is the trace name without its prefix; for example,
                    // "scroll_frame_home" becomes "home".
                    runningTrace = PerformanceTrace.start(traceName, mapOf(TRACE_ATTRIBUTE_SCREEN to traceName.removePrefix("scroll_frame_")))
                    runningTrace != null
                }
            // Tracking is turned on only if a trace was created; PerformanceTrace.start returns
            // null when tracing is disabled or fails.
            jankStats.isTrackingEnabled = isStarted
        }

        fun onFrame(frameData: FrameData) {
            synchronized(lock) {
                runningTrace ?: return
                totalFrames += 1
                val durationNanos = frameData.totalDurationNanos()
                // A frame longer than one 60 fps interval (about 16.67 ms) counts as slow,
                // separately from JankStats' own isJank flag.
                if (durationNanos > FRAME_60FPS_NANOS) {
                    slowFrames += 1
                }
                if (frameData.isJank) {
                    jankFrames += 1
                }
                // Rounded to the nearest millisecond.
                val durationMs = (durationNanos + 500_000L) / 1_000_000L
                frameDurationsMs += durationMs
                maxFrameMs = maxOf(maxFrameMs, durationMs)
                // The basis is taken from the first frame only, since every frame in a session
                // comes from the same FrameData subtype.
                if (frameDurationBasis == null) {
                    frameDurationBasis = frameData.durationBasis()
                }
            }
        }

        fun stop(
            jankStats: JankStats,
            itemCount: Int,
        ) {
            // Tracking is turned off first, even when no trace is running.
            jankStats.isTrackingEnabled = false
            val trace: PerformanceTrace.RunningTrace
            val attributes: Map<String, String>
            val metrics: Map<String, Long>

            synchronized(lock) {
                trace = runningTrace ?: return
                runningTrace = null
                // If the item count differs from the count at start, the list changed during the
                // scroll, and the trace is reported as canceled with no metrics.
                val sawDataSetChange = itemCount != itemCountAtStart
                // Fewer than 30 frames is treated as too little data to judge; a data-set change
                // takes priority as the cancel reason.
                if (sawDataSetChange || totalFrames < MIN_FRAMES_FOR_JUDGMENT) {
                    attributes =
                        mapOf(
                            TRACE_ATTRIBUTE_RESULT to TRACE_RESULT_CANCELED,
                            TRACE_ATTRIBUTE_CANCEL_REASON to if (sawDataSetChange) CANCEL_REASON_LIST_CHANGED else CANCEL_REASON_FEW_FRAMES,
                        )
                    metrics = emptyMap()
                } else {
                    attributes =
                        buildMap {
                            put(TRACE_ATTRIBUTE_RESULT, TRACE_RESULT_SUCCESS)
                            frameDurationBasis?.let { put(TRACE_ATTRIBUTE_FRAME_DURATION_BASIS, it) }
                        }
                    metrics =
                        mapOf(
                            METRIC_TOTAL_FRAMES to totalFrames.toLong(),
                            METRIC_SLOW_FRAMES to slowFrames.toLong(),
                            METRIC_JANK_FRAMES to jankFrames.toLong(),
                            METRIC_SMOOTH_FRAME_RATE_X100 to smoothFrameRateX100(),
                            METRIC_P95_FRAME_MS to frameDurationsMs.percentile(95),
                            METRIC_MAX_FRAME_MS to maxFrameMs,
                        )
                }
            }
            // Stopping the Firebase trace happens outside the lock, so onFrame is not blocked
            // while the SDK works.
            trace.stop(attributes = attributes, metrics = metrics)
        }

        fun cancel(jankStats: JankStats) {
            jankStats.isTrackingEnabled = false
            val trace = synchronized(lock) {
                val current = runningTrace ?: return
                runningTrace = null
                current
            }
            // Canceled traces carry only the result attribute and no metrics.
            trace.stop(mapOf(TRACE_ATTRIBUTE_RESULT to TRACE_RESULT_CANCELED))
        }

        /**
         * Share of non-slow frames in hundredths of a percent; for example, 60 frames with 3 slow
         * gives 57 * 10_000 / 60 = 9500, which means 95.00%.
         */
        private fun smoothFrameRateX100(): Long =
            if (totalFrames <= 0) {
                0L
            } else {
                ((totalFrames - slowFrames).toLong() * 10_000L) / totalFrames.toLong()
            }
    }

    /**
     * Follows the ContextWrapper chain through baseContext until an Activity appears; the result
     * is null if the chain ends first.
     */
    private fun Context.findActivity(): Activity? {
        var candidate: Context? = this
        while (candidate != null && candidate !is Activity) {
            candidate = (candidate as? ContextWrapper)?.baseContext
        }
        return candidate as? Activity
    }

    private fun List<Long>.percentile(percentile: Int): Long {
        if (isEmpty()) return 0L
        val sorted = sorted()
        // Nearest-rank index; for example, 40 values at p95 gives (3800 + 99) / 100 = 38, so index
        // 37. A single value gives index 0.
        val index = ((size * percentile + 99) / 100).coerceIn(1, size) - 1
        return sorted[index]
    }

    /**
     * FrameDataApi31 subclasses FrameDataApi24, so it must be checked first to pick the total
     * duration over the CPU-only one.
     */
    private fun FrameData.totalDurationNanos(): Long =
        when (this) {
            is FrameDataApi31 -> frameDurationTotalNanos
            is FrameDataApi24 -> frameDurationCpuNanos
            else -> frameDurationUiNanos
        }

    private fun FrameData.durationBasis(): String =
        when (this) {
            is FrameDataApi31 -> DURATION_BASIS_TOTAL
            is FrameDataApi24 -> DURATION_BASIS_CPU
            else -> DURATION_BASIS_UI
        }

    /**
     * Public trace names for use as traceName in attach; each one carries the prefix that is
     * removed for the screen attribute.
     */
    const val HOME = "scroll_frame_home"
    const val POST_LIST = "scroll_frame_post_list"
    const val CHAT_LIST = "scroll_frame_chat_list"

    /**
     * Sessions with fewer frames than this are reported as canceled with reason "few_frames".
     */
    private const val MIN_FRAMES_FOR_JUDGMENT = 30
    private const val FRAME_60FPS_NANOS = 16_666_667L

    private const val DURATION_BASIS_UI = "ui"
    private const val DURATION_BASIS_TOTAL = "total"
    private const val DURATION_BASIS_CPU = "cpu"
    private const val TRACE_ATTRIBUTE_FRAME_DURATION_BASIS = "frame_duration_basis"

    private const val TRACE_ATTRIBUTE_SCREEN = "screen"
    private const val TRACE_ATTRIBUTE_RESULT = "result"
    private const val TRACE_ATTRIBUTE_CANCEL_REASON = "cancel_reason"

    private const val TRACE_RESULT_SUCCESS = "success"
    private const val TRACE_RESULT_CANCELED = "canceled"

    private const val CANCEL_REASON_FEW_FRAMES = "few_frames"
    private const val CANCEL_REASON_LIST_CHANGED = "list_changed"

    private const val METRIC_TOTAL_FRAMES = "total_frames"
    private const val METRIC_SLOW_FRAMES = "slow_frames"
    private const val METRIC_JANK_FRAMES = "jank_frames"
    private const val METRIC_SMOOTH_FRAME_RATE_X100 = "smooth_frame_rate_x100"
    private const val METRIC_P95_FRAME_MS = "p95_frame_ms"
    private const val METRIC_MAX_FRAME_MS = "max_frame_ms"
}
