package com.kakao.tv.sis.domain.model

import com.squareup.moshi.g_2
import com.squareup.moshi.i_2

/**
 * Every field is nullable because the adapter leaves absent keys as null; mode is the only var, so
 * it can change after parsing.
 */
@i_2(generateAdapter = true)
data class ChannelAlarm(
    val _links: Links?,
    val type: Type?,
    var mode: Mode?,
    val shouldHide: Boolean?
) {
    enum class Mode {
        @g_2(name = "all")
        ALL,

        @g_2(name = "smart")
        SMART,

        @g_2(name = "off")
        OFF
    }

    enum class Type {
        @g_2(name = "talkcalendar")
        TALK_CALENDAR,

        @g_2(name = "talkchannel")
        TALK_CHANNEL,

        @g_2(name = "tvapp")
        TV_APP
    }

    @i_2(generateAdapter = true)
    data class Links(
        val alarmAll: String?,
        val alarmOff: String?,
        val alarmSmart: String?,
        val calendarSub: String?,
        val calendarUnsub: String?,
        val checkTalkChannelSub: String?
    )
}
