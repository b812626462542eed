package com.kakao.tv.player.listener

import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import com.kakao.tv.player.model.enums.VideoProfile
import com.kakao.tv.player.player.PlayerLocation
import com.kakao.tv.player.player.track.VideoTrack

/**
 * The ExoPlayer managers' events for their presenter, like KampPlayerPresenterListener for the player core. Every
 * callback has an empty default, so implementers override only the ones they need.
 */
interface PlayerPresenterListener {

    fun onStartBuffering() {}

    fun onStopBuffering() {}

    fun onTextInformationFrame(id: String, value: String, desc: String?) {}

    fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {}

    fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {}

    fun onPlaybackStateChanged(playbackState: Int) {}

    fun onPlayerError(error: PlaybackException, errorCode: Int) {}

    fun onPrepared() {}

    fun onCompletion() {}

    fun onRenderedFirstFrame() {}

    fun onVideoSizeChanged(width: Int, height: Int, unappliedRotationDegrees: Int, pixelWidthHeightRatio: Float) {}

    fun onMediaTime(currentPosition: Long, bufferedPosition: Long, duration: Long) {}

    fun onChangedVideoProfile(videoProfile: VideoProfile) {}

    fun onChangeVideoTrackList(videoTrackList: List<VideoTrack>) {}

    fun onChangedSubtitleList(subtitleList: List<String>) {}

    fun onRemotePlayingFailed() {}

    fun onChangedPlayerLocation(location: PlayerLocation, position: Long, playWhenReady: Boolean) {}
}
