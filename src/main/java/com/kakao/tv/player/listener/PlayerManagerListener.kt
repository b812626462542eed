package com.kakao.tv.player.listener

import com.google.android.exoplayer2.PlaybackException
import com.kakao.tv.player.player.PlayerLocation
import com.kakao.tv.player.player.track.VideoTrack

/**
 * Every callback has an empty default body, so an implementation overrides only the events it
 * needs and still compiles when new callbacks are added here.
 */
interface PlayerManagerListener {
    /**
     * 재생 완료시
     */
    fun onCompletion() {}

    /**
     * 원격 재생 실패시
     */
    fun onRemotePlayingFailed() {}

    /**
     * 플레이어가 mediaTime을 제공할 때
     */
    fun onMediaTime(currentTime: Long, bufferedTime: Long, duration: Long) {}

    /**
     * Exoplayer PlaybackState가 변경될 때
     */
    fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {}

    /**
     * Exoplayer가 Error를 받았을 때
     */
    fun onPlayerError(error: PlaybackException?, errorCode: Int) {}

    /**
     * Exoplayer에서 video 사이즈 변경시
     */
    fun onVideoSizeChanged(width: Int, height: Int, unappliedRotationDegrees: Int, pixelWidthHeightRatio: Float) {}

    /**
     * Exoplayer에서 다른 location으로 서비스 변경될 때
     */
    fun onChangedPlayerLocation(location: PlayerLocation, position: Long, isRemoteOnly: Boolean) {}

    /**
     * 재생 버퍼 시작시
     */
    fun onStartBuffering() {}

    /**
     * 재생 버퍼 완료시
     */
    fun onStopBuffering() {}

    /**
     * Player prepared 상태에 대한 콜백
     */
    fun onPrepared() {}


    /**
     * 첫 번째 frame이 보여질 때
     */
    fun onRenderedFirstFrame() {}

    /**
     * 자막 리스트 변경
     */
    fun onChangedSubtitleList(subtitleList: List<String>) {}

    /**
     * 비디오 트랙 리스트 변경
     */
    fun onChangeVideoTrackList(videoTrackList: List<VideoTrack>) {}

    /**
     * Unlike onMediaTime, only current and buffered time are passed, with no duration.
     */
    fun onUpdateDebugText(currentTime: Long, bufferedTime: Long) {}
}
