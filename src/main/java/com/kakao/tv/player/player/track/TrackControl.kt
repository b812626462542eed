package com.kakao.tv.player.player.track

import com.kakao.tv.player.model.enums.VideoProfile

import w0.n_2

/**
 * onCreateMediaSourceResult and onDestroyExoPlayer bracket each player's lifetime.
 */
abstract class TrackControl {
    interface Listener {
        fun onChangedVideoProfile(videoProfile: VideoProfile)
        /**
         * Receives the control's own list, which later changes in place.
         */
        fun onChangedVideoTrackList(videoTrackList: List<VideoTrack>)
    }

    abstract val videoTrackList: List<VideoTrack>

    abstract fun onCreateMediaSourceResult(exoPlayer: n_2)
    abstract fun onDestroyExoPlayer(exoPlayer: n_2)
    abstract fun setPlayerViewSize(width: Int, height: Int)
    abstract fun setAudioOnly(audioOnly: Boolean)
}
