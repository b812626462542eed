/*
 * Reports playback tracking (start, playing, restart, complete) to URLs configured per event name
 * and mirrors each report to an optional listener. setData fills a working map and a backup map
 * with the same events. start, endPlaying and restart send their lists once, then drop them from
 * the working map. playing sends INTERVAL events repeatedly, and sends RUNNING_TIME and OFFSET
 * events once each, removing them when their threshold is met. restart rebuilds the working map
 * from the backup without START, so thresholds and completion are re-armed but START is not sent
 * again.
 */
package com.kakao.tv.player.common.delegate.snowpeak

import com.kakao.kampplayer.util.NetworkInfo
import com.kakao.tv.player.KakaoTVSDK
import com.kakao.tv.player.common.Size
import com.kakao.tv.player.common.delegate.Tracker
import com.kakao.tv.player.common.delegate.TrackingDelegate
import com.kakao.tv.player.common.delegate.TrackingEvent
import com.kakao.tv.player.listener.PvtTrackingListener
import com.kakao.tv.player.model.enums.KakaoTVEnums
import com.kakao.tv.player.model.enums.VideoProfile
import com.kakao.tv.player.model.stat.PvtEvent
import com.kakao.tv.tool.util.L
import com.kakao.tv.tool.util.TimeUtil
import java.util.EnumMap
import java.util.Locale

class SpPvtTrackingDelegate(private val tracker: PvtTrackingListener?) : TrackingDelegate.PvtTrackingDelegate() {

    /**
     * Last whole second handled by playing; only setData resets it, restart does not.
     */
    private var runningTime = 0
    /**
     * Frame rate from the latest accepted playing call; until then, URLs get 0 formatted for
     * [[fps]].
     */
    private var fps = 0f
    private val pvtEventMap = EnumMap<PvtEvent.Name, MutableList<PvtEvent>>(
        PvtEvent.Name::class.java)
    /**
     * Never consumed by sends: restart copies its lists, so it keeps the full configuration from
     * setData.
     */
    private val pvtBackupEventMap = EnumMap<PvtEvent.Name, MutableList<PvtEvent>>(
        PvtEvent.Name::class.java)

    companion object {

        private const val TAG = "SpPvtTrackingDelegate"
    }

    private fun getAdId(): String? {
        return KakaoTVSDK.adId
    }

    /**
     * Lowercased network type used for the [[connt]] placeholder.
     */
    private fun getConnectionType(): String {
        return NetworkInfo.detailedNetworkTypeStr(KakaoTVSDK.applicationContext).lowercase()
    }

    private fun replaceParameters(replaceParameters: String): String {
        val tracker = Tracker
        return replaceParameters.replace("[[cdnp]]", tracker.cdnProvider).replace(
            "[[cp]]",
            tracker.cdnPath).replace("[[prof]]", tracker.profile).replace("[[prot]]",
            tracker.protocol).replace("[[rslu]]", tracker.resolution).replace(
            "[[connt]]",
            getConnectionType())
            .replace("[[fps]]", String.format(Locale.getDefault(), "%.2f", fps))
            .replace("[[abr]]", tracker.abr)
    }

    /**
     * Completion is reported exactly like endPlaying.
     */
    override fun complete(currentSection: String, runningTimeMs: Long) {
        endPlaying(currentSection, runningTimeMs)
    }

    override fun endPlaying(currentSection: String, runningTimeMs: Long) {
        val currentSecond = TimeUtil.msToSec(runningTimeMs)

        val list = pvtEventMap[PvtEvent.Name.COMPLETE]

        if (list.isNullOrEmpty()) {
            L.d("[PVT]: No events(${PvtEvent.Name.COMPLETE})", TAG)
            return
        }

        // The listener's complete is called once per configured COMPLETE event, not once overall.
        for (event in list) {
            val url = replaceParameters(event.url)
            tracker?.complete(currentSecond)
            Tracker.send(
                TrackingEvent.PVT(
                    url, if (event.withAdId) getAdId() else null, event.name.toString()
                )
            )
            L.d("[PVT]: " + PvtEvent.Name.COMPLETE + " call url=" + url)
        }
        list.clear()

        // Removing the key stops later endPlaying calls from resending until restart or setData
        // restores it.
        pvtEventMap.remove(PvtEvent.Name.COMPLETE)
    }

    override fun impression(url: String) {
        tracker?.impression()
        Tracker.send(TrackingEvent.PIT(url))
    }

    override fun playing(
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
    ) {
        val currentSecond = TimeUtil.msToSec(runningTimeMs)
        val playPositionSec = TimeUtil.msToSec(playPositionMs)

        // Second 0 and a repeated second are ignored, and fps is only stored once both checks
        // pass.
        if (pvtEventMap.containsKey(PvtEvent.Name.PLAYING) && currentSecond != 0) {
            if (runningTime == currentSecond) return
            runningTime = currentSecond
            this.fps = fps

            // Negative positions are clamped to 0 only for the [[pbp]] placeholder; the OFFSET
            // check below still compares the raw position.
            val nonNegativePlayPositionSec: Int = if (playPositionSec < 0) {
                0
            } else {
                playPositionSec
            }

            pvtEventMap[PvtEvent.Name.PLAYING]?.let { list ->
                val it = list.iterator()
                while (it.hasNext()) {
                    val event = it.next()

                    val url = replaceParameters(event.url).replace("[[btr]]", bitrate.toString())
                        .replace("[[pbp]]", nonNegativePlayPositionSec.toString())
                    when (event.type) {
                        PvtEvent.Type.INTERVAL -> {
                            // Fires on exact multiples of the running time, e.g. time 30 sends at
                            // 30, 60 and 90 and keeps the event.
                            if (currentSecond % event.time == 0) {
                                tracker?.playing(
                                    currentSecond,
                                    "INTERVAL",
                                    event.time)
                                Tracker.send(
                                    TrackingEvent.PVT(
                                        url,
                                        if (event.withAdId) getAdId() else null,
                                        PvtEvent.Type.INTERVAL.toString()
                                    )
                                )
                                L.d(
                                    "[PVT]: ${PvtEvent.Name.PLAYING}, ${PvtEvent.Type.INTERVAL} - $url"
                                )
                            }
                        }
                        // Fires at the first accepted second at or past the threshold, e.g. time
                        // 10 with seconds 9 then 11 sends at 11. The event is then removed, so it
                        // sends only once per arming.
                        PvtEvent.Type.RUNNING_TIME -> if (currentSecond >= event.time) {
                            tracker?.playing(
                                currentSecond, "RUNNING_TIME", event.time)
                            Tracker.send(
                                TrackingEvent.PVT(
                                    url, if (event.withAdId) getAdId() else null, event.type.toString()))
                            L.d(
                                "[PVT]: " + PvtEvent.Name.PLAYING + ", " + PvtEvent.Type.RUNNING_TIME + ", runningTime(" + currentSecond + "), playPositionSec(" + playPositionSec + "), url=" + url)
                            it.remove()
                        }
                        // Compares play position instead of running time, so seeking past the
                        // offset also triggers it.
                        PvtEvent.Type.OFFSET -> if (playPositionSec >= event.time) {
                            tracker?.playing(currentSecond, "OFFSET", event.time)
                            Tracker.send(
                                TrackingEvent.PVT(
                                    url, if (event.withAdId) getAdId() else null, event.type.toString()))
                            L.d(
                                "[PVT]: " + PvtEvent.Name.PLAYING + ", " + PvtEvent.Type.OFFSET + ", runningTime(" + currentSecond + "), playPositionSec(" + playPositionSec + "), url=" + url)
                            it.remove()
                        }
                        else -> {}
                    }
                }
            }
        }
    }

    override fun restart(currentSection: String) {
        pvtEventMap.clear()
        // START is left out, so a restart sends RESTART but never START again; only setData
        // re-arms START.
        pvtBackupEventMap.forEach {
            if (it.key != PvtEvent.Name.START) {
                // copy so that sent events do not empty the backup lists
                pvtEventMap[it.key] = it.value.toMutableList()
            }
        }

        // RESTART events are sent once per restart call, because the list is rebuilt from the
        // backup each time.
        pvtEventMap[PvtEvent.Name.RESTART]?.let { list ->
            if (list.isEmpty()) {
                return
            }

            for (event in list) {
                val url = replaceParameters(event.url)

                tracker?.restart()
                Tracker.send(
                    TrackingEvent.PVT(
                        url, if (event.withAdId) getAdId() else null, event.name.toString()))

                L.d("[PVT]: " + PvtEvent.Name.RESTART + " call url=" + url)
            }
            list.clear()

            pvtEventMap.remove(PvtEvent.Name.RESTART)
        }
    }

    override fun setData(events: List<PvtEvent>?) {
        // Resetting runningTime keeps the first second of the new configuration from being skipped
        // as a repeat.
        pvtEventMap.clear()
        pvtBackupEventMap.clear()
        runningTime = 0

        events?.let {
            for (event in events) {
                val name = event.name ?: continue

                // Each event goes into both maps, building separate lists so that later removals
                // from the working map leave the backup intact.
                pvtEventMap[name]?.let { list ->
                    list.add(event)
                } ?: run {
                    pvtEventMap[name] = mutableListOf(event)
                }

                pvtBackupEventMap[name]?.let { list ->
                    list.add(event)
                } ?: run {
                    pvtBackupEventMap[name] = mutableListOf(event)
                }
            }
        }
    }

    override fun start(isAutoPlay: Boolean, profile: VideoProfile, currentSection: String, rePlay: Boolean, preview: String?) {
        pvtEventMap[PvtEvent.Name.START]?.let { list ->
            if (list.isEmpty()) {
                return
            }

            for (event in list) {
                // For [[pt]], a non-empty preview value wins; otherwise it is "replay" when rePlay
                // is set, else "play".
                val url = replaceParameters(event.url).replace(
                    "[[pt]]",
                    if (!preview.isNullOrEmpty()) preview else if (rePlay) "replay" else "play")

                tracker?.start()
                Tracker.send(
                    TrackingEvent.PVT(
                        url, if (event.withAdId) getAdId() else null, event.name.toString()))

                L.d("[PVT]: " + PvtEvent.Name.START + " call url=" + url)
            }
            list.clear()

            // Removing START ensures that later start calls send nothing until setData supplies
            // events again.
            pvtEventMap.remove(PvtEvent.Name.START)
        }
    }
}
