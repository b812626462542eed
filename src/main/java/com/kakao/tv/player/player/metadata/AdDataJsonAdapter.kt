/*
 * Converts AdData to and from a JSON object with the keys type, id, duration and data, handing
 * each value to an adapter taken from the given Moshi instance. fromJson reads the keys in any
 * order into nullable locals and skips unknown keys. It builds AdData only after the whole object
 * is consumed, so a JSON null fails at once but an absent key fails only at the end. toJson writes
 * all four keys in a fixed order.
 */
package com.kakao.tv.player.player.metadata

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/** This file is generated in build time */
class AdDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AdData>() {
    /**
     * The position of each key here is the index that selectName returns below, so reordering this
     * list changes which branch each key reaches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "id", "duration", "data")
    /**
     * One String adapter serves both type and id.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, setOf(), "type")
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
        setOf(), "duration")
    private val dataAdapter: JsonAdapter<Data> = moshi.adapter(Data::class.java, setOf(), "data")
    override fun fromJson(reader: JsonReader): AdData? {
        var type: String? = null
        var id: String? = null
        var duration: Long? = null
        var data: Data? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type",
                    "type", reader)
                1 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                    reader)
                2 -> duration = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("duration",
                    "duration", reader)
                // The first argument is the property name data_, so error messages name data_
                // rather than the JSON key data.
                3 -> data = dataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_",
                    "data", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: an object with only type and id gets through the loop, then throws here because
        // duration is still null.
        return AdData(
            type = type ?: throw Util.missingProperty("type", "type", reader),
            id = id ?: throw Util.missingProperty("id", "id", reader),
            duration = duration ?: throw Util.missingProperty("duration", "duration", reader),
            data = data ?: throw Util.missingProperty("data_", "data", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: AdData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("duration")
        longAdapter.toJson(writer, value_.duration)
        writer.name("data")
        dataAdapter.toJson(writer, value_.data)
        writer.endObject()
    }

    /**
     * A capacity of 28 is exactly the length of GeneratedJsonAdapter(AdData).
     */
    override fun toString(): String = buildString(28) {
        append("GeneratedJsonAdapter(").append("AdData").append(')')
    }
}
