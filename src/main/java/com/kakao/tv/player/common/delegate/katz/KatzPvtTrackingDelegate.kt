/*
 * Turns a list of PVT events into tracking URL requests at points in a player's lifecycle. setData
 * groups the events by name into a live map and a backup map. start, playing, endPlaying, complete
 * and onClickAdUnMuteForTracking read from the live map, fill placeholders, append query variables
 * and hand each URL to Tracker.send. Most named groups fire once and are then removed. restart
 * rebuilds the live map from the backup, leaving out START. setData must run first: before it both
 * maps are empty and no PVT request is sent.
 */
package com.kakao.tv.player.common.delegate.katz

import com.kakao.tv.net.url.UrlBuilder
import com.kakao.tv.player.KakaoTVSDK
import com.kakao.tv.player.common.Size
import com.kakao.tv.player.common.delegate.Tracker
import com.kakao.tv.player.common.delegate.TrackingDelegate
import com.kakao.tv.player.common.delegate.TrackingEvent
import com.kakao.tv.player.listener.PvtTrackingListener
import com.kakao.tv.player.model.enums.KakaoTVEnums.ScreenMode
import com.kakao.tv.player.model.enums.VideoProfile
import com.kakao.tv.player.model.stat.PvtEvent
import com.kakao.tv.player.utils.getScreenHeight
import com.kakao.tv.player.utils.getScreenWidth
import com.kakao.tv.player.utils.NetworkUtils
import com.kakao.tv.tool.util.L
import com.kakao.tv.tool.util.TimeUtil
import java.util.EnumMap

/**
 * PVT Logging
 * start = start
 * playing = OFFSET, RUNNING_TIME, INTERVAL
 * endPlaying = end
 */
class KatzPvtTrackingDelegate(
    private val tracker: PvtTrackingListener?
) : TrackingDelegate.PvtTrackingDelegate() {
    /**
     * Live event lists keyed by name. Groups are cleared and removed once sent, and fired PLAYING
     * entries are removed one by one, so this map only shrinks between setData and restart.
     */
    private val pvtEventMap = EnumMap<PvtEvent.Name, MutableList<PvtEvent>>(PvtEvent.Name::class.java)

    /**
     * Holds the events as first given to setData, in lists separate from the live ones, so
     * clearing a live list never empties these. Only restart reads it.
     */
    private val pvtBackupEventMap = EnumMap<PvtEvent.Name, MutableList<PvtEvent>>(PvtEvent.Name::class.java)

    /**
     * Whole second of running time that playing last acted on. setData resets it to 0; restart
     * leaves it unchanged.
     */
    private var runningTime: Int = 0

    /**
     * Tells the listener the running time in seconds, then sends COMPLETE events once and drops
     * them.
     */
    override fun complete(currentSection: String, runningTimeMs: Long) {
        val runningTime = TimeUtil.msToSec(runningTimeMs)
        tracker?.complete(runningTime)

        defaultSendLogging(PvtEvent.Name.COMPLETE, currentSection)
    }

    /**
     * Fills [[playTime]] with whole seconds from integer division, so 61500 ms becomes "61". It
     * also fills [[connt]] with the current connection type. The listener's complete is called
     * once per END event.
     */
    override fun endPlaying(currentSection: String, runningTimeMs: Long) {
        val runningTime = TimeUtil.msToSec(runningTimeMs)
        val name = PvtEvent.Name.END

        val eventList = pvtEventMap[name]
        if (null == eventList || eventList.isEmpty()) {
            L.d("[PVT]: No events($name)", LOG_TAG)
            return
        }

        for (event in eventList) {
            val url = event.url.replace(PVT_REPLACEMENT_PLAY_TIME, (runningTimeMs / 1000).toString())
                .replace(PVT_REPLACEMENT_CONNECTION_TYPE, NetworkUtils.getConnectionType(KakaoTVSDK.applicationContext))

            val logUrl = UrlBuilder.builder().host(url)
                .queryVariable("csec", currentSection)
                .build().toUriString()

            tracker?.complete(runningTime)
            track(logUrl, if (event.withAdId) adId else null, "${event.name}")
            L.d("[PVT]: ${PvtEvent.Name.END} call url=$logUrl")
        }

        // After this, another endPlaying finds no END events until restart or setData loads them
        // again.
        eventList.clear()
        pvtEventMap.remove(PvtEvent.Name.END)
    }

    override fun impression(url: String) {
        tracker?.impression()
        Tracker.send(TrackingEvent.PIT(url))
    }

    /**
     * Sends UNMUTE events with their URL as stored, adding only csec and replacing no
     * placeholders. The group fires once and is then removed.
     */
    fun onClickAdUnMuteForTracking(currentSection: String) {
        val name = PvtEvent.Name.UNMUTE

        val eventList = pvtEventMap[name]
        if (null == eventList || eventList.isEmpty()) {
            L.d("[PVT]: No events($name)", LOG_TAG)
            return
        }

        for (event in eventList) {
            val url = event.url
            val logUrl = UrlBuilder.builder().host(url)
                .queryVariable("csec", currentSection)
                .build().toUriString()

            track(logUrl, if (event.withAdId) adId else null, "${event.name}")
            L.d("[PVT]: ${PvtEvent.Name.UNMUTE} call url=$logUrl")
        }

        eventList.clear()
        pvtEventMap.remove(PvtEvent.Name.UNMUTE)
    }

    /**
     * Runs on every progress tick but acts at most once per new whole second of running time.
     * INTERVAL events repeat, while RUNNING_TIME and OFFSET events fire once.
     */
    override fun playing(
        runningTimeMs: Long,
        playPositionMs: Long,
        isMute: Boolean,
        playerViewSize: Size,
        surfaceSize: Size,
        screenMode: ScreenMode,
        currentSection: String,
        profile: VideoProfile,
        fps: Float,
        bitrate: Long
    ) {
        val runningTime = TimeUtil.msToSec(runningTimeMs)
        val playPositionSec = TimeUtil.msToSec(playPositionMs)
        val name = PvtEvent.Name.PLAYING

        if (!pvtEventMap.containsKey(name)) {
            return
        }

        // skip the first second and repeated calls within the same second
        if (runningTime == 0 || this.runningTime == runningTime) {
            return
        }

        this.runningTime = runningTime
        // Only the [[curt]] value is clamped to 0. The OFFSET check below still uses the unclamped
        // playPositionSec.
        val playPosition = if (playPositionSec < 0) 0 else playPositionSec
        val eventList = pvtEventMap[name] ?: return

        // Uses an explicit iterator so fired one-shot events can be removed while the loop is
        // still running.
        val iterator = eventList.iterator()
        while (iterator.hasNext()) {
            val event = iterator.next()
            var url = event.url
            if (url.isNotEmpty()) {
                url = url.replace(PVT_REPLACEMENT_CURRENT_TIME, "$playPosition")
                    .replace(PVT_REPLACEMENT_CONNECTION_TYPE, NetworkUtils.getConnectionType(KakaoTVSDK.applicationContext))
            }

            val logUrl = UrlBuilder.builder()
                .host(url).queryVariable("csec", currentSection)
                .build().toUriString()

            when (event.type) {
                PvtEvent.Type.INTERVAL -> {
                    // With time 10, this fires at running seconds 10, 20, 30 and so on, and the
                    // event stays in the list. A multiple is missed if no call lands in that
                    // second.
                    if (runningTime % event.time == 0) {
                        tracker?.playing(runningTime, "INTERVAL", event.time)
                        sendInterval(logUrl, event.withAdId, isMute, playerViewSize, surfaceSize, screenMode, profile)
                    }
                }
                PvtEvent.Type.RUNNING_TIME -> { // 실제 재생 시간
                    // Uses >= so the event still fires at a later second if the exact one was
                    // skipped. For example, with time 30 and calls at 29 then 31, it fires at 31.
                    if (runningTime >= event.time) { // 해당 time 전 or 후에 한번만
                        tracker?.playing(runningTime, "RUNNING_TIME", event.time)
                        track(logUrl, if (event.withAdId) adId else null, "${event.type}")
                        L.d("[PVT]: ${PvtEvent.Name.PLAYING}, ${PvtEvent.Type.RUNNING_TIME}, runningTime($runningTime), playPositionSec($playPositionSec), url=$logUrl")
                        iterator.remove()
                    }
                }
                PvtEvent.Type.OFFSET -> { // 영상 진행 시간
                    // Compares against the play position, not the watch time, so seeking past the
                    // offset fires the event on the next new second.
                    if (playPositionSec >= event.time) {
                        tracker?.playing(runningTime, "OFFSET", event.time)
                        track(logUrl, if (event.withAdId) adId else null, "${event.type}")
                        L.d("[PVT]: ${PvtEvent.Name.PLAYING}, ${PvtEvent.Type.OFFSET}, runningTime($runningTime), playPositionSec($playPositionSec), url=$logUrl")
                        iterator.remove()
                    }
                }
                else -> {
                    /* NOP */
                }
            }
        }
    }

    /**
     * Rebuilds the live map from fresh copies of the backup lists, so one-shot events such as END
     * and the PLAYING entries can fire again, but START does not. Restart events are then sent
     * from the rebuilt map.
     */
    override fun restart(currentSection: String) {
        pvtEventMap.clear()
        for ((key, value) in pvtBackupEventMap) {
            if (key == PvtEvent.Name.START) {
                continue
            }
            pvtEventMap[key] = value.toMutableList()
        }
        tracker?.restart()
        defaultSendLogging(PvtEvent.Name.RESTART, currentSection)
    }

    /**
     * A null list leaves both maps empty. Events whose name is null are skipped. Each remaining
     * event is added to both maps, each in its own list.
     */
    override fun setData(events: List<PvtEvent>?) {
        pvtEventMap.clear()
        pvtBackupEventMap.clear()
        runningTime = 0

        events?.forEach {
            val name = it.name ?: return@forEach

            var eventList = pvtEventMap[name]
            if (null == eventList) {
                eventList = mutableListOf()
            }

            eventList.add(it)
            pvtEventMap[name] = eventList

            eventList = pvtBackupEventMap[name]
            if (null == eventList) {
                eventList = mutableListOf()
            }

            eventList.add(it)
            pvtBackupEventMap[name] = eventList
        }
    }

    /**
     * Fills [[AD_ast]] according to auto-play and adds screen size, resolution label plus tag, and
     * csec. The listener's start is called once per START event, and the group is removed
     * afterwards.
     */
    override fun start(
        isAutoPlay: Boolean,
        profile: VideoProfile,
        currentSection: String,
        rePlay: Boolean,
        preview: String?
    ) {
        val name = PvtEvent.Name.START

        val eventList = pvtEventMap[name]
        if (null == eventList || eventList.isEmpty()) {
            return
        }

        for (event in eventList) {
            var url = event.url
            if (url.isNotEmpty()) {
                url = url.replace(PVT_REPLACEMENT_AD_AST, if (isAutoPlay) "VIDEO_AUTO_START" else "VIDEO_MANUAL_START")
            }

            val urlBuilder = UrlBuilder.builder()
                .host(url)
                .queryVariable("drw", KakaoTVSDK.applicationContext.getScreenWidth())
                .queryVariable("drh", KakaoTVSDK.applicationContext.getScreenHeight())
                .queryVariable("rslu", "${profile.label}${profile.tag}")
                .queryVariable("csec", currentSection)

            // A non-empty preview value takes precedence over replay. When neither applies, no l1
            // parameter is added.
            when {
                !preview.isNullOrEmpty() -> {
                    urlBuilder.queryVariable("l1", preview)
                }
                rePlay -> {
                    urlBuilder.queryVariable("l1", "replay")
                }
            }

            val logUrl = urlBuilder.build().toUriString()

            tracker?.start()
            track(logUrl, if (event.withAdId) adId else null, "${event.name}")
            L.d("[PVT]: ${PvtEvent.Name.START} call url=$logUrl")
        }

        eventList.clear()
        pvtEventMap.remove(PvtEvent.Name.START)
    }

    /**
     * Shared sender for COMPLETE and RESTART. It fills [[connt]], adds csec and sends each event
     * in the named group.
     */
    private fun defaultSendLogging(pvtName: PvtEvent.Name, currentSection: String) {
        val eventList = pvtEventMap[pvtName]
        if (null == eventList || eventList.isEmpty()) {
            L.i("[PVT]: No events($pvtName)", LOG_TAG)
            return
        }

        for (event in eventList) {
            val url = event.url.replace(PVT_REPLACEMENT_CONNECTION_TYPE, NetworkUtils.getConnectionType(KakaoTVSDK.applicationContext))
            val logUrl = UrlBuilder.builder().host(url)
                .queryVariable("csec", currentSection)
                .build().toUriString()

            track(logUrl, if (event.withAdId) adId else null, "${event.name}")
            L.d("[PVT]: $pvtName call url=$logUrl")
        }

        // RESTART events are kept so they fire on every restart
        if (pvtName != PvtEvent.Name.RESTART) {
            eventList.clear()
            pvtEventMap.remove(pvtName)
        }
    }

    /**
     * Read from the SDK on every use, so the current ad id is attached at send time rather than a
     * cached one.
     */
    private val adId: String?
        get() = KakaoTVSDK.adId

    /**
     * Builds the interval request. Player view size is converted from pixels by dividing by
     * display density, so 1080 px at density 3.0 becomes 360.0. Surface size is sent as raw
     * values.
     */
    private fun sendInterval(
        url: String,
        isWithAdId: Boolean,
        isMute: Boolean,
        playerViewSize: Size,
        surfaceSize: Size,
        screenMode: ScreenMode,
        currentProfile: VideoProfile
    ) {
        val mute = if (isMute) "t" else "f"
        val density = KakaoTVSDK.applicationContext.resources.displayMetrics.density

        val plwd = playerViewSize.width / density
        val plhd = playerViewSize.height / density

        val w = surfaceSize.width
        val h = surfaceSize.height
        val resolution = "${currentProfile.label}p"

        // Maps the three screen modes to query values; MINI is reported as "floating".
        val mode = when (screenMode) {
            ScreenMode.NORMAL -> {
                "normal"
            }
            ScreenMode.FULL -> {
                "full"
            }
            ScreenMode.MINI -> {
                "floating"
            }
        }

        val newUrl = UrlBuilder.builder().host(url)
            .queryVariable("mu", mute)
            .queryVariable("plwd", plwd)
            .queryVariable("plhd", plhd)
            .queryVariable("vrw", w)
            .queryVariable("vrh", h)
            .queryVariable("rslu", resolution)
            .queryVariable("plvt", mode)
            .build().toUriString()

        track(newUrl, if (isWithAdId) adId else null, "${PvtEvent.Type.INTERVAL}")
        L.d("[PVT]: ${PvtEvent.Name.PLAYING}, ${PvtEvent.Type.INTERVAL} - $newUrl")
    }

    /**
     * Sends one PVT request through Tracker. Callers pass the event name or type text as the
     * prefix and attach the ad id only for events flagged withAdId.
     */
    private fun track(url: String, adid: String? = null, prefix: String = "") =
        Tracker.send(TrackingEvent.PVT(url, adid, prefix))

    /**
     * Placeholders are replaced by literal String.replace, so a URL without the token passes
     * through unchanged.
     */
    companion object {
        private const val LOG_TAG = "KatzPvtTrackingDelegator"
        private const val PVT_REPLACEMENT_AD_AST = "[[AD_ast]]"
        private const val PVT_REPLACEMENT_CONNECTION_TYPE = "[[connt]]"
        private const val PVT_REPLACEMENT_CURRENT_TIME = "[[curt]]"
        private const val PVT_REPLACEMENT_PLAY_TIME = "[[playTime]]"
    }
}
