/*
 * Converts ChannelAlarm to and from JSON with Moshi, handing each of its four fields to a nested
 * adapter fetched from the Moshi instance at construction. Reading matches keys by their position
 * in options, and writing emits the four keys in a fixed order.
 */
package com.kakao.tv.sis.domain.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ChannelAlarmJsonAdapter(moshi: Moshi) : JsonAdapter<ChannelAlarm>() {
    /**
     * The order of these names sets the indexes selectName returns, so it must match the branches
     * in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("_links", "type", "mode", "shouldHide")

    private val nullableLinksAdapter: JsonAdapter<ChannelAlarm.Links?> =
        moshi.adapter(
            ChannelAlarm.Links::class.java,
            emptySet(), "_links"
        )

    private val nullableTypeAdapter: JsonAdapter<ChannelAlarm.Type?> =
        moshi.adapter(
            ChannelAlarm.Type::class.java,
            emptySet(), "type"
        )

    private val nullableModeAdapter: JsonAdapter<ChannelAlarm.Mode?> =
        moshi.adapter(
            ChannelAlarm.Mode::class.java,
            emptySet(), "mode"
        )

    /**
     * javaObjectType asks for the boxed Boolean, so a null shouldHide can be read and written.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(
            Boolean::class.javaObjectType,
            emptySet(), "shouldHide"
        )

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "ChannelAlarm" + ')'
    }

    override fun fromJson(reader: JsonReader): ChannelAlarm {
        var _links: ChannelAlarm.Links? = null
        var type: ChannelAlarm.Type? = null
        var mode: ChannelAlarm.Mode? = null
        var shouldHide: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Keys absent from options give -1, and both name and value are skipped, so unknown
            // fields are ignored; a key missing from the input leaves its field null.
            when (reader.selectName(options)) {
                0 -> _links = nullableLinksAdapter.fromJson(reader)
                1 -> type = nullableTypeAdapter.fromJson(reader)
                2 -> mode = nullableModeAdapter.fromJson(reader)
                3 -> shouldHide = nullableBooleanAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ChannelAlarm(_links, type, mode, shouldHide)
    }

    /**
     * Only the alarm itself must be non-null; its null fields are passed on to the nullable field
     * adapters.
     */
    override fun toJson(writer: JsonWriter, alarm: ChannelAlarm?) {
        if (alarm == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("_links")
        nullableLinksAdapter.toJson(writer, alarm._links)
        writer.name("type")
        nullableTypeAdapter.toJson(writer, alarm.type)
        writer.name("mode")
        nullableModeAdapter.toJson(writer, alarm.mode)
        writer.name("shouldHide")
        nullableBooleanAdapter.toJson(writer, alarm.shouldHide)
        writer.endObject()
    }
}
