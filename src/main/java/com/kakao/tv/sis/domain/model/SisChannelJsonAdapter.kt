/*
 * Converts a channel JSON object to and from SisChannel. The nested channelAlarm object goes to a
 * ChannelAlarm adapter taken from Moshi, and one shared string adapter handles the four string
 * fields. fromJson fills a local variable for each known key and skips unknown ones, so absent
 * keys stay null. toJson writes all five keys back in a fixed order.
 */
package com.kakao.tv.sis.domain.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class SisChannelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SisChannel>() {
    /**
     * The index of each name is the branch number in fromJson's when, so reordering this list
     * means renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "channelAlarm",
        "channelColor",
        "linkUrl",
        "profileImageUrl",
        "title",
    )

    /**
     * Parsing of the nested object, including its links, is left entirely to this adapter.
     */
    private val nullableChannelAlarmAdapter: JsonAdapter<ChannelAlarm?> =
        moshi.adapter(ChannelAlarm::class.java, emptySet(), "channelAlarm")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "channelColor")

    override fun fromJson(reader: JsonReader): SisChannel {
        var channelAlarm: ChannelAlarm? = null
        var channelColor: String? = null
        var linkUrl: String? = null
        var profileImageUrl: String? = null
        var title: String? = null

        reader.beginObject()
        // A repeated key overwrites the earlier value. Index -1 means the name matched none of the
        // options.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> channelAlarm = nullableChannelAlarmAdapter.fromJson(reader)
                1 -> channelColor = nullableStringAdapter.fromJson(reader)
                2 -> linkUrl = nullableStringAdapter.fromJson(reader)
                3 -> profileImageUrl = nullableStringAdapter.fromJson(reader)
                4 -> title = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For input {"title":"A","extra":[1,2]}, only title is set to "A". The array is skipped as
        // one value, and the other four fields stay null.
        return SisChannel(
            channelAlarm = channelAlarm,
            channelColor = channelColor,
            linkUrl = linkUrl,
            profileImageUrl = profileImageUrl,
            title = title
        )
    }

    /**
     * Passing null throws and points callers to nullSafe(). The channelAlarm key is written even
     * when the alarm is null, and the null goes to the nested adapter.
     */
    override fun toJson(writer: JsonWriter, value_: SisChannel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("channelAlarm")
        nullableChannelAlarmAdapter.toJson(writer, value_.channelAlarm)
        writer.name("channelColor")
        nullableStringAdapter.toJson(writer, value_.channelColor)
        writer.name("linkUrl")
        nullableStringAdapter.toJson(writer, value_.linkUrl)
        writer.name("profileImageUrl")
        nullableStringAdapter.toJson(writer, value_.profileImageUrl)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity of 32 equals the length of "GeneratedJsonAdapter(SisChannel)": 20 + 1 + 10
        // + 1.
        return buildString(32) {
            append("GeneratedJsonAdapter(").append("SisChannel").append(')')
        }
    }
}
