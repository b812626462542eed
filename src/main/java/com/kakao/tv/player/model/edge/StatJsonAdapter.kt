/*
 * Converts between JSON objects with "url", "event" and "interval" keys and Stat values using
 * Moshi. Reading walks the object once and sends each name through a fixed options table to a
 * delegate adapter for its type. It builds Stat only after the object ends and every key has been
 * seen. Writing emits the three keys in a fixed order.
 */
package com.kakao.tv.player.model.edge

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util

/**
 * GeneratedJsonAdapter for [Stat]
 */
class StatJsonAdapter(moshi: Moshi) : JsonAdapter<Stat>() {
    /**
     * The index of each name here is what selectName returns, so cases 0, 1 and 2 in fromJson must
     * stay aligned with this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("url", "event", "interval")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "url")
    private val listOfStringAdapter = moshi.adapter<List<String>>(Types.newParameterizedType(
            List::class.java, String::class.java),
            emptySet(), "event")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "interval")

    override fun fromJson(reader: JsonReader): Stat {
        reader.beginObject()
        var url: String? = null
        var event: List<String>? = null
        var interval: Int? = null
        // A repeated key overwrites the earlier value, while a JSON null for any known key throws
        // at once instead of being stored.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url",
                        reader)
                1 -> event = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("event",
                    "event", reader)
                2 -> interval = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("interval",
                        "interval", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All three keys are required, so any local still null after the object ends raises a
        // missing-property error naming that key.
        return Stat(url ?: throw Util.missingProperty("url", "url", reader), event ?: throw Util.missingProperty("event", "event", reader), interval ?: throw Util.missingProperty("interval", "interval", reader))
    }

    override fun toJson(writer: JsonWriter, value_: Stat?) {
        // Null values are refused here, so callers that need null output must use the nullSafe
        // wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("url")
        stringAdapter.toJson(writer, value_.url)
        writer.name("event")
        listOfStringAdapter.toJson(writer, value_.event)
        writer.name("interval")
        intAdapter.toJson(writer, value_.interval)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 26 is the exact length of "GeneratedJsonAdapter(Stat)".
        return StringBuilder(26)
            .append("GeneratedJsonAdapter(").append("Stat").append(')')
            .toString()
    }
}
