/*
 * Wraps a media3 PreloadMediaSource so the manager can preload and release it.
 */
package com.kakao.kampplayer.player.source.preload

import androidx.media3.exoplayer.source.preload.PreloadMediaSource

internal data class ExoPreloadSource(val mediaSource: PreloadMediaSource) : PreloadSource
