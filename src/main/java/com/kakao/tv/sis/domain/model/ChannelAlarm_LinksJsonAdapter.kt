/*
 * Maps the JSON object holding a channel's alarm and calendar links to and from
 * ChannelAlarm.Links, with all six fields as nullable strings. fromJson walks the object key by
 * key and matches each name against options, and the matching index picks which local variable
 * receives the value. Any key that is not listed leaves its field null. toJson writes the six keys
 * back in a fixed order. Both directions send every value through one shared string adapter taken
 * from Moshi.
 */
package com.kakao.tv.sis.domain.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class ChannelAlarm_LinksJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ChannelAlarm.Links>() {
    /**
     * The position of each name here is the index selectName returns, so the order must match the
     * branches of the when in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "alarmAll",
        "alarmOff",
        "alarmSmart",
        "calendarSub",
        "calendarUnsub",
        "checkTalkChannelSub",
    )

    /**
     * One adapter serves all six fields; the trailing name is only the field label passed to
     * Moshi.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "alarmAll"
    )

    override fun fromJson(reader: JsonReader): ChannelAlarm.Links {
        var alarmAll: String? = null
        var alarmOff: String? = null
        var alarmSmart: String? = null
        var calendarSub: String? = null
        var calendarUnsub: String? = null
        var checkTalkChannelSub: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // For example, {"alarmOff":"x","foo":1} gives index 1 for alarmOff, then -1 for foo,
            // whose name and value are both skipped; the result has alarmOff "x" and the rest
            // null. If a key repeats, the later value wins.
            when (reader.selectName(options)) {
                0 -> alarmAll = nullableStringAdapter.fromJson(reader)
                1 -> alarmOff = nullableStringAdapter.fromJson(reader)
                2 -> alarmSmart = nullableStringAdapter.fromJson(reader)
                3 -> calendarSub = nullableStringAdapter.fromJson(reader)
                4 -> calendarUnsub = nullableStringAdapter.fromJson(reader)
                5 -> checkTalkChannelSub = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Fields whose keys never appeared are still null here.
        return ChannelAlarm.Links(
            alarmAll = alarmAll,
            alarmOff = alarmOff,
            alarmSmart = alarmSmart,
            calendarSub = calendarSub,
            calendarUnsub = calendarUnsub,
            checkTalkChannelSub = checkTalkChannelSub
        )
    }

    /**
     * A null value throws, so callers that may pass null must use nullSafe(). Every key is
     * written, even when its value is null.
     */
    override fun toJson(writer: JsonWriter, value_: ChannelAlarm.Links?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("alarmAll")
        nullableStringAdapter.toJson(writer, value_.alarmAll)
        writer.name("alarmOff")
        nullableStringAdapter.toJson(writer, value_.alarmOff)
        writer.name("alarmSmart")
        nullableStringAdapter.toJson(writer, value_.alarmSmart)
        writer.name("calendarSub")
        nullableStringAdapter.toJson(writer, value_.calendarSub)
        writer.name("calendarUnsub")
        nullableStringAdapter.toJson(writer, value_.calendarUnsub)
        writer.name("checkTalkChannelSub")
        nullableStringAdapter.toJson(writer, value_.checkTalkChannelSub)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity of 40 is the exact length of "GeneratedJsonAdapter(ChannelAlarm.Links)": 20
        // + 1 + 18 + 1.
        return buildString(40) {
            append("GeneratedJsonAdapter(").append("ChannelAlarm.Links").append(')')
        }
    }
}
