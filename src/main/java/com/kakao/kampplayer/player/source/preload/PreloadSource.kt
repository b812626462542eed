/*
 * Sealed marker for preloadable sources, created per playback item by Factory.
 */
package com.kakao.kampplayer.player.source.preload

import com.kakao.kampplayer.player.PlaybackItem

sealed interface PreloadSource {
    fun interface Factory {
        fun createSource(item: PlaybackItem): PreloadSource
    }
}
