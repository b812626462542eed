/*
 * Starts and stops Firebase Performance custom traces. It does this only when
 * isCustomTracingEnabled is set, and it sanitizes trace names and truncates attribute values
 * before use. start returns a RunningTrace, or null when tracing is off, the name sanitizes to
 * empty, or the SDK throws. RunningTrace.stop writes the final attributes and metrics, then stops
 * the trace once.
 */
package com.kakao.rocket.performance

import com.google.firebase.perf.FirebasePerformance
import com.google.firebase.perf.metrics.Trace
import com.kakao.rocket.log.Logger
import java.util.Locale

/**
 * Thin app-level wrapper around Firebase Performance custom traces.
 *
 * Failures of the Firebase SDK are logged and never propagated to callers.
 */
object PerformanceTrace {
    /**
     * Volatile, so a change made on one thread is seen by start calls on other threads.
     */
    @Volatile
    var isCustomTracingEnabled: Boolean = false

    class RunningTrace(
        private val trace: Trace,
    ) {
        private var isStopped = false

        fun stop(
            attributes: Map<String, String> = emptyMap(),
            metrics: Map<String, Long> = emptyMap(),
        ) {
            // Repeated stop calls are no-ops, so only the first caller's attributes and metrics
            // are recorded.
            if (isStopped) return
            isStopped = true
            runCatching {
                attributes.forEach { (key, value) ->
                    trace.putAttribute(key, value.take(MAX_ATTRIBUTE_VALUE_LENGTH))
                }
                metrics.forEach { (key, value) ->
                    trace.putMetric(key, value)
                }
                trace.stop()
            }.onFailure { error ->
                Logger.w(error)
            }
        }
    }

    fun start(
        name: String,
        attributes: Map<String, String> = emptyMap(),
    ): RunningTrace? {
        if (!isCustomTracingEnabled) return null

        // For example, "Scroll Frame-Home" becomes "scroll_frame_home", and "__Ab!" becomes "ab".
        val safeName = name.sanitize().take(MAX_TRACE_NAME_LENGTH)
        if (safeName.isEmpty()) return null

        return runCatching {
            val trace = FirebasePerformance.getInstance().newTrace(safeName)
            // Attributes passed to start are applied after the trace has started.
            trace.start()
            attributes.forEach { (key, value) ->
                trace.putAttribute(key, value.take(MAX_ATTRIBUTE_VALUE_LENGTH))
            }
            RunningTrace(trace)
        }.getOrElse { error ->
            Logger.w(error)
            null
        }
    }

    private fun String.sanitize(): String =
        lowercase(Locale.ROOT)
            .replace(TRACE_NAME_ALLOWED_CHARS_REGEX, "_")
            .trim('_')

    private const val MAX_TRACE_NAME_LENGTH = 100
    private const val MAX_ATTRIBUTE_VALUE_LENGTH = 100
    private val TRACE_NAME_ALLOWED_CHARS_REGEX = Regex("[^a-z0-9_]")

}
