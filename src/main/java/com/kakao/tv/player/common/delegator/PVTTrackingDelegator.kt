/*
 * Holds PVT tracking URL templates grouped by event name and fires them through LoggingProvider,
 * filling placeholders such as [[connectionType]] when each URL is sent. setPVTEventsWithAdId must
 * be called first to fill the map. impression, ad_request, start, end and complete send every URL
 * once and then drop their list, so calling them again does nothing. playing events are filtered
 * on each call by running time or play position. profile_change events are kept and fire on every
 * profile change.
 */
package com.kakao.tv.player.common.delegator

import android.content.Context
import com.kakao.tv.player.access.provider.LoggingProvider
import com.kakao.tv.player.common.KakaoTVEnums
import com.kakao.tv.player.models.pvt.PvtEvent
import com.kakao.tv.player.utils.NetworkUtils
import com.kakao.tv.player.utils.PlayerLog

class PVTTrackingDelegator(
    private val context: Context,
    private val loggingProvider: LoggingProvider
) {

    companion object {
        private const val TAG = "PVTTrackingDelegator"

        private const val PVT_NAME_START = "start"
        private const val PVT_NAME_PLAYING = "playing"
        private const val PVT_NAME_END = "end"
        private const val PVT_NAME_COMPLETE = "complete"
        private const val PVT_NAME_IMPRESSION = "impression"
        private const val PVT_NAME_AD_REQUEST = "ad_request"
        private const val PVT_NAME_PROFILE_CHANGE = "profile_change"

        private const val PVT_REPLACEMENT_CONNECTION_TYPE = "[[connectionType]]"
        private const val PVT_REPLACEMENT_PROFILE = "[[profile]]"
        private const val PVT_REPLACEMENT_CURRENT_TIME = "[[currentTime]]"
        private const val PVT_REPLACEMENT_PLAY_TIME = "[[playTime]]"

        private const val PLAYING_TYPE_RUNNING_TIME = "running_time"
        private const val PLAYING_TYPE_INTERVAL = "interval"
        private const val PLAYING_TYPE_OFFSET = "offset"
    }

    /**
     * Sent only with events flagged isWithAdId; replaced on each setPVTEventsWithAdId call.
     */
    private var adId = ""
    /**
     * The last value given to playing(); a repeated value makes playing() return early.
     * setPVTEventsWithAdId does not reset it.
     */
    private var runningTime = 0
    /**
     * Keyed by event name, with each event's URLs kept in the order they were registered.
     */
    private val pvtEventMap = HashMap<String, MutableList<PvtEvent>>()

    /**
     * Sends every URL registered under type, then clears and removes that list, so a later call
     * for the same type only logs "No events".
     */
    private fun defaultSendLogging(type: String, playTime: Long? = null) {
        val pvtEventList = pvtEventMap[type]
        if (pvtEventList.isNullOrEmpty()) {
            PlayerLog.i("[PVT]: No events($type)", TAG)
            return
        }

        PlayerLog.i("[PVT]: $type")
        pvtEventList.forEach {
            var logUrl = it.url
            if (playTime != null) {
                // playTime is in milliseconds and is cut to whole seconds, so 65400 becomes "65".
                logUrl = logUrl.replace(PVT_REPLACEMENT_PLAY_TIME, (playTime / 1000).toString())
            }
            logUrl = logUrl.replace(PVT_REPLACEMENT_CONNECTION_TYPE, getConnectionType())

            loggingProvider.sendPvtLogging(
                url = logUrl,
                adId = if (it.isWithAdId) adId else null,
                prefix = it.name.toString()
            )
        }

        pvtEventList.clear()
        pvtEventMap.remove(type)

    }

    private fun getConnectionType(): String {
        return when (NetworkUtils.getNetworkStatus(context)) {
            NetworkUtils.NetworkStatus.WIFI -> "wifi"
            NetworkUtils.NetworkStatus.MOBILE -> "wwan"
            else -> "none"
        }
    }

    fun impression() {
        defaultSendLogging(PVT_NAME_IMPRESSION)
    }

    fun adRequest() {
        defaultSendLogging(PVT_NAME_AD_REQUEST)
    }

    fun start() {
        defaultSendLogging(PVT_NAME_START)
    }

    /**
     * running_time events fire once runningTime reaches event.time and are then removed. interval
     * events fire whenever runningTime is a multiple of event.time and are kept, so a time of 10
     * fires at 10, 20 and 30. offset events fire once playPositionSec reaches event.time and are
     * then removed.
     */
    fun playing(runningTime: Int, playPositionSec: Int) {
        // Returns early if no playing events are registered or if runningTime has not changed
        // since the last call, so the same tick is never reported twice.
        if (!pvtEventMap.containsKey(PVT_NAME_PLAYING) || this.runningTime == runningTime) return
        this.runningTime = runningTime
        val pvtEventList = pvtEventMap[PVT_NAME_PLAYING]
        val iterator = pvtEventList?.iterator()
        while (iterator?.hasNext() == true) {
            val event = iterator.next()

            var url = event.url
            // Placeholders are filled only in non-empty URLs; an empty URL is still sent as it is.
            if (url.isNotEmpty()) {
                url = url.replace(PVT_REPLACEMENT_CURRENT_TIME, playPositionSec.toString())
                url = url.replace(
                    PVT_REPLACEMENT_CONNECTION_TYPE,
                    getConnectionType()
                )
            }
            // An event with no type is skipped: it is neither sent nor removed.
            val type = event.type ?: continue
            when (type) {
                PLAYING_TYPE_RUNNING_TIME -> {
                    if (runningTime >= event.time) {
                        loggingProvider.sendPvtLogging(
                            url = url,
                            adId = if (event.isWithAdId) adId else null,
                            prefix = type
                        )
                        PlayerLog.i("[PVT]: playing, running_time, runningTime($runningTime), playPositionSec($playPositionSec)")
                        // Removing through the iterator lets a fired one-shot event leave the list
                        // while the loop is still walking it.
                        iterator.remove()
                    }
                }
                PLAYING_TYPE_INTERVAL -> {
                    if (runningTime % event.time == 0) {
                        loggingProvider.sendPvtLogging(
                            url = url,
                            adId = if (event.isWithAdId) adId else null,
                            prefix = type
                        )
                        PlayerLog.i("[PVT]: playing, interval, runningTime($runningTime), playPositionSec($playPositionSec)")
                    }
                }
                PLAYING_TYPE_OFFSET -> {
                    if (playPositionSec >= event.time) {
                        loggingProvider.sendPvtLogging(
                            url = url,
                            adId = if (event.isWithAdId) adId else null,
                            prefix = type
                        )
                        PlayerLog.i("[PVT]: playing, offset, runningTime($runningTime), playPositionSec($playPositionSec)")
                        iterator.remove()
                    }
                }
                else -> { /* pass */
                }
            }
        }
    }

    fun endPlaying(playTime: Long) {
        defaultSendLogging(PVT_NAME_END, playTime)
    }

    fun complete() {
        defaultSendLogging(PVT_NAME_COMPLETE)
    }

    /**
     * Unlike the one-shot events, this list is never cleared, so every profile change fires every
     * URL again, with [[profile]] replaced by the profile code, for example "HIGH".
     */
    fun profileChange(videoProfile: KakaoTVEnums.VideoProfile) {
        if (!pvtEventMap.containsKey(PVT_NAME_PROFILE_CHANGE)) {
            PlayerLog.i("[PVT]: No events($PVT_NAME_PROFILE_CHANGE)")
            return
        }

        PlayerLog.i("[PVT]: $PVT_NAME_PROFILE_CHANGE")
        pvtEventMap[PVT_NAME_PROFILE_CHANGE]?.forEach {
            var url = it.url
            url = url.replace(PVT_REPLACEMENT_PROFILE, videoProfile.code)
            url = url.replace(PVT_REPLACEMENT_CONNECTION_TYPE, getConnectionType())
            loggingProvider.sendPvtLogging(url, if (it.isWithAdId) adId else "", it.name.toString())
        }
    }

    /**
     * Replaces every stored event. A null list leaves the map empty, events with a null or empty
     * name are dropped, and events that share a name are appended in order under that name.
     */
    fun setPVTEventsWithAdId(pvts: List<PvtEvent>?, adId: String) {
        pvtEventMap.clear()
        this.adId = adId
        pvts?.forEach {
            val name = it.name
            if (name.isNullOrEmpty()) return@forEach
            val pvtEventList = pvtEventMap[name] ?: mutableListOf()
            pvtEventList.add(it)
            pvtEventMap[name] = pvtEventList
        }
    }
}
