/*
 * Base class that fills every abstract callback of eight listener interfaces, so a client extends
 * it and overrides only the events it cares about. The Unit callbacks do nothing, and the Boolean
 * ones return fixed values, noted where they appear.
 */
package com.kakao.tv.player.listener

import android.net.Uri
import com.kakao.tv.player.model.enums.KakaoTVEnums
import com.kakao.tv.player.model.enums.VideoProfile
import com.kakao.tv.player.model.metadata.ClipMetaData
import com.kakao.tv.player.model.metadata.LiveMetaData

/**
 * Player Client Listener 객체에 대한 default 구현체
 * */
abstract class SimplePlayerListener : PlayerListener, PlayerControllerListener, SharedListener, PlusFriendListener, MetaDataListener, OpenErrorListener, MediaPlayerErrorListener, MediaPlayerInfoListener {
    override fun onPlayerState(playerState: Int) {}
    override fun onVideoOrientationType(videoOrientationType: KakaoTVEnums.VideoOrientationType) {}
    override fun onSoundState(soundState: Int, fromUser: Boolean) {}
    override fun onMediaTime(currentPosition: Long, bufferedPosition: Long, duration: Long) {}
    override fun onChangeScreenMode(screenMode: KakaoTVEnums.ScreenMode) {}
    override fun onVideoSizeChanged(width: Int, height: Int, unappliedRotationDegrees: Int, pixelWidthHeightRatio: Float) {}
    override fun onPrepared() {}
    override fun onRenderedFirstFrame() {}
    override fun onPause() {}
    override fun onPlay() {}
    override fun onPlaybackRepeat(repeatMs: Long) {}
    override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {}
    override fun onPlaybackStateChanged(playbackState: Int) {}
    override fun onChangeVideoProfileByUser(videoProfile: VideoProfile) {}
    override fun onReadyCoverView() {}
    override fun onCompletion() {}
    override fun onClickReplayButton() {}
    override fun onClickPurchase(purchaseLink: String) {}
    /**
     * This is the only Boolean default here that returns true; every other one returns false.
     */
    override fun onResumeRequested(): Boolean = true
    override fun onClickFullscreenBtn(isFullscreen: Boolean) {}
    override fun onClickControllerArea() {}
    override fun onClickRestoreBtn() {}
    override fun onClickCloseBtn() {}
    override fun onClickCoverViewPlayBtn(): Boolean = false
    override fun onClickPauseButton() {}
    override fun onClickPlayButton() {}
    override fun onClickFeedPlayBtn() {}
    override fun onClickMiniPlayer() {}
    override fun onClickPopupPlayer() {}
    override fun onClickZoomModeButton(isZoomMode: Boolean) {}
    /**
     * False means the player retries on its own after the error screen, per the interface
     * contract.
     */
    override fun onErrorRetry(): Boolean = false
    /**
     * False lets the player hide the controller itself after the more button is pressed.
     */
    override fun onClickMoreButton(): Boolean = false
    /**
     * False leaves Kakao account login to the player.
     */
    override fun openKakaoAuthLogin(): Boolean = false
    override fun onFling() { }
    override fun onLongClickErrorView() {}
    /**
     * Both plus-friend defaults return false, so the player's plus-friend web view flow still
     * runs.
     */
    override fun addPlusFriend(id: Long, uuid: String): Boolean = false
    override fun goPlusFriendHome(uri: Uri): Boolean = false
    /**
     * Ignores the share request, so a subclass must override this to act on the app key and
     * template.
     */
    override fun onShareToTalk(appKey: String, templateId: String, templateArgs: Map<String, String>) {}
    override fun onNotifyClipMetaData(clipMetaData: ClipMetaData) {}
    override fun onNotifyLiveMetaData(liveMetaData: LiveMetaData) {}
    override fun onNotifyChattingGroupId(chattingGroupId: String) {}
    override fun onOpenError(errorCode: String, errorMessage: String?) {}
    override fun onMediaPlayerError(what: Int, extra: Int) {}
    override fun onInfo(what: Int, extra: Int) {}
    override fun openLink(url: String): Boolean = false
}
