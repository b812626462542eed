package com.kakao.tv.player.model.katz

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * One PVT report of the play info: when (time, by [type]) to call [url] for the event [name].
 * Mirrors the stat model's PvtEvent.
 */
@JsonClass(generateAdapter = true)
data class KatzPvtEvent(
    val withAdId: Boolean = false,
    var time: Int = 0,
    val url: String = "",
    var type: Type? = null,
    var name: Name? = null
) {

    enum class Type {
        @Json(name = "interval")
        INTERVAL,
        @Json(name = "running_time")
        RUNNING_TIME,
        @Json(name = "offset")
        OFFSET
    }

    enum class Name {
        @Json(name = "impression")
        IMPRESSION,
        @Json(name = "start")
        START,
        @Json(name = "restart")
        RESTART,
        @Json(name = "playing")
        PLAYING,
        @Json(name = "watching")
        WATCHING,
        @Json(name = "complete")
        COMPLETE,
        @Json(name = "profile_change")
        PROFILE_CHANGE,
        @Json(name = "ad_request")
        AD_REQUEST,
        @Json(name = "end")
        END,
        @Json(name = "unmute")
        UNMUTE
    }
}
