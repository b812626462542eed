/*
 * Contract for a playback event tracker: it takes SDK parameters and a TrackingConfig, receives
 * start, progress, time, completion, click and unmute events, and is cleared.
 */
package com.kakao.tv.player.tracking

internal interface EventTracker {

    fun setSdkParams(params: Map<String, String>)
    fun setConfig(config: TrackingConfig?)
    fun onStart(isAutoPlay: Boolean)
    fun onProgress(currentPositionMs: Long)
    fun onMediaTimeUpdate(currentPositionMs: Long, durationMs: Long)
    fun onComplete()
    fun onClick(vararg params: Pair<String, String>)
    fun onUnmute()
    fun clear()
}
