/*
 * Extends the media source callbacks with a hand-off of the track format list and re-buffering
 * start and end signals.
 */
package com.kakao.kampplayer.player.abr.exo

import androidx.media3.common.Format
import androidx.media3.exoplayer.source.MediaSourceEventListener

internal interface ExoAbrMediaSourceEventListener : MediaSourceEventListener {
    fun onFormats(formats: List<Format>)

    fun onReBufferingStarted()

    fun onReBufferingEnded()
}
