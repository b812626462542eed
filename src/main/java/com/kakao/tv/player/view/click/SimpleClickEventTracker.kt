/*
 * Implements every ClickEventTracker callback with an empty body, so a subclass overrides only the
 * events it needs and the rest do nothing. onClickClose is not overridden here, so it keeps the
 * interface's empty default. Because each callback is a no-op, adding a method to the interface
 * without adding a stub here makes this class fail to compile.
 */
package com.kakao.tv.player.view.click

/**
 * The class is abstract even though it has no abstract members, so it can only be used through a
 * subclass or an object expression such as object : SimpleClickEventTracker() {}.
 */
public abstract class SimpleClickEventTracker : ClickEventTracker {

    // Player ui events
    override fun onClickPlayPause(isPlay: Boolean) {
    }

    override fun onClickReplay() {
    }

    override fun onClickQuitLayer() {
    }

    override fun onClickFullScreen(isFull: Boolean) {
    }

    override fun onClickMute(isMute: Boolean) {
    }

    override fun onClickActionButton(value: String) {
    }

    override fun onClickVideoItem(type: String?, linkId: String) {
    }

    override fun onClickPurchase(fromFinish: Boolean) {
    }

    override fun onClickSeekToDefaultPosition() {
    }

    override fun onClickProgress(positionSec: Int) {
    }

    override fun onClickShowRelatedVideo() {
    }

    override fun onClickPopup() {
    }

    override fun onClickLiveAppAlert() {
    }

    override fun onClickQualityChange(value: String?) {
    }

    override fun onClickSubtitleChange(value: String?) {
    }

    override fun onClickCustomAlert(value: String?) {
    }

    override fun onClickCoverPlay() {
    }

    override fun onClickMore() {
    }

    /**
     * ShareType is nested in the interface, so it must be qualified as ClickEventTracker.ShareType
     * here.
     */
    override fun onClickShare(type: ClickEventTracker.ShareType?) {
    }

    override fun onClickChannel(url: String) {
    }

    override fun onClickReport() {
    }

    override fun onClickAddPlusFriend() {
    }

    override fun onClickLiveHd() {
    }

    override fun onClickPlusFriend() {
    }

    override fun onClickPlusFriendHome() {
    }

    override fun onClickMidTextBannerInfo() {
    }

    override fun onClickMidTextBannerLink() {
    }

    override fun onClickMidTextBannerClose() {
    }

    override fun onClickActionButtonQuery(query: String) {
    }

    override fun onClickRemindBanner() {
    }

    override fun onClickRemindBannerClose() {
    }

    override fun onClickReplayFromPurchase() {
    }

    override fun onClickMobileDataAlert(ok: Boolean) {
    }

    override fun onClickPlayMoreUp() {
    }

    override fun onClickPlayMoreDown() {
    }

    override fun onClickZoomModeChange(isZoom: Boolean) {
    }

    /**
     * The order of the overrides differs from the interface, which has no effect on behaviour.
     */
    override fun onClickTapSeeking(isForward: Boolean){
    }
}
