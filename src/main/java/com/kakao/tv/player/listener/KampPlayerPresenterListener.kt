/*
 * Callback set for player presenter events: buffering, playback state, errors, frame rendering,
 * media time, and track or profile changes. Every method has an empty default body, so
 * implementers override only the events they need.
 */
package com.kakao.tv.player.listener

import com.kakao.kampplayer.player.error.PlayerException
import com.kakao.tv.player.model.enums.VideoProfile
import com.kakao.tv.player.player.track.VideoTrack

interface KampPlayerPresenterListener {

    fun onStartBuffering() {}

    fun onStopBuffering() {}

    fun onTextInformationFrame(id: String, value: String, desc: String?) {}

    /**
     * reason is an int code passed through as given, and this interface defines no values for it.
     */
    fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {}

    fun onPlaybackItemTransition(reason: Int) {}

    fun onPlaybackStateChanged(playbackState: Int) {}

    fun onIsPlayingChanged(isPlaying: Boolean) {}

    fun onPlayerError(error: PlayerException, extra: Int) {}

    fun onPrepared() {}

    fun onCompletion() {}

    fun onRenderedFirstFrame() {}

    fun onVideoSizeChanged(width: Int, height: Int, unappliedRotationDegrees: Int, pixelWidthHeightRatio: Float) {}

    fun onMediaTime(currentPosition: Long, bufferedPosition: Long, duration: Long) {}

    fun onChangedVideoProfile(videoProfile: VideoProfile) {}

    fun onChangedVideoTrackList(videoTrackList: List<VideoTrack>) {}

    fun onChangedSubtitleList(subtitleList: List<String>) {}
}
