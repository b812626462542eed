package com.kakao.kampplayer.player.network

import com.kakao.tv.tool.util.L
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.Response
import okhttp3.ResponseBody
import okio.Buffer
import okio.BufferedSource
import okio.ForwardingSource
import okio.Source
import okio.buffer

/**
 * OkHttp Interceptor for simulating slow network conditions.
 *
 * This interceptor throttles the response bandwidth
 * to test player behavior under various network conditions:
 * - WiFi (fast)
 * - 4G (moderate)
 * - 3G (slow)
 * - 2G/Edge (very slow)
 * - Custom (user-defined)
 */
object NetworkThrottleInterceptor : Interceptor {

    /** Bandwidth presets in bytes per second */
    enum class ThrottlePreset(
        val displayName: String,
        val bytesPerSecond: Long,
        val description: String,
    ) {
        NONE("OFF", 0L, "스로틀링 없음"),
        WIFI("WiFi", 10_000_000L, "WiFi (10 MB/s)"),
        G5("5G", 5_000_000L, "5G (5 MB/s)"),
        G4_LTE("4G/LTE", 1_000_000L, "4G LTE (1 MB/s)"),
        G4("4G", 500_000L, "4G (500 KB/s)"),
        G3("3G", 200_000L, "3G (200 KB/s)"),
        SLOW_3G("Slow 3G", 50_000L, "느린 3G (50 KB/s)"),
        G2_EDGE("2G/Edge", 20_000L, "2G Edge (20 KB/s)"),
        VERY_SLOW("Very Slow", 10_000L, "매우 느림 (10 KB/s)"),
        ALMOST_OFFLINE("Almost Offline", 5_000L, "거의 오프라인 (5 KB/s)"),
        ;

        companion object {
            /**
             * Any rate that matches no preset, including a custom one, maps to NONE.
             */
            fun fromBytesPerSecond(bytesPerSecond: Long): ThrottlePreset =
                entries.find { it.bytesPerSecond == bytesPerSecond } ?: NONE
        }
    }

    @Volatile
    var isThrottleEnabled: Boolean = false

    // Bandwidth limit in bytes per second (0 = unlimited)
    @Volatile
    var currentPreset: ThrottlePreset = ThrottlePreset.NONE
        private set

    @Volatile
    var customBytesPerSecond: Long = 0L
        private set

    @Volatile
    private var useCustomBandwidth: Boolean = false

    // Track statistics
    @Volatile
    var lastRequestUrl: String = ""
        private set

    @Volatile
    var interceptCount: Long = 0
        private set

    /**
     * Get current bandwidth limit in bytes per second.
     */
    fun getCurrentBytesPerSecond(): Long =
        if (useCustomBandwidth) {
            customBytesPerSecond
        } else {
            currentPreset.bytesPerSecond
        }

    /**
     * Set throttle preset.
     */
    fun setPreset(preset: ThrottlePreset) {
        L.d(
            "[Throttle] Setting preset: ${preset.displayName} (${preset.bytesPerSecond} B/s)",
        )
        currentPreset = preset
        // Clears custom mode so a preset takes effect even after setCustomBandwidth.
        useCustomBandwidth = false
    }

    /**
     * Set custom bandwidth in bytes per second.
     * @param bytesPerSecond Bandwidth limit in bytes/sec. Use 0 for unlimited.
     */
    fun setCustomBandwidth(bytesPerSecond: Long) {
        // Negative values are clamped to 0, which means unlimited.
        customBytesPerSecond = bytesPerSecond.coerceAtLeast(0L)
        useCustomBandwidth = true
    }

    /**
     * Disable throttling (set to unlimited/none).
     */
    fun disable() {
        setPreset(ThrottlePreset.NONE)
    }

    /**
     * Check if throttling is currently enabled.
     */
    fun isEnabled(): Boolean = getCurrentBytesPerSecond() > 0L

    /**
     * Get current bandwidth display string.
     */
    fun getCurrentBandwidthDisplay(): String {
        val bps = getCurrentBytesPerSecond()
        return when {
            bps <= 0L -> "Unlimited"
            // Integer division truncates, so 1_500_000 shows as "1 MB/s".
            bps >= 1_000_000L -> "${bps / 1_000_000} MB/s"
            bps >= 1_000L -> "${bps / 1_000} KB/s"
            else -> "$bps B/s"
        }
    }

    /**
     * Reset interceptor statistics.
     */
    fun resetStats() {
        interceptCount = 0L
        lastRequestUrl = ""
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val url = request.url.toString()
        // The rate is read once per request and copied into the body. Changing the setting affects
        // later requests, not bodies already streaming.
        val bytesPerSecond = getCurrentBytesPerSecond()

        interceptCount++
        lastRequestUrl = url

        // Always proceed, but throttle only if enabled
        val response =
            if (bytesPerSecond <= 0L) {
                // Throttling disabled, pass through
                chain.proceed(request)
            } else {
                // Throttling enabled
                val shortUrl = url.substringAfter("://").substringAfter("/").takeLast(80)
                val response = chain.proceed(request)
                L.d(
                    "[Throttle] [$interceptCount] Throttling: ...$shortUrl (limit: ${bytesPerSecond / 1000} KB/s)",
                )
                // A response with no body keeps a null body.
                val throttledBody =
                    response.body?.let { body ->
                        ThrottledResponseBody(body, bytesPerSecond)
                    }
                response.newBuilder()
                    .body(throttledBody)
                    .build()
            }

        return response
    }

    /**
     * Wraps ResponseBody to add bandwidth throttling.
     * Uses lazy initialization to avoid body consumption during intercept.
     */
    private class ThrottledResponseBody(
        private val originalBody: ResponseBody,
        private val bytesPerSecond: Long,
    ) : ResponseBody() {

        // Lazy initialization to avoid consuming body source early
        private val throttledSource: BufferedSource by lazy {
            // Built lazily so the throttled source, and its clock, exist only once the body is
            // actually read.
            ThrottledSource(originalBody.source(), bytesPerSecond).buffer()
        }

        override fun contentType(): MediaType? = originalBody.contentType()

        /**
         * Throttling changes only timing, so the length and type pass through unchanged.
         */
        override fun contentLength(): Long = originalBody.contentLength()

        override fun source(): BufferedSource = throttledSource
    }

    /**
     * Source that throttles read operations.
     */
    private class ThrottledSource(
        source: Source,
        private val bytesPerSecond: Long,
    ) : ForwardingSource(source) {
        private var totalBytesRead = 0L
        /**
         * The clock starts when this source is built, which is the first source() call. Time
         * before the body is first read does not count toward the allowance.
         */
        private var startTimeNanos = System.nanoTime()

        override fun read(
            sink: Buffer,
            byteCount: Long,
        ): Long {
            // The pause is based only on bytes already delivered, so one read can still go over
            // the rate by up to byteCount. The next read makes up for it.
            throttleIfNeeded()

            val bytesRead = super.read(sink, byteCount)
            if (bytesRead > 0) {
                totalBytesRead += bytesRead
            }
            return bytesRead
        }

        private fun throttleIfNeeded() {
            if (bytesPerSecond <= 0L) return

            val elapsedNanos = System.nanoTime() - startTimeNanos
            val elapsedSeconds = elapsedNanos / 1_000_000_000.0

            val expectedBytes = (bytesPerSecond * elapsedSeconds).toLong()
            val bytesAhead = totalBytesRead - expectedBytes

            // Worked example: at 200_000 B/s, 0.5 s after the source was created, 100_000 bytes
            // are allowed. If 150_000 have been read, 50_000 are ahead, so the thread sleeps
            // 50_000 * 1000 / 200_000 = 250 ms. The sleep is at least 1 ms.
            if (bytesAhead > 0) {
                // Calculate sleep time needed
                val sleepMs = (bytesAhead * 1000 / bytesPerSecond).coerceAtLeast(1L)
                try {
                    Thread.sleep(sleepMs)
                } catch (_: InterruptedException) {
                    // Restores the interrupt flag so the caller can still see the cancellation.
                    // The read then goes ahead without the rest of the pause.
                    Thread.currentThread().interrupt()
                }
            }
        }
    }
}
