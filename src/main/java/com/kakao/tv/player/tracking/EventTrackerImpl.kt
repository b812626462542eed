/*
 * Builds tracking and click beacon URLs from a TrackingConfig and sends them in the background.
 * Player callbacks pick a configured event and build a URL through buildTrackingUrl or
 * buildClickUrl, which both lead to buildUrl. buildUrl rejects hosts outside the suffix list and
 * joins the template query, dteType, SDK params and the call's own params. sendLog then hands the
 * URL to the repository on the IO dispatcher. sentEvents and sentProgressOffsets make each beacon
 * fire once until clear(), while lastPositionMs and minTriggerableOffsetSeconds track seeks. Until
 * setConfig supplies a config, every callback returns without sending.
 */
package com.kakao.tv.player.tracking

import com.kakao.tv.tool.util.L
import java.net.URI
import java.net.URLEncoder
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Each request is launched in coroutineScope, so a request whose scope is cancelled before it runs
 * is dropped.
 */
class EventTrackerImpl(
    private val coroutineScope: CoroutineScope,
    internal val repository: TrackingRepository = TrackingRepositoryImpl(),
) : EventTracker {
    companion object {
        private const val PARAM_AST = "ast"
        private const val PARAM_DTE_TYPE = "dteType"
        private const val PARAM_AT = "at"
        private const val AST_AUTO = "VIDEO_AUTO_START"
        private const val AST_MANUAL = "VIDEO_MANUAL_START"
        private const val EVENT_TYPE_START = "start"
        private const val EVENT_TYPE_FIRST_QUARTILE = "firstQuartile"
        private const val EVENT_TYPE_MIDPOINT = "midpoint"
        private const val EVENT_TYPE_THIRD_QUARTILE = "thirdQuartile"
        private const val EVENT_TYPE_COMPLETE = "complete"
        private const val EVENT_TYPE_PROGRESS = "progress"
        private const val EVENT_TYPE_CLICK = "click"
        private const val EVENT_TYPE_UNMUTE = "unmute"

        // Seek detection threshold in milliseconds
        private const val SEEK_THRESHOLD_MS = 3_000L

        // {key} 패턴 매칭
        private val PLACEHOLDER_PATTERN = Regex("""\{[^}]+\}""")

        /**
         * Trusted host suffixes for tracking endpoints.
         * (Suffix-based matching only; no IP literal or localhost/loopback/link-local/private network host allow-list is included.)
         */
        private val TRUSTED_DOMAIN_SUFFIXES = listOf(
            "kakao.com",
            "kakaocdn.net",
            "daumkakao.com",
            "daumkakao.io",
            "onkakao.net",
            "daum.net"
        )
    }

    @Volatile
    private var config: TrackingConfig? = null

    /**
     * This is the lowest progress offset, in seconds, that may still fire. It is raised on the
     * first tick and after a jump, so offsets that were skipped over never fire.
     */
    @Volatile
    private var minTriggerableOffsetSeconds: Int = 0
    /**
     * This set holds the event types already sent. The add call returns false on a duplicate,
     * which is what keeps each event to one send per playback.
     */
    private val sentEvents = ConcurrentHashMap.newKeySet<String>()
    private val sentProgressOffsets = ConcurrentHashMap.newKeySet<Int>()

    @Volatile
    private var customSdkParams: Map<String, String> = emptyMap()

    /**
     * A value of -1 means no position has been seen since construction or clear(), and onProgress
     * treats the next tick as the first.
     */
    @Volatile
    private var lastPositionMs: Long = -1L

    private fun buildClickUrl(vararg params: Pair<String, String?>): String? {
        val endpoint = config?.click?.endpoint ?: return null
        val queryTemplate = config?.click?.query
        // Parameters without a value are dropped
        val nonNullParams = params.mapNotNull { (key, value) -> value?.let { key to it } }
        return buildUrl(endpoint, queryTemplate, *nonNullParams.toTypedArray())
    }

    private fun buildTrackingUrl(at: String, vararg params: Pair<String, String>): String? {
        val endpoint = config?.tracking?.endpoint ?: return null
        val queryTemplate = config?.tracking?.query
        return buildUrl(endpoint, queryTemplate, PARAM_AT to at, *params)
    }

    private fun buildUrl(
        endpoint: String,
        queryTemplate: String?,
        vararg params: Pair<String, String>
    ): String? {
        val url = ensureScheme(endpoint)
        // The host must equal a suffix or end with "." plus a suffix. So "ads.kakao.com" passes
        // and "notkakao.com" fails, and a URI that fails to parse or has no host is blocked.
        if (!url.isTrustedDomain()) {
            L.w("[EventTracker] Blocked untrusted endpoint: $endpoint")
            return null
        }
        val templateQuery = queryTemplate.resolveQueryTemplate()
        val queryParams = buildList {
            // The order is template query, then dteType, then SDK params, then call params. Only
            // the added keys and values are URL-encoded, e.g. template "a=1", SDK {k="v w"} and
            // at=x give "a=1&dteType=ANDROID&k=v+w&at=x".
            add("$PARAM_DTE_TYPE=ANDROID")
            customSdkParams.forEach { (key, value) -> add("${key.encode()}=${value.encode()}") }
            params.forEach { (key, value) -> add("${key.encode()}=${value.encode()}") }
        }
        val query = if (templateQuery.isNotEmpty()) {
            "$templateQuery&${queryParams.joinToString("&")}"
        } else {
            queryParams.joinToString("&")
        }
        return "$url?$query"
    }

    private fun String.encode(): String =
        URLEncoder.encode(this, Charsets.UTF_8.name())

    private fun ensureScheme(url: String): String {
        return if (url.startsWith("http://") || url.startsWith("https://")) {
            url
        } else {
            "https://$url"
        }
    }

    private fun findEvent(type: String): TrackingEvent? {
        val events = config?.tracking?.events ?: return null
        return events.find { it.type == type }
    }

    private fun String.isTrustedDomain(): Boolean {
        val host = runCatching { URI(this).host?.lowercase() }.getOrNull() ?: return false
        return TRUSTED_DOMAIN_SUFFIXES.any { host == it || host.endsWith(".$it") }
    }

    /**
     * Each {key} is replaced with its config.params value, and leftovers are logged and removed.
     * For example, "id={id}&s={sid}" with params {id=7} becomes "id=7&s=".
     */
    private fun String?.resolveQueryTemplate(): String {
        if (this.isNullOrEmpty()) return ""
        var query: String = this
        // config.params 사용하여 치환
        config?.params?.forEach { (key, value) ->
            query = query.replace("{$key}", value)
        }

        PLACEHOLDER_PATTERN.findAll(query).forEach { match ->
            L.w("[EventTracker] Unresolved placeholder: ${match.value}")
        }

        // 남은 {key} 패턴 제거
        query = PLACEHOLDER_PATTERN.replace(query, "")

        return query
    }

    private fun sendLog(url: String, eventType: String = "") {
        coroutineScope.launch {
            withContext(Dispatchers.IO) {
                repository.sendLog(url, eventType)
            }
        }
    }

    private fun sendTrackingEvent(type: String) {
        val event = config?.let { findEvent(type) } ?: return
        val at = event.at
        // A missing or empty at returns before marking, but the type is marked sent before the URL
        // is built. A blocked URL therefore is not retried until clear().
        if (at.isNullOrEmpty() || !sentEvents.add(type)) return
        val url = buildTrackingUrl(at) ?: return
        L.d("[EventTracker] url=$url")
        sendLog(url, type)
    }

    /**
     * Only per-playback state is reset here; the config and SDK params are kept.
     */
    override fun clear() {
        sentEvents.clear()
        sentProgressOffsets.clear()
        lastPositionMs = -1L
        minTriggerableOffsetSeconds = 0
    }

    override fun onClick(vararg params: Pair<String, String>) {
        val url = buildClickUrl(*params) ?: return
        L.d("[PVT] url=$url")
        sendLog(url, EVENT_TYPE_CLICK)
    }

    override fun onComplete() {
        sendTrackingEvent(EVENT_TYPE_COMPLETE)
    }

    override fun onMediaTimeUpdate(currentPositionMs: Long, durationMs: Long) {
        // A zero or negative duration is ignored, which also avoids dividing by zero.
        if (durationMs <= 0) return

        // For example, 30000 of 120000 ms gives 25, which sends firstQuartile. A single tick past
        // 75% sends all three quartiles in order, and sendTrackingEvent dedupes again.
        val percentage = ((currentPositionMs.toFloat() / durationMs) * 100).toInt()
        if (percentage >= 25 && EVENT_TYPE_FIRST_QUARTILE !in sentEvents) {
            sendTrackingEvent(EVENT_TYPE_FIRST_QUARTILE)
        }
        if (percentage >= 50 && EVENT_TYPE_MIDPOINT !in sentEvents) {
            sendTrackingEvent(EVENT_TYPE_MIDPOINT)
        }
        if (percentage >= 75 && EVENT_TYPE_THIRD_QUARTILE !in sentEvents) {
            sendTrackingEvent(EVENT_TYPE_THIRD_QUARTILE)
        }
    }

    override fun onProgress(currentPositionMs: Long) {
        // Progress needs a configured progress event that has both offsets and at.
        val progressEvent = findEvent(EVENT_TYPE_PROGRESS) ?: return
        val offsets = progressEvent.offsets ?: return
        val at = progressEvent.at ?: return

        val lastTimeMs = lastPositionMs
        lastPositionMs = currentPositionMs

        // On the first tick, offsets before the current second are excluded. Starting at 42500 ms
        // sets the minimum to 42, so offset 30 never fires but 42 does.
        if (lastTimeMs < 0L) {
            minTriggerableOffsetSeconds = (currentPositionMs / 1000).toInt()
            triggerReachedOffsets(currentPositionMs, offsets, at)
            return
        }
        val delta = currentPositionMs - lastTimeMs
        // Seek detected — skip intermediate offsets
        when {
            // A move of more than 3000 ms either way counts as a seek. For example, going from 10
            // s to 60 s sets the minimum to 60 and sends nothing on that tick, so offsets 15 to 59
            // are skipped. The next normal tick resumes triggering.
            delta > SEEK_THRESHOLD_MS -> {
                minTriggerableOffsetSeconds = (currentPositionMs / 1000).toInt()
                return
            }

            delta < -SEEK_THRESHOLD_MS -> {
                minTriggerableOffsetSeconds = (currentPositionMs / 1000).toInt()
                return
            }

            else -> triggerReachedOffsets(currentPositionMs, offsets, at)
        }
    }

    /**
     * An offset fires when it lies between minTriggerableOffsetSeconds and the current second and
     * has not already been sent. "{offset}" in the at template becomes the offset number. The
     * offset is marked before its URL is built, so a blocked URL is not retried.
     */
    private fun triggerReachedOffsets(currentPositionMs: Long, offsets: List<Int>, atTemplate: String) {
        val currentOffsetSeconds = (currentPositionMs / 1000).toInt()
        for (offset in offsets) {
            if (offset in minTriggerableOffsetSeconds..currentOffsetSeconds
                && sentProgressOffsets.add(offset)
            ) {
                val at = atTemplate.replace("{offset}", offset.toString())
                val url = buildTrackingUrl(at)
                if (url != null) {
                    L.d("[EventTracker] url=$url")
                    sendLog(url, EVENT_TYPE_PROGRESS)
                }
            }
        }
    }

    /**
     * Only a null at stops the send here. The start beacon also carries ast, set to auto or manual
     * start.
     */
    override fun onStart(isAutoPlay: Boolean) {
        val event = config?.let { findEvent(EVENT_TYPE_START) } ?: return
        val at = event.at ?: return
        if (!sentEvents.add(EVENT_TYPE_START)) return
        val ast = if (isAutoPlay) AST_AUTO else AST_MANUAL
        val url = buildTrackingUrl(at, PARAM_AST to ast) ?: return
        L.d("[EventTracker] url=$url")
        sendLog(url, EVENT_TYPE_START)
    }

    override fun onUnmute() {
        sendTrackingEvent(EVENT_TYPE_UNMUTE)
    }

    /**
     * Replacing the config leaves the sent state untouched, so events already sent stay
     * suppressed.
     */
    override fun setConfig(config: TrackingConfig?) {
        this.config = config
        L.d(
            "[EventTracker] setConfig: tracking=${config?.tracking?.events?.size}," +
                " click=${config?.click?.endpoint}"
        )
    }

    /**
     * The map is copied, so later changes to the caller's map do not alter built URLs.
     */
    override fun setSdkParams(params: Map<String, String>) {
        this.customSdkParams = params.toMap()
        L.d("[EventTracker] setSdkParams: $params")
    }
}
