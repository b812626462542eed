/*
 * Defines the quality-control contract a player drives: attach and detach over the player's
 * lifetime, take view-size and audio-only hints, and expose the current video tracks with change
 * callbacks.
 */
package com.kakao.tv.player.player.track

import com.kakao.tv.player.model.enums.VideoProfile

import androidx.media3.exoplayer.ExoPlayer

abstract class TrackControl {
    interface Listener {
        fun onChangedVideoProfile(videoProfile: VideoProfile)
        fun onChangedVideoTrackList(videoTrackList: List<VideoTrack>)
    }

    abstract val videoTrackList: List<VideoTrack>

    abstract fun onCreateMediaSourceResult(exoPlayer: ExoPlayer)
    abstract fun onDestroyExoPlayer(exoPlayer: ExoPlayer)
    abstract fun setPlayerViewSize(width: Int, height: Int)
    abstract fun setAudioOnly(audioOnly: Boolean)
}
