/*
 * Defines the tracking delegates the player feeds. A common contract covers loading a URL and
 * event list, copying state from another delegate, and clearing it. Abstract bases for PVT, ABR
 * and QoE tracking narrow that contract to their own event type and declare the playback callbacks
 * that subclasses implement. PctTrackingDelegate is the concrete click tracker: it turns each
 * click callback into an action name with up to two values or a query. It fills placeholders in
 * its stored URL from Tracker's shared fields and hands the result to Tracker for asynchronous
 * sending.
 */
package com.kakao.tv.player.common.delegate

import com.kakao.tv.player.common.Size
import com.kakao.tv.player.model.enums.KakaoTVEnums
import com.kakao.tv.player.model.enums.VideoProfile
import com.kakao.tv.player.model.stat.AbrEvent
import com.kakao.tv.player.model.stat.PvtEvent
import com.kakao.tv.player.model.stat.QoeEvent
import com.kakao.tv.player.view.click.ClickEventTracker
import com.kakao.tv.player.view.click.SimpleClickEventTracker
import com.kakao.tv.tool.util.L

interface TrackingDelegate<T> {
    /**
     * Ignores the url argument of the generic setData and keeps only the event list, which it
     * passes to the typed abstract overload.
     */
    abstract class PvtTrackingDelegate : TrackingDelegate<Any> {
        override fun setData(url: String?, events: List<Any>?) {
            // The cast is unchecked because of type erasure. The elements are not checked here, so
            // a list of some other type fails only later, when an element is used as a PvtEvent.
            setData(events as List<PvtEvent>?)
        }

        override fun setData(other: TrackingDelegate<Any>) {
        }

        override fun clear() {
        }

        abstract fun setData(events: List<PvtEvent>?)

        abstract fun impression(url: String)

        abstract fun start(isAutoPlay: Boolean, profile: VideoProfile, currentSection: String, rePlay: Boolean, preview: String?)

        abstract fun playing(
                runningTimeMs: Long,
                playPositionMs: Long,
                isMute: Boolean,
                playerViewSize: Size,
                surfaceSize: Size,
                screenMode: KakaoTVEnums.ScreenMode,
                currentSection: String,
                profile: VideoProfile,
                fps: Float,
                bitrate: Long
        )

        abstract fun complete(currentSection: String, runningTimeMs: Long)

        abstract fun restart(currentSection: String)

        abstract fun endPlaying(currentSection: String, runningTimeMs: Long)
    }

    /**
     * Like the PVT base, this drops the url and forwards only the events to the typed setData
     * overload.
     */
    abstract class AbrTrackingDelegate : TrackingDelegate<Any> {
        override fun setData(url: String?, events: List<Any>?) {
            // Unchecked cast, as in the PVT base: a wrong element type surfaces only when an
            // element is read as an AbrEvent.
            setData(events as List<AbrEvent>?)
        }

        override fun setData(other: TrackingDelegate<Any>) {
        }

        override fun clear() {
        }

        abstract fun setData(events: List<AbrEvent>?)

        abstract fun onNewLog(logBody: String)

        abstract fun onMediaTimeInterval(runningTimeMs: Long)

        abstract fun onBufferDepletion(logBody: String)
    }

    abstract class QoeTrackingDelegate : TrackingDelegate<QoeEvent> {
        /**
         * Set by setData, cleared by clear and readable by subclasses. The event list passed to
         * setData is discarded.
         */
        protected var url: String? = null

        override fun setData(url: String?, events: List<QoeEvent>?) {
            this.url = url
        }

        override fun setData(other: TrackingDelegate<QoeEvent>) {
            // If other is not a QoeTrackingDelegate, the safe cast yields null, so this delegate's
            // url is cleared rather than kept.
            this.url = (other as? QoeTrackingDelegate)?.url
        }

        override fun clear() {
            url = null
        }

        abstract fun onPlaybackStateChanged(realtimeMs: Long, state: Int)

        abstract fun onStartSeekByUser()

        abstract fun onMediaTimeInterval(runningTimeMs: Long)

        abstract fun onStartAdVideo()

        abstract fun onEndAdVideo()

        abstract fun onPlayerError()

        abstract fun onBandwidthEstimate(totalLoadTimeMs: Int, totalBytesLoaded: Long, bitrateEstimate: Long)

        abstract fun onDroppedVideoFrames(droppedFrames: Int, elapsedMs: Long)

        abstract fun onChangeVideoProfile(videoProfile: VideoProfile, adaptive: Boolean)

        abstract fun onChangeDisplaySize(width: Int, height: Int)
    }

    /**
     * Default arguments let callers pass only a url or only events. Pct and Qoe keep only the url,
     * while Pvt and Abr keep only the events.
     */
    fun setData(url: String? = null, events: List<T>? = null)

    /**
     * In the Pvt and Abr bases, this method and clear do nothing.
     */
    fun setData(other: TrackingDelegate<T>)

    fun clear()

    /**
     * Gets its click callbacks from SimpleClickEventTracker and its url from setData. Nothing is
     * sent until a url has been set.
     */
    class PctTrackingDelegate : SimpleClickEventTracker(), TrackingDelegate<Any> {
        private var url: String? = null

        override fun setData(url: String?, events: List<Any>?) {
            this.url = url
        }

        override fun setData(other: TrackingDelegate<Any>) {
            // Copies the url only from another PctTrackingDelegate; any other delegate leaves url
            // null.
            this.url = (other as? PctTrackingDelegate)?.url
        }

        // Reads Tracker's shared fields on every call, so each click uses the values current at
        // that moment. Unlike Tracker.send(url), this also fills [[rslu]] from Tracker.resolution
        // and [[abr]].
        private fun replaceParameters(template: String): String =
                template
                        .replace("[[cdnp]]", Tracker.cdnProvider)
                        .replace("[[cp]]", Tracker.cdnPath)
                        .replace("[[prof]]", Tracker.profile)
                        .replace("[[prot]]", Tracker.protocol)
                        .replace("[[rslu]]", Tracker.resolution)
                        .replace("[[abr]]", Tracker.abr)

        override fun clear() {
            url = null
        }

        // Does nothing when url is null or when substitution leaves an empty string. Otherwise it
        // wraps the resolved url, the action and the values in a PCT event and passes it to
        // Tracker, which sends it in a coroutine.
        fun send(action: String, value1: String? = null, value2: String? = null, query: String? = null) {
            url?.let {
                replaceParameters(it).takeIf { resultUrl -> resultUrl.isNotEmpty() }?.let { resultUrl ->
                    L.d("[PCT]: url=$resultUrl")
                    Tracker.send(TrackingEvent.PCT(resultUrl, action, value1, value2, query))
                }
            }
        }

        override fun onClickMute(isMute: Boolean) {
            // The Boolean is sent as text, so muting sends action "mute" with value1 "true".
            send("mute", if (isMute) "true" else "false")
        }

        override fun onClickCoverPlay() {
            send("play")
        }

        override fun onClickReplay() {
            send("replay")
        }

        override fun onClickPlayPause(isPlay: Boolean) {
            send("play_pause")
        }

        override fun onClickProgress(positionSec: Int) {
            // The position is sent as a decimal string, so 95 seconds gives value1 "95".
            send("progress", positionSec.toString())
        }

        override fun onClickZoomModeChange(isZoom: Boolean) {
            send("screenratio")
        }

        override fun onClickFullScreen(isFull: Boolean) {
        }

        override fun onClickVideoItem(type: String?, linkId: String) {
            // The type goes in value1 and linkId in value2, so a null type still sends the linkId.
            send("related_player", type, linkId)
        }

        override fun onClickMore() {
            send("setting")
        }

        override fun onClickClose() {
            send("player_close")
        }

        override fun onClickQualityChange(value: String?) {
            send("profile", value)
        }

        override fun onClickSubtitleChange(value: String?) {
            send("subtitles", value)
        }

        override fun onClickReplayFromPurchase() {
            send("original_tvod", "refresh")
        }

        override fun onClickPopup() {
            send("miniplayer")
        }

        override fun onClickSeekToDefaultPosition() {
            send("progress_def_position")
        }

        override fun onClickCustomAlert(value: String?) {
            send("alert_custom", value)
        }

        override fun onClickChannel(url: String) {
            send("channel", url)
        }

        override fun onClickLiveHd() {
            send("liveapp", "open")
        }

        override fun onClickPurchase(fromFinish: Boolean) {
            // With fromFinish true, this sends action "original_tvod", value1 "purchase" and
            // value2 "finished".
            send("original_tvod", "purchase", if (fromFinish) "finished" else "playing")
        }

        override fun onClickReport() {
            send("report")
        }

        override fun onClickLiveAppAlert() {
            send("liveapp", "ok")
        }

        override fun onClickActionButton(value: String) {
            send("action_button", value)
        }

        override fun onClickActionButtonQuery(query: String) {
            // The query goes in the fourth slot, with both values null, so it shares the action
            // name with onClickActionButton.
            send("action_button", null, null, query)
        }

        override fun onClickMobileDataAlert(ok: Boolean) {
            send("alert_network", if (ok) "ok" else "dismiss")
        }

        override fun onClickTapSeeking(isForward: Boolean) {
            send("10s_seeking", if (isForward) "forward" else "backward")
        }

        override fun onClickQuitLayer() {
            send("quit_layer")
        }

        override fun onClickShare(type: ClickEventTracker.ShareType?) {
            // A null share type falls through to else and sends action "share" with no value.
            send("share", when (type) {
                ClickEventTracker.ShareType.TALK -> "talk"
                ClickEventTracker.ShareType.URL_COPY -> "url_copy"
                ClickEventTracker.ShareType.MORE -> "more"
                else -> null
            })
        }

        override fun onClickPlayMoreUp() {
            send("play_more", "up")
        }

        override fun onClickPlayMoreDown() {
            send("play_more", "down")
        }

        override fun onClickRemindBanner() {
            send("nonlinear_image", "link")
        }

        override fun onClickRemindBannerClose() {
            send("nonlinear_image", "close")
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

        override fun onClickShowRelatedVideo() {
            // This uses the same "related_player" action as onClickVideoItem, with the fixed value
            // "button" in place of a type.
            send("related_player", "button")
        }
    }
}
