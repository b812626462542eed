/*
 * Contract for tracking preload sources by playback item, with a swappable factory and
 * PreloadControl. PreloadControl holds a target duration and Boolean preload callbacks;
 * onLoadedToTheEndOfSource does nothing unless overridden.
 */
package com.kakao.kampplayer.player.source.preload

import com.kakao.kampplayer.player.PlaybackItem

interface PreloadManager {
    var preloadControl: PreloadControl
    var preloadSourceFactory: PreloadSource.Factory
    operator fun get(item: PlaybackItem): PreloadSource?
    fun remove(item: PlaybackItem): PreloadSource?
    fun add(item: PlaybackItem)
    fun clear()

    interface PreloadControl {
        var targetDurationUs: Long
        fun onContinueLoadingRequested(bufferedDurationUs: Long): Boolean
        fun onPreloadError(): Boolean
        fun onSourcePrepared(): Boolean
        fun onLoadedToTheEndOfSource() = Unit
    }
}
