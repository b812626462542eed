/*
 * Declares the player contract that callers program against: settable playback properties,
 * read-only progress values, lifecycle and seek calls, surface and listener registration, track
 * selection, and text reports for debugging. Events reach callers through Listener, whose methods
 * default to doing nothing, and through DebugListener. The nested Builder collects configuration
 * with chainable setters and then constructs an ExoPlayerImpl from it, handing over its own
 * PlayList and PlaybackParams objects rather than copies.
 */
package com.kakao.kampplayer.player

import android.content.Context
import android.view.SurfaceView
import android.view.TextureView

import androidx.annotation.Keep

import com.kakao.kampplayer.loader.abr.AbrConfig
import com.kakao.kampplayer.player.cache.CacheEventListener
import com.kakao.kampplayer.player.domain.EventTime
import com.kakao.kampplayer.player.domain.VideoSize
import com.kakao.kampplayer.player.enums.SeekingMethod
import com.kakao.kampplayer.player.enums.SupportOption
import com.kakao.kampplayer.player.enums.VideoProfile
import com.kakao.kampplayer.player.enums.VideoRatioMode
import com.kakao.kampplayer.player.error.PlayerException
import com.kakao.kampplayer.player.event.DebugEvent
import com.kakao.kampplayer.player.event.PlayerEvent
import com.kakao.kampplayer.player.source.preload.PreloadManager
import com.kakao.kampplayer.track.MediaTrack

interface KampPlayer {

    val context: Context

    var handleAudioFocus: Boolean
    val currentPositionMs: Long
    var maxVideoSize: VideoSize?
    var muted: Boolean
    var playSpeed: Float
    var playbackRepeatMode: Int
    var seekBackIncrementUnit: Long
    var seekForwardIncrementUnit: Long
    var seekingMethod: SeekingMethod
    var mediaVolume: Float
    var videoRatioMode: VideoRatioMode
    var playList: PlayList
    var params: PlaybackParams
    var audioOnly: Boolean
    var abrConfig: AbrConfig
    val bufferedDurationMs: Long
    val bufferedPercent: Int
    val bufferedPositionMs: Long
    val durationMs: Long
    val nowLoading: Boolean
    var subtitleLanguage: String
    /**
     * Loads items ahead of playback; an item it has preloaded plays from that load.
     */
    val preloadManager: PreloadManager

    fun prepare()
    fun play()
    fun pause()
    fun stop()
    fun release()
    fun playing(): Boolean
    fun state(): Int
    fun videoSize(): VideoSize
    fun seekTo(positionMs: Long)
    fun seekBack()
    fun seekForward()
    fun seekToNext()
    fun seekToPrevious()
    fun seekToDefaultPosition()
    fun hasPreviousItem(): Boolean
    fun hasNextItem(): Boolean

    fun setSurfaceView(view: SurfaceView?)
    fun clearSurfaceView()
    fun setTextureView(view: TextureView?)
    fun clearTextureView()

    fun addListener(listener: Listener)
    fun removeListener(listener: Listener)
    fun clearListeners()
    fun addDebugListener(listener: DebugListener)
    fun removeDebugListener(listener: DebugListener)
    fun clearDebugListeners()

    fun selectVideo(videoSize: VideoSize)
    fun selectVideo(videoProfile: VideoProfile)
    fun selectAudio(sampleRate: Int)
    fun selectTrack(trackType: Int, mediaTrack: MediaTrack?)
    fun getSelectedTrack(trackType: Int): MediaTrack?
    fun getAvailableTracks(trackType: Int): List<MediaTrack>
    fun isSupported(option: SupportOption): Boolean

    @Keep
    fun getPlayerInfoString(isHtml: Boolean = true): String
    @Keep
    fun getAudioInfoString(isHtml: Boolean = true): String
    @Keep
    fun getVideoInfoString(isHtml: Boolean = true): String
    @Keep
    fun getCacheInfoString(isHtml: Boolean = true): String
    /**
     * The result is nullable, so callers must handle the case where the player returns no
     * CacheStats.
     */
    @Keep
    fun getCacheStats(): CacheEventListener.CacheStats?

    /**
     * [KampPlayer] listener
     *
     */
    interface Listener {
        /**
         * 재생 중 발생한 Exception
         */
        fun onPlayerError(exception: PlayerException) = Unit

        /**
         * 플레이어 이벤트
         */
        fun onPlayerEvent(event: PlayerEvent) = Unit
    }

    /**
     * Unlike Listener, onDebugEvent has no default body, so every implementer must define it; each
     * event arrives together with its EventTime.
     */
    interface DebugListener {

        /**
         * Debug 이벤트
         */
        fun onDebugEvent(event: DebugEvent, eventTime: EventTime)

    }

    /**
     * [KampPlayer] builder
     */
    class Builder(private val context: Context) {

        /**
         * This same instance is passed into the player at build time, so items added through
         * item() before building become the player's list, and players built from one builder
         * share it.
         */
        private var playList = PlayList()
        private var playbackParams = PlaybackParams()
        /**
         * Defaults when a setter is never called: audio focus handled, a 500 ms release timeout,
         * and the ABR, ABR log and cache flags all off.
         */
        private var handleAudioFocus: Boolean = true
        private var releaseTimeoutMs = 500L
        private var useKampAbr = false
        private var enableAbrEsLog = false
        private var enableCache = false

        /**
         * Replaces the whole list, so items added earlier with item() are dropped if this is
         * called afterwards.
         */
        fun playList(playList: PlayList) = apply { this.playList = playList }

        fun params(params: PlaybackParams) = apply { this.playbackParams = params }

        fun handleAudioFocus(enable: Boolean) = apply { this.handleAudioFocus = enable }

        fun useKampAbr(use: Boolean) = apply { this.useKampAbr = use }

        fun enableAbrEsLog(enable: Boolean) = apply { this.enableAbrEsLog = enable }

        fun releaseTimeoutMs(value: Long) = apply { this.releaseTimeoutMs = value }

        fun enableCache(enable: Boolean) = apply { this.enableCache = enable }

        /**
         * Appends to whichever list the builder holds now and returns Unit, so it cannot be
         * chained; on an empty list the PlayList makes this item current.
         */
        fun item(item: PlaybackItem) {
            this.playList.add(item)
        }

        fun buildPlayer(isExoPlayer: Boolean = true): KampPlayer =
            if (isExoPlayer) buildExoPlayer() else buildCorePlayer()

        /**
         * Reads the builder's fields at call time, so calling it again after more setter calls
         * yields a player with the newer settings but the same PlayList and PlaybackParams
         * objects.
         */
        fun buildExoPlayer(): KampPlayer {
            return ExoPlayerImpl(
                context, playList, playbackParams,
                handleAudioFocus, useKampAbr, enableAbrEsLog,
                releaseTimeoutMs, enableCache
            )
        }

        fun buildCorePlayer(): KampPlayer {
            return ExoPlayerImpl(
                context, playList, playbackParams,
                handleAudioFocus, useKampAbr, enableAbrEsLog,
                releaseTimeoutMs, enableCache
            )
        }

    }
}
