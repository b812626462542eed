/*
 * Declares the callbacks the player view calls when the user taps a control, one method per UI
 * element. Arguments carry either the new state, such as play or pause and full screen on or off,
 * or the chosen value. Every method except onClickClose is abstract, so an implementation must
 * supply all of them. onClickClose has an empty default body.
 */
package com.kakao.tv.player.view.click

/**
 * User Interaction 에 해당하는 UI 이벤트에 대한 트래커입니다.
 */
public interface ClickEventTracker {

    // Player ui events

    public fun onClickPlayPause(isPlay: Boolean)

    public fun onClickReplay()

    public fun onClickQuitLayer()

    public fun onClickFullScreen(isFull: Boolean)

    public fun onClickMute(isMute: Boolean)

    public fun onClickActionButton(value: String)

    /**
     * type may be null while linkId may not, so an implementation must handle a missing type.
     */
    public fun onClickVideoItem(type: String?, linkId: String)

    public fun onClickPurchase(fromFinish: Boolean)

    public fun onClickSeekToDefaultPosition()

    /**
     * The position is an Int, so any fraction is dropped before it reaches the tracker.
     */
    public fun onClickProgress(positionSec: Int)

    public fun onClickShowRelatedVideo()

    public fun onClickPopup()

    public fun onClickLiveAppAlert()

    public fun onClickQualityChange(value: String?)

    public fun onClickSubtitleChange(value: String?)

    public fun onClickCustomAlert(value: String?)

    public fun onClickCoverPlay()

    public fun onClickMore()

    public fun onClickShare(type: ShareType?)

    public fun onClickChannel(url: String)

    public fun onClickReport()

    public fun onClickAddPlusFriend()

    public fun onClickLiveHd()

    public fun onClickPlusFriend()

    public fun onClickPlusFriendHome()

    public fun onClickMidTextBannerInfo()

    public fun onClickMidTextBannerLink()

    public fun onClickMidTextBannerClose()

    public fun onClickActionButtonQuery(query: String)

    public fun onClickRemindBanner()

    public fun onClickRemindBannerClose()

    public fun onClickReplayFromPurchase()

    public fun onClickMobileDataAlert(ok: Boolean)

    public fun onClickPlayMoreUp()

    public fun onClickPlayMoreDown()

    public fun onClickTapSeeking(isForward: Boolean)

    public fun onClickZoomModeChange(isZoom: Boolean)

    /** The player's close button. */
    public fun onClickClose() {}

    // ------------------------------------------------------------------------------------------

    public enum class ShareType {
        /**
         * onClickShare takes ShareType? so a share click can be reported with no target at all.
         */
        TALK, URL_COPY, MORE
    }
}
