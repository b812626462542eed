/*
 * Reports ABR log bodies to tracking URLs configured per event name. setData groups the configured
 * events by name, onNewLog keeps the latest log body, onMediaTimeInterval sends that body to
 * SINGLE events of type INTERVAL once their second interval is reached, and onBufferDepletion
 * sends the body it is given to every BATCH event. URL placeholders are filled from Tracker just
 * before each send.
 */
package com.kakao.tv.player.common.delegate.snowpeak

import com.kakao.tv.player.KakaoTVSDK
import com.kakao.tv.player.common.delegate.Tracker
import com.kakao.tv.player.common.delegate.TrackingDelegate
import com.kakao.tv.player.common.delegate.TrackingEvent
import com.kakao.tv.player.model.stat.AbrEvent
import com.kakao.tv.tool.util.L
import com.kakao.tv.tool.util.TimeUtil
import java.util.EnumMap

class SpAbrTrackingDelegate : TrackingDelegate.AbrTrackingDelegate() {

    /**
     * Last whole second handled by onMediaTimeInterval, so repeated callbacks within one second
     * send nothing twice; clear resets it to 0.
     */
    private var runningTimeSec = 0
    private val abrEventMap = EnumMap<AbrEvent.Name, MutableList<AbrEvent>>(
        AbrEvent.Name::class.java)

    /**
     * Most recent body from onNewLog, sent by interval events; clear does not reset it.
     */
    private var lastAbrLog = ""

    private fun getAdId(): String? {
        return KakaoTVSDK.adId
    }

    /**
     * Placeholders are resolved from Tracker at send time, so URLs reflect the current CDN,
     * profile, protocol and ABR values rather than those present when setData ran.
     */
    private fun replaceParameters(replaceParameters: String): String {
        val tracker = Tracker
        return replaceParameters.replace("[[cdnp]]", tracker.cdnProvider).replace(
            "[[cp]]",
            tracker.cdnPath).replace("[[prof]]", tracker.profile).replace("[[prot]]",
            tracker.protocol).replace("[[abr]]", tracker.abr)
    }

    private fun sendInterval(url: String, isWithAdId: Boolean, bodyString: String) {
        // A blank body or an empty JSON array is not worth sending, so no request goes out.
        if (bodyString.isBlank() || bodyString == "[]") {
            L.w("[ABR]: sendInterval - empty bodyString, skipping")
            return
        }

        val adId = if (isWithAdId) getAdId() else null
        val event = AbrEvent.Type.INTERVAL

        track(url, adId, event.toString(), bodyString)
        L.d(
            "[ABR]: " + AbrEvent.Name.SINGLE + ", " + event + " - " + url
        )
    }

    private fun track(url: String, adid: String? = null, event: String, bodyString: String) {
        Tracker.send(TrackingEvent.ABR(url, adid, event, bodyString))
    }

    override fun clear() {
        super.clear()
        abrEventMap.clear()
        runningTimeSec = 0
    }

    override fun onBufferDepletion(logBody: String) {
        // With no BATCH key or an empty list, nothing is sent and the body is dropped.
        abrEventMap[AbrEvent.Name.BATCH]?.let { events ->
            if (events.isEmpty()) {
                return
            }

            if (logBody.isBlank() || logBody == "[]") {
                L.w("[ABR]: empty logBody, skipping")
                return
            }

            L.w("[ABR]: logbody:" + logBody)
            for (event in events) {
                val targetUrl = replaceParameters(event.url)
                val adid = if (event.withAdId) getAdId() else null
                val strEvent = event.name.toString()

                track(targetUrl, adid, strEvent, logBody)
                L.d("[ABR]: " + AbrEvent.Name.BATCH + " call url=" + targetUrl)
            }
        }
    }

    override fun onMediaTimeInterval(runningTimeMs: Long) {
        val currentSecond = TimeUtil.msToSec(runningTimeMs)

        // Second 0 and a repeat of the last handled second are skipped, and runningTimeSec only
        // advances when SINGLE events exist.
        if (abrEventMap.containsKey(AbrEvent.Name.SINGLE) && currentSecond != 0 && runningTimeSec != currentSecond) {
            runningTimeSec = currentSecond

            abrEventMap[AbrEvent.Name.SINGLE]?.forEach { event: AbrEvent ->
                val url = replaceParameters(event.url)

                event.type?.let {
                    // An interval event fires on exact multiples, e.g. time 10 sends at seconds
                    // 10, 20 and 30 but not at 15.
                    if ((it == AbrEvent.Type.INTERVAL) && (currentSecond % event.time == 0)) {
                        sendInterval(url, event.withAdId, lastAbrLog)
                    }
                }
            }
        }
    }

    override fun onNewLog(logBody: String) {
        if (lastAbrLog != logBody) {
            lastAbrLog = logBody
        }
    }

    override fun setData(events: List<AbrEvent>?) {
        // Clearing first makes each call replace the previous configuration instead of adding to
        // it.
        clear()

        events?.let {
            for (event in events) {
                // Events without a name cannot be grouped and are ignored.
                val name = event.name ?: continue

                abrEventMap[name]?.let { list ->
                    list.add(event)
                } ?: run {
                    abrEventMap[name] = mutableListOf(event)
                }
            }
        }
    }
}
