/*
 * Keeps one preload source per playback item. add creates the source through preloadSourceFactory,
 * which must be assigned before the first add, then starts preloading from the item's configured
 * position. remove and clear release each source before dropping it. All items share one
 * preloadControl, and each new add overwrites its target duration with that item's setting or the
 * five-second default.
 */
package com.kakao.kampplayer.player.source.preload

import androidx.media3.common.C
import com.kakao.kampplayer.player.PlaybackItem
import com.kakao.kampplayer.player.source.preload.PreloadManager.PreloadControl

internal class ExoPreloadManager : PreloadManager {

    companion object {
        const val DEFAULT_PRELOAD_TARGET_DURATION_US = 5_000_000L
        const val DEFAULT_PRELOAD_START_POSITION_US = 0L
    }

    override lateinit var preloadSourceFactory: PreloadSource.Factory
    private val itemSourceMap: MutableMap<PlaybackItem, ExoPreloadSource> = mutableMapOf()

    override var preloadControl: PreloadControl = PreloadControlImpl(DEFAULT_PRELOAD_TARGET_DURATION_US)

    override fun get(item: PlaybackItem): ExoPreloadSource? = itemSourceMap[item]

    override fun remove(item: PlaybackItem): ExoPreloadSource? {
        itemSourceMap[item]?.mediaSource?.let { mediaSource ->
            mediaSource.releasePreloadMediaSource()
        }
        return itemSourceMap.remove(item)
    }

    override fun add(item: PlaybackItem) {
        // A repeated add for an item already in the map is ignored, so preloading does not restart
        // and the target is not reset.
        if (!itemSourceMap.containsKey(item)) {
            itemSourceMap[item] = preloadSourceFactory.createSource(item) as ExoPreloadSource
            // Milliseconds become microseconds, so 1_500 ms gives 1_500_000 µs; C.TIME_UNSET or
            // any lower value starts the preload at zero.
            val preloadStartPositionUs = if (item.preloadConfig.startPositionMs > C.TIME_UNSET) {
                (item.preloadConfig.startPositionMs * 1_000L)
            } else {
                DEFAULT_PRELOAD_START_POSITION_US
            }
            preloadControl.targetDurationUs = if (item.preloadConfig.targetDurationMs > C.TIME_UNSET) {
                (item.preloadConfig.targetDurationMs * 1_000L)
            } else {
                DEFAULT_PRELOAD_TARGET_DURATION_US
            }
            itemSourceMap[item]?.mediaSource?.preload(preloadStartPositionUs)
        }
    }

    override fun clear() {
        itemSourceMap.values.forEach {
            it.mediaSource.releasePreloadMediaSource()
        }
        itemSourceMap.clear()
    }

    private class PreloadControlImpl(
        override var targetDurationUs: Long
    ) : PreloadControl {

        /**
         * Loading continues only while buffered time is below the target; with the default
         * 5_000_000 µs, 4_999_999 gives true and 5_000_000 gives false.
         */
        override fun onContinueLoadingRequested(bufferedDurationUs: Long) =
            bufferedDurationUs < targetDurationUs

        override fun onPreloadError() = true

        override fun onSourcePrepared() = true
    }
}
