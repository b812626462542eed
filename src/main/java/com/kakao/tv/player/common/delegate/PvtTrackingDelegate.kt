/*
 * Keeps PVT tracking URLs grouped by event name and sends them through Tracker as playback
 * milestones happen. setPvtEvents fills a live map and a backup map. Each event method looks up
 * its name in the live map, fills the URL placeholders, appends query values such as the current
 * section, and sends each URL. Most names are removed after sending so they fire only once.
 * restart rebuilds the live map from the backup without START, and playing is called repeatedly to
 * fire interval, running-time and offset events.
 */
package com.kakao.tv.player.common.delegate

import com.kakao.tv.net.url.UrlBuilder
import com.kakao.tv.player.KakaoTVSDK
import com.kakao.tv.player.common.Size
import com.kakao.tv.player.model.enums.KakaoTVEnums.ScreenMode
import com.kakao.tv.player.model.enums.VideoProfile
import com.kakao.tv.player.model.katz.KatzPvtEvent
import com.kakao.tv.player.utils.getScreenHeight
import com.kakao.tv.player.utils.getScreenWidth
import com.kakao.tv.player.utils.NetworkUtils
import com.kakao.tv.tool.util.L
import java.util.EnumMap
import kotlinx.coroutines.Job

internal class PvtTrackingDelegate {

    /**
     * Pvt event name, event List
     */
    private val pvtEventMap: MutableMap<KatzPvtEvent.Name, MutableList<KatzPvtEvent>> = EnumMap(KatzPvtEvent.Name::class.java)

    /**
     * Default [KatzPvtEvent] map clone (for restart, skip start event)
     */
    private val pvtBackupEventMap: MutableMap<KatzPvtEvent.Name, MutableList<KatzPvtEvent>> = EnumMap(KatzPvtEvent.Name::class.java)

    /**
     * Last running time handled by playing, so a repeated tick is ignored; setPvtEvents resets it
     * to 0 but restart does not.
     */
    private var runningTime: Int = 0

    /**
     * Shared sender for names that need only the connection-type placeholder and the csec value;
     * it logs and returns when the name has no events.
     */
    private fun defaultSendLogging(name: KatzPvtEvent.Name, currentSection: String) {
        val events = pvtEventMap[name]

        if (events.isNullOrEmpty()) {
            L.i("[PVT]: No events($name)", TAG)
            return
        }
        events.forEach {
            var url = it.url
            url = url.replace(PVT_REPLACEMENT_CONNECTION_TYPE, NetworkUtils.getConnectionType(KakaoTVSDK.applicationContext))
            // The filled URL is given as the builder host, and the current section is appended as
            // csec.
            url = UrlBuilder.builder().host(url).queryVariable("csec", currentSection).build().toUriString()
            track(url,if (it.withAdId) adId else null, it.name.toString())
            L.d("[PVT]: $name call url=$url")
        }
        // RESTART events are kept so they can be sent again on the next restart
        if (name != KatzPvtEvent.Name.RESTART) {
            // Clearing the live list does not touch the backup, because setPvtEvents and restart
            // store distinct list copies there.
            events.clear()
            pvtEventMap.remove(name)
        }

    }

    /**
     * Read from the SDK on each send and attached only for events whose withAdId is set.
     */
    private val adId: String?
        get() = KakaoTVSDK.adId

    private fun sendInterval(url: String, withAdId: Boolean, isMuted: Boolean, playerViewSize: Size, surfaceSize: Size, screenMode: ScreenMode
                             , profile: VideoProfile) {
        var newUrl = url
        // Player view size is divided by screen density to give density-independent units, e.g.
        // 1080 px at density 3.0 gives 360.
        val density = KakaoTVSDK.applicationContext.resources.displayMetrics.density
        val playerViewWidth = playerViewSize.width / density
        val playerViewHeight = playerViewSize.height / density

        // This when has no else branch, so each ScreenMode value must be mapped here for the code
        // to compile.
        val plvt = when (screenMode) {
            ScreenMode.MINI -> "floating"
            ScreenMode.NORMAL -> "normal"
            ScreenMode.FULL -> "full"
        }

        newUrl = UrlBuilder
                .builder()
                .host(newUrl)
                .queryVariable("mu", if(isMuted) "t" else "f")
                .queryVariable("plwd", playerViewWidth)
                .queryVariable("plhd", playerViewHeight)
                .queryVariable("vrw", surfaceSize.width)
                .queryVariable("vrh", surfaceSize.height)
                .queryVariable("rslu", "${profile.label}p")
                .queryVariable("plvt", plvt)
                .build()
                .toUriString()
        // The tracker prefix is the INTERVAL type rather than the event name, unlike the other
        // senders.
        track(newUrl,if (withAdId) adId else null, KatzPvtEvent.Type.INTERVAL.toString())
        L.d("[PVT]: " + KatzPvtEvent.Name.PLAYING + ", " + KatzPvtEvent.Type.INTERVAL + " - " + newUrl)
    }

    /**
     * Callers ignore the returned Job, so sends are fire-and-forget from this class.
     */
    private fun track(url: String, adid: String? = null, prefix: String = ""): Job {
        return Tracker.send(TrackingEvent.PVT(url, adid, prefix))
    }

    /**
     * 재생 완료 시점에 호출.
     * @param currentSection 현재 섹션
     */
    fun complete(currentSection: String) {
        defaultSendLogging(KatzPvtEvent.Name.COMPLETE, currentSection)
    }

    /**
     * 광고 재생이 종료된 시점에 호출. 일시정지, 재생완료, 광고 스킵 등
     * @param currentSection 현재 섹션
     * @param playTimeMillis 재생시간(밀리초)
     */
    fun endPlaying(currentSection: String, playTimeMillis: Long) {
        // Handles END separately from defaultSendLogging because it also fills the play-time
        // placeholder.
        val events = pvtEventMap[KatzPvtEvent.Name.END]

        if (events.isNullOrEmpty()) {
            L.d("[PVT]: No events(${KatzPvtEvent.Name.END})", TAG)
            return
        }

        events.forEach { it ->
            var url = it.url
            // Play time is sent as whole seconds by integer division, e.g. 65400 ms becomes "65".
            url = url
                    .replace(PVT_REPLACEMENT_PLAY_TIME, (playTimeMillis / 1000).toString())
                    .replace(PVT_REPLACEMENT_CONNECTION_TYPE, NetworkUtils.getConnectionType(KakaoTVSDK.applicationContext))
            url = UrlBuilder.builder().host(url).queryVariable("csec", currentSection).build().toUriString()

            track(url,if (it.withAdId) adId else null, it.name.toString())
            L.d("[PVT]: ${KatzPvtEvent.Name.END} call url=$url")
        }
        events.clear()
        pvtEventMap.remove(KatzPvtEvent.Name.END)
    }

    /**
     * 광고 노출 시점에 호출
     * @param currentSection 현재 섹션
     */
    fun impression(currentSection: String) {
        defaultSendLogging(KatzPvtEvent.Name.IMPRESSION, currentSection)
    }

    /**
     * 광고 음소거 해제 시 호출
     * @param currentSection 현재 섹션
     */
    fun onClickAdUnMuteForTracking(currentSection: String) {
        // UNMUTE URLs get no placeholder replacement, only the csec value.
        val events = pvtEventMap[KatzPvtEvent.Name.UNMUTE]

        if (events.isNullOrEmpty()) {
            L.d("[PVT]: No events(${KatzPvtEvent.Name.UNMUTE})", TAG)
            return
        }

        events.forEach { it ->
            val url = it.url
            val newUrl = UrlBuilder
                    .builder()
                    .host(url)
                    .queryVariable("csec", currentSection)
                    .build()
                    .toUriString()
            track(newUrl,if (it.withAdId) adId else null, it.name.toString())
            L.d("[PVT]: ${KatzPvtEvent.Name.UNMUTE} call url=$newUrl")
        }
        events.clear()
        pvtEventMap.remove(KatzPvtEvent.Name.UNMUTE)
    }

    /**
     * 광고 재생 상태 시 호출
     * @param runningTime 현재 view가 visible 상태였던 시간
     * @param playPositionSec 현재 재생 중인 position
     * @param isMuted mute flag
     * @param playerViewSize 플레이어 뷰 사이즈
     * @param surfaceSize 플레이어 영상 사이즈
     * @param screenMode mini, normal, full
     * @param currentSection 현재 섹션
     */
    fun playing(runningTime: Int, playPositionSec: Int, isMuted: Boolean, playerViewSize: Size,
                surfaceSize: Size, screenMode: ScreenMode, currentSection: String, profile: VideoProfile) {
        val playingList = pvtEventMap[KatzPvtEvent.Name.PLAYING]
        // This skips the call when there is no PLAYING entry, when running time is 0 (so 0 % time
        // does not fire every interval at start), or when it equals the last handled value; an
        // empty list passes this check but sends nothing.
        if (!pvtEventMap.containsKey(KatzPvtEvent.Name.PLAYING) || runningTime == 0 || this.runningTime == runningTime) {
            return
        }

        // This is stored before sending, so a second call with the same value returns early.
        this.runningTime = runningTime

        playingList?.let {
            // An explicit iterator is used so fired one-shot events can be removed during the
            // traversal.
            val pvtEventIterator = it.iterator()
            while (pvtEventIterator.hasNext()) {
                val pvtEvent = pvtEventIterator.next()
                var url = pvtEvent.url
                // Placeholders are filled only for non-empty URLs; csec is appended either way.
                if (url.isNotEmpty()) {
                    url = url.replace(PVT_REPLACEMENT_CURRENT_TIME, playPositionSec.toString())
                            .replace(PVT_REPLACEMENT_CONNECTION_TYPE, NetworkUtils.getConnectionType(KakaoTVSDK.applicationContext))
                }
                url = UrlBuilder.builder().host(url).queryVariable("csec", currentSection).build().toUriString()
                when (pvtEvent.type) {
                    // INTERVAL events stay in the list and fire whenever running time is an exact
                    // multiple of their time, e.g. time 10 fires at 10, 20 and 30; a tick that
                    // skips a multiple sends nothing for it.
                    KatzPvtEvent.Type.INTERVAL -> if (runningTime % pvtEvent.time == 0) {
                        sendInterval(url, pvtEvent.withAdId, isMuted, playerViewSize
                                , surfaceSize, screenMode, profile)
                    }
                    // RUNNING_TIME fires once, on the first call where running time has reached
                    // its threshold, and is then removed.
                    KatzPvtEvent.Type.RUNNING_TIME -> if (runningTime >= pvtEvent.time) {
                        track(url,if (pvtEvent.withAdId) adId else null, pvtEvent.type.toString())
                        L.d("[PVT]: " + KatzPvtEvent.Name.PLAYING + ", " + KatzPvtEvent.Type.RUNNING_TIME + ", runningTime(" + runningTime
                                + "), playPositionSec(" + playPositionSec + "), url=" + url)
                        pvtEventIterator.remove()
                    }
                    // OFFSET compares the playback position, not the visible running time, so
                    // seeking past the threshold fires it on the next tick.
                    KatzPvtEvent.Type.OFFSET -> if (playPositionSec >= pvtEvent.time) {

                        track(url,if (pvtEvent.withAdId) adId else null, pvtEvent.type.toString())
                        L.d("[PVT]: " + KatzPvtEvent.Name.PLAYING + ", " + KatzPvtEvent.Type.OFFSET + ", runningTime(" + runningTime
                                + "), playPositionSec(" + playPositionSec + "), url=" + url)
                        pvtEventIterator.remove()
                    }
                    else -> {
                    }
                }
            }
        }
    }

    /**
     * 재생 재시작 될 경우 호출
     * @param currentSection 현재 섹션
     */
    fun restart(currentSection: String) {

        // The live map is rebuilt from the backup with fresh list copies, leaving out START so a
        // restart does not resend it.
        pvtEventMap.clear()
        pvtBackupEventMap.forEach {(key, value)->
            if (key != KatzPvtEvent.Name.START) {
                pvtEventMap[key] = ArrayList(value)
            }
        }

        // RESTART is sent after the rebuild, and defaultSendLogging keeps its list, so it fires
        // again on every restart.
        defaultSendLogging(KatzPvtEvent.Name.RESTART, currentSection)
    }

    /**
     * 광고 트래킹을 위한 PVT 이벤트 map 처리
     * @param pvtEvents pvt events
     */
    fun setPvtEvents(pvtEvents: List<KatzPvtEvent>?) {
        // Both maps and the tick guard are reset, so a null list leaves no events at all.
        pvtEventMap.clear()
        pvtBackupEventMap.clear()

        runningTime = 0

        if (pvtEvents != null) {
            for (pvtEvent in pvtEvents) {
                // Events without a name are dropped.
                val pvtEventName = pvtEvent.name ?: continue

                // Events are grouped by name in input order, with one list in the live map and a
                // separate list in the backup.
                var events = pvtEventMap[pvtEventName]
                if (events == null) {
                    events = ArrayList()
                }
                events.add(pvtEvent)
                pvtEventMap[pvtEventName] = events

                var backupEvents = pvtBackupEventMap[pvtEventName]
                if (backupEvents == null) {
                    backupEvents = ArrayList()
                }
                backupEvents.add(pvtEvent)
                pvtBackupEventMap[pvtEventName] = backupEvents
            }
        }
    }

    /**
     * 광고 재생 버튼 클릭 되어 start 기록
     * @param isAutoPlay 자동 재생 여부
     * @param profile profile
     * @param currentSection 현재 섹션
     */
    fun start(isAutoPlay: Boolean, profile: VideoProfile, currentSection: String, rePlay: Boolean? = false) {
        // Returns silently when START is absent, which is always the case after restart.
        val events = pvtEventMap[KatzPvtEvent.Name.START]

        if (events.isNullOrEmpty()) {
            return
        }

        events.forEach { it ->
            var url = it.url

            url = if (url.isNotEmpty())
                // The AD_ast placeholder records whether playback started automatically or
                // manually.
                url.replace(PVT_REPLACEMENT_AD_AST, if (isAutoPlay) "VIDEO_AUTO_START" else "VIDEO_MANUAL_START")
            else
                url

            // The device screen size is sent as drw and drh alongside the resolution label and the
            // section.
            val screenWidth = KakaoTVSDK.applicationContext.getScreenWidth()
            val screenHeight = KakaoTVSDK.applicationContext.getScreenHeight()

            url = UrlBuilder
                    .builder()
                    .host(url)
                    .queryVariable("drw", screenWidth)
                    .queryVariable("drh", screenHeight)
                    .queryVariable("rslu", profile.label + profile.tag)
                    .queryVariable("csec", currentSection)
                    .apply { if (rePlay == true) queryVariable("l1", "replay") }
                    .build()
                    .toUriString()

            track(url,if (it.withAdId) adId else null, it.name.toString())
            L.d("[PVT]: ${KatzPvtEvent.Name.START} call url=$url")
        }

        events.clear()
        pvtEventMap.remove(KatzPvtEvent.Name.START)
    }

    companion object {
        private const val TAG = "PVTTrackingDelegator"

        /**
         * Tokens found inside event URLs that are replaced by runtime values before sending.
         */
        private const val PVT_REPLACEMENT_AD_AST = "[[AD_ast]]"
        private const val PVT_REPLACEMENT_CONNECTION_TYPE = "[[connt]]"
        private const val PVT_REPLACEMENT_CURRENT_TIME = "[[curt]]"
        private const val PVT_REPLACEMENT_PLAY_TIME = "[[playTime]]"
    }
}
