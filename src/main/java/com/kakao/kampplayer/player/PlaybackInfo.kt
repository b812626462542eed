/*
 * Holds one snapshot of playback state, with isPlaying derived from its state, play-when-ready
 * flag and suppression reason. Each copyWith method builds a new snapshot differing in one field,
 * or two for play-when-ready, and leaves the receiver untouched; unchanged fields refer to the
 * same objects.
 */
package com.kakao.kampplayer.player

import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Timeline

import com.kakao.kampplayer.player.error.PlayerException

/**
 * 현재 재생 상태 스냅샷
 *
 * @property playWhenReady           준비되면 재생 할지 여부
 * @property playbackSuppressionReason 재생 중단 사유
 * @property playbackState           재생 상태
 * @property playbackParameters      재생속도
 * @property timeline                타임라인
 * @property playbackError           [PlayerException]
 */
data class PlaybackInfo(
    var playWhenReady: Boolean,
    var playbackSuppressionReason: Int,
    var playbackState: Int,
    var playbackParameters: PlaybackParameters,
    var timeline: Timeline,
    var playbackError: PlayerException?,
) {

    // true when the player is actually playing (state 3 is STATE_READY)
    val isPlaying get() = playbackState == 3 && playWhenReady && playbackSuppressionReason == 0

    /**
     * The two values are replaced together; a nonzero reason makes isPlaying false even when
     * playWhenReady is true.
     */
    fun copyWithPlayWhenReady(
        playWhenReady: Boolean,
        playbackSuppressionReason: Int
    ): PlaybackInfo =
        PlaybackInfo(
            playWhenReady,
            playbackSuppressionReason,
            this.playbackState,
            this.playbackParameters,
            this.timeline,
            this.playbackError
        )

    /**
     * Passing null clears the stored error.
     */
    fun copyWithPlaybackException(playerException: PlayerException?) =
        PlaybackInfo(
            this.playWhenReady,
            this.playbackSuppressionReason,
            this.playbackState,
            this.playbackParameters,
            this.timeline,
            playerException
        )

    fun copyWithPlaybackParameters(
        playbackParameters: PlaybackParameters
    ) =
        PlaybackInfo(
            this.playWhenReady,
            this.playbackSuppressionReason,
            this.playbackState,
            playbackParameters,
            this.timeline,
            this.playbackError
        )

    /**
     * With playWhenReady true and reason 0, copyWithPlaybackState(3) turns isPlaying true.
     */
    fun copyWithPlaybackState(
        playbackState: Int
    ) =
        PlaybackInfo(
            this.playWhenReady,
            this.playbackSuppressionReason,
            playbackState,
            this.playbackParameters,
            this.timeline,
            this.playbackError
        )

    /**
     * Only the timeline reference changes; the new snapshot shares the same PlaybackParameters
     * object.
     */
    fun copyWithTimeline(
        timeline: Timeline
    ) =
        PlaybackInfo(
            this.playWhenReady,
            this.playbackSuppressionReason,
            this.playbackState,
            this.playbackParameters,
            timeline,
            this.playbackError
        )
}
