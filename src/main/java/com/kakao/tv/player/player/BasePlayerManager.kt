/*
 * Declares what a player manager offers: sizing, profile, audio-only and subtitle settings,
 * loading from a Uri or MediaItem, transport and sound control, teardown, and queries of size,
 * position and state. getCurrentPlayer and getPlayerLocation expose which underlying Player is
 * active, so callers can follow a switch between local and remote playback.
 */
package com.kakao.tv.player.player

import android.net.Uri

import androidx.media3.common.Player
import androidx.media3.common.MediaItem

import com.kakao.tv.player.listener.OnTimerTaskListener
import com.kakao.tv.player.model.enums.VideoProfile
import com.kakao.tv.player.player.track.VideoTrack
import com.kakao.tv.player.view.Settings

import androidx.media3.exoplayer.SeekParameters

/**
 * Contract shared by the local and cast player managers. It extends Player.Listener, so
 * ExoCastPlayerManager overrides its callbacks, such as onPlaybackStateChanged.
 */
interface BasePlayerManager : Player.Listener {
    var videoAspectRatio: Float
    var repeatMode: Int
    var speed: Float

    fun setPlayerSize(width: Int, height: Int)
    fun setTargetVideoProfile(settings: Settings, type: VideoProfile)
    fun setAudioOnly(audioOnly: Boolean)
    fun setSubtitleLanguage(language: String)
    fun setOnTimerTaskListener(listener: OnTimerTaskListener)

    fun seekParameters(params: SeekParameters)

    /**
     * Nullable. ExoCastPlayerManager returns exoPlayer or castPlayer according to its
     * PlayerLocation, and castPlayer is null when no CastContext exists.
     */
    fun getCurrentPlayer(): Player?
    fun getPlayerLocation(): PlayerLocation
    fun getVideoTrackList(): List<VideoTrack>

    fun initMediaPlayer(settings: Settings)


    fun prepare(uri: Uri)
    fun prepare(mediaItem: MediaItem, playWhenReady: Long)

    fun seekToDefaultPosition()
    fun start()
    fun pause(allowPipMode: Boolean = false)
    fun seekTo(msec: Long)
    fun soundOn()
    fun soundOff()
    fun onStop()
    fun release()
    fun retry()

    fun getVideoWidth(): Int
    fun getVideoHeight(): Int
    fun getBufferedPosition(): Long
    fun getCurrentPosition(): Long
    fun getDuration(): Long
    fun isReady(): Boolean
    fun isLoading(): Boolean
    fun isCompleted(): Boolean
    fun isPlaying(): Boolean
}
