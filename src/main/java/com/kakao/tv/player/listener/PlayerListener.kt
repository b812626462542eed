package com.kakao.tv.player.listener

import com.kakao.tv.player.model.enums.KakaoTVEnums
import com.kakao.tv.player.model.enums.VideoProfile

/**
 * Only onRemotePlayingFailed has a default. SimplePlayerListener supplies no-op bodies for the
 * rest.
 */
interface PlayerListener {
    /** 플레이어 상태가 변경될 때 호출될 수 있습니다. */
    fun onPlayerState(playerState: Int)

    /** 영상의 가로, 세로 방향 타입이 전달될 때 호출될 수 있습니다.  */
    fun onVideoOrientationType(videoOrientationType: KakaoTVEnums.VideoOrientationType)

    fun onSoundState(soundState: Int, fromUser: Boolean)

    fun onMediaTime(currentPosition: Long, bufferedPosition: Long, duration: Long)

    /** 화면 전환[Normal, Full screen]시 호출 될 수 있습니다. */
    fun onChangeScreenMode(screenMode: KakaoTVEnums.ScreenMode)

    fun onVideoSizeChanged(width: Int, height: Int, unappliedRotationDegrees: Int, pixelWidthHeightRatio: Float)

    /** Plater의 onPrepared시 호출 될 수 있습니다.  */
    fun onPrepared()

    fun onRenderedFirstFrame()

    fun onReadyCoverView()

    fun onPause()

    fun onPlay()

    /** 영상을 한바퀴 돌았을때를 나타내는 count를 정보 전달을 위해 호출 될 수 있습니다. */
    fun onPlaybackRepeat(repeatMs: Long)

    fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int)

    fun onPlaybackStateChanged(playbackState: Int)

    fun onChangeVideoProfileByUser(videoProfile: VideoProfile)

    fun onClickReplayButton()

    /** Purchase Player 에서 구매하기 버튼을 선택시 구매 링크가 전달됩니다. */
    fun onClickPurchase(purchaseLink: String)

    /**
     * SimplePlayerListener returns true here, unlike the other Boolean callbacks, which default to
     * false.
     */
    fun onResumeRequested(): Boolean

    fun onCompletion()

    fun onRemotePlayingFailed() {}
}
