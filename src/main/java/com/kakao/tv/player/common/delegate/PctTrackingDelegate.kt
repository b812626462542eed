/*
 * Turns each player click callback into a PCT action name with up to three optional strings
 * (value, referrer, query) and routes them all through send. send hands a TrackingEvent.PCT to
 * Tracker. The held URL is the only state; it can be set directly, copied from another delegate,
 * or cleared. Some callbacks ignore their argument, such as play/pause and zoom, and full-screen
 * clicks send nothing.
 */
package com.kakao.tv.player.common.delegate

import com.kakao.tv.player.view.click.ClickEventTracker
import com.kakao.tv.player.view.click.SimpleClickEventTracker
import com.kakao.tv.tool.util.L

/**
 * [SimpleClickEventTracker] 를 확장하여 플레이어의 클릭 이벤트를 PCT 로그로 전송합니다.
 * PCT url 이 없으면 전송하지 않습니다.
 */
internal class PctTrackingDelegate : SimpleClickEventTracker() {

    private var url: String? = null

    /**
     * Copies the other delegate's URL as it is now; later changes to that delegate do not carry
     * over.
     */
    fun setUrl(other: PctTrackingDelegate) {
        url = other.url
    }

    fun setUrl(url: String?) {
        this.url = url
    }

    fun clear() {
        url = null
    }

    override fun onClickCoverPlay() {
        send("play")
    }

    override fun onClickRemindBanner() {
        send("nonlinear_image", "link")
    }

    override fun onClickRemindBannerClose() {
        send("nonlinear_image", "close")
    }

    override fun onClickTapSeeking(isForward: Boolean) {
        val value = if (isForward) "forward" else "backward"
        send("10s_seeking", value)
    }

    override fun onClickReplay() {
        send("replay")
    }

    override fun onClickMidTextBannerLink() {
        send("nonlinear_text", "link")
    }

    override fun onClickMidTextBannerInfo() {
        send("nonlinear_text", "info")
    }

    override fun onClickMidTextBannerClose() {
        send("nonlinear_text", "close")
    }

    override fun onClickActionButton(value: String) {
        send("action_button", value)
    }

    override fun onClickActionButtonQuery(query: String) {
        // The named argument puts the query in the fourth slot, so value and referrer stay null.
        send("action_button", query = query)
    }

    override fun onClickClose() {
        send("player_close")
    }

    override fun onClickMore() {
        send("setting")
    }

    override fun onClickFullScreen(isFullScreen: Boolean) {
        // Nothing is sent for this event.
    }

    override fun onClickChannel(url: String) {
        send("channel", url)
    }

    override fun onClickVideoItem(url: String?, linkId: String) {
        // The link URL fills the value slot and linkId fills the referrer slot, logged as value1
        // and value2.
        send("related_player", url, linkId)
    }

    override fun onClickShowRelatedVideo() {
        send("related_player", "button")
    }

    override fun onClickLiveAppAlert() {
        send("liveapp", "ok")
    }

    override fun onClickLiveHd() {
        send("liveapp", "open")
    }

    override fun onClickReport() {
        send("report")
    }

    override fun onClickShare(type: ClickEventTracker.ShareType?) {
        // A null type, or any type not listed, gives a null value, but the "share" event is still
        // sent.
        val value = when (type) {
            ClickEventTracker.ShareType.TALK     -> "talk"
            ClickEventTracker.ShareType.URL_COPY -> "url_copy"
            ClickEventTracker.ShareType.MORE     -> "more"
            else                                 -> null
        }
        send("share", value)
    }

    override fun onClickMute(isMuted: Boolean) {
        val value = if (isMuted) "true" else "false"
        send("mute", value)
    }

    override fun onClickPlayPause(isPlaying: Boolean) {
        // The playing state is not sent; both directions log the same action.
        send("play_pause")
    }

    override fun onClickPlayMoreUp() {
        send("play_more", "up")
    }

    override fun onClickPlayMoreDown() {
        send("play_more", "down")
    }

    override fun onClickReplayFromPurchase() {
        send("original_tvod", "refresh")
    }

    override fun onClickPurchase(isFinished: Boolean) {
        val value = if (isFinished) "finished" else "playing"
        // For example, a purchase during playback sends action "original_tvod", value "purchase"
        // and referrer "playing".
        send("original_tvod", "purchase", value)
    }

    override fun onClickZoomModeChange(isZoom: Boolean) {
        // The zoom state is ignored; only the action is sent.
        send("screenratio")
    }

    override fun onClickPopup() {
        send("miniplayer")
    }

    override fun onClickProgress(progress: Int) {
        // Sent as a decimal string, e.g. 42 becomes "42".
        send("progress", progress.toString())
    }

    override fun onClickSeekToDefaultPosition() {
        send("progress_def_position")
    }

    override fun onClickQualityChange(quality: String?) {
        send("profile", quality)
    }

    override fun onClickSubtitleChange(subtitle: String?) {
        send("subtitles", subtitle)
    }

    override fun onClickCustomAlert(alert: String?) {
        send("alert_custom", alert)
    }

    override fun onClickQuitLayer() {
        send("quit_layer")
    }

    override fun onClickMobileDataAlert(isAllowed: Boolean) {
        val value = if (isAllowed) "ok" else "dismiss"
        send("alert_network", value)
    }

    fun send(
        action: String,
        value: String? = null,
        referrer: String? = null,
        query: String? = null) {
        // A local copy lets the null-or-empty check and the event use one value, and allows the
        // smart cast on the mutable property.
        val url = url
        if (url.isNullOrEmpty()) {
            return
        }
        // The query is passed to Tracker but is not included in this debug line.
        L.d("[PCT]: action=$action, value1=${value}, value2=$referrer")
        Tracker.send(TrackingEvent.PCT(url, action, value, referrer, query))
    }
}
