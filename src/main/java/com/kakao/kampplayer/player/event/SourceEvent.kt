/*
 * Defines the load lifecycle events for a media source, each a data class that carries a
 * LoadDataSpec describing the request. All of them share category code 3 and a fixed eventName.
 * The private constructor limits subclasses to the ones nested here.
 */
package com.kakao.kampplayer.player.event

import android.net.Uri

abstract class SourceEvent private constructor(override val eventName: String) : PlayerEvent {
    // Event category code for source events
    override val type: Int = 3

    override fun toString(): String = eventName

    /**
     * This is the payload shared by every load event, not an event itself. When omitted, trackType
     * defaults to -1 and the timing fields to 0.
     */
    data class LoadDataSpec(
        val uri: Uri,
        val responseHeaders: Map<String, List<String>>,
        val trackType: Int = -1,
        val elapsedRealtimeMs: Long = 0L,
        val loadDurationMs: Long = 0L,
        val mediaDurationMs: Long = 0L
    )
    data class SourceLoadStarted(val dataSpec: LoadDataSpec) : SourceEvent("SOURCE_LOAD_STARTED") {
        override fun toString(): String = "SourceLoadStarted(dataSpec=$dataSpec)"
    }

    /**
     * bytesLoaded stays -1 unless the caller supplies a count.
     */
    data class SourceLoadCompleted(val dataSpec: LoadDataSpec, val bytesLoaded: Long = -1L) : SourceEvent("SOURCE_LOAD_COMPLETED") {
        override fun toString(): String = "SourceLoadCompleted(dataSpec=$dataSpec, bytesLoaded=$bytesLoaded)"
    }

    data class SourceLoadCanceled(val dataSpec: LoadDataSpec) : SourceEvent("SOURCE_LOAD_CANCELED") {
        override fun toString(): String = "SourceLoadCanceled(dataSpec=$dataSpec)"
    }

    /**
     * Carries the exception and the didCancel flag alongside the spec, and its explicit toString
     * prints all three.
     */
    data class SourceLoadFailed(val dataSpec: LoadDataSpec, val loadError: Exception, val didCancel: Boolean) : SourceEvent("SOURCE_LOAD_FAILED") {
        override fun toString(): String = "SourceLoadFailed(dataSpec=$dataSpec, loadError=$loadError, didCancel=$didCancel)"
    }
}
