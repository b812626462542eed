/*
 * Maps Data to and from a JSON object, translating the Kotlin names elapsedMs and durationMs to
 * the keys elapsed_ms and duration_ms. One String adapter serves id and tracking, and one Long
 * adapter serves both durations. fromJson accepts the keys in any order and skips unknown ones. A
 * JSON null throws at once through unexpectedNull, while an absent key throws only after the
 * object ends. toJson emits all four keys in declaration order.
 */
package com.kakao.tv.player.player.metadata

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/** This file is generated in build time */
class DataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Data>() {
    /**
     * The indexes 0 to 3 in the when below follow this list order, not the order of the keys in
     * the input.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "elapsed_ms", "duration_ms", "tracking")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, setOf(), "id")
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
        setOf(), "elapsedMs")
    override fun fromJson(reader: JsonReader): Data? {
        var id: String? = null
        var elapsedMs: Long? = null
        var durationMs: Long? = null
        var tracking: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                    reader)
                // The error reports both the Kotlin name elapsedMs and the JSON key elapsed_ms, so
                // a failure can be traced from either side.
                1 -> elapsedMs = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("elapsedMs",
                    "elapsed_ms", reader)
                2 -> durationMs = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("durationMs",
                    "duration_ms", reader)
                3 -> tracking = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tracking",
                    "tracking", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"id":"a","elapsed_ms":5,"duration_ms":9} ends the loop with tracking null, so
        // this step throws missingProperty for tracking.
        return Data(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            elapsedMs = elapsedMs ?: throw Util.missingProperty("elapsedMs", "elapsed_ms", reader),
            durationMs = durationMs ?: throw Util.missingProperty("durationMs", "duration_ms",
                reader),
            tracking = tracking ?: throw Util.missingProperty("tracking", "tracking", reader)
        )
    }

    /**
     * A null value throws instead of writing JSON null, so callers that need null output must wrap
     * this adapter.
     */
    override fun toJson(writer: JsonWriter, value_: Data?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("elapsed_ms")
        longAdapter.toJson(writer, value_.elapsedMs)
        writer.name("duration_ms")
        longAdapter.toJson(writer, value_.durationMs)
        writer.name("tracking")
        stringAdapter.toJson(writer, value_.tracking)
        writer.endObject()
    }

    /**
     * A capacity of 26 is exactly the length of GeneratedJsonAdapter(Data).
     */
    override fun toString(): String = buildString(26) {
        append("GeneratedJsonAdapter(").append("Data").append(')')
    }
}
