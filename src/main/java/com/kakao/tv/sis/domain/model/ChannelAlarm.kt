/*
 * Holds a channel's alarm settings as parsed from JSON: type, mode, hide flag and action links.
 * Every field is nullable; only mode is var, so it can change after parsing.
 */
package com.kakao.tv.sis.domain.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChannelAlarm(
    val _links: Links?,
    val type: Type?,
    var mode: Mode?,
    val shouldHide: Boolean?
) {
    /**
     * Each Json name is the lowercase string read and written for its constant, e.g. "smart" maps
     * to SMART.
     */
    enum class Mode {
        @Json(name = "all")
        ALL,

        @Json(name = "smart")
        SMART,

        @Json(name = "off")
        OFF
    }

    enum class Type {
        @Json(name = "talkcalendar")
        TALK_CALENDAR,

        @Json(name = "talkchannel")
        TALK_CHANNEL,

        @Json(name = "tvapp")
        TV_APP
    }

    @JsonClass(generateAdapter = true)
    data class Links(
        val alarmAll: String?,
        val alarmOff: String?,
        val alarmSmart: String?,
        val calendarSub: String?,
        val calendarUnsub: String?,
        val checkTalkChannelSub: String?
    )
}
