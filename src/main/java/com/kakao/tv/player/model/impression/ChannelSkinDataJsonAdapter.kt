/*
 * Converts ChannelSkinData to and from a JSON object with Moshi. The one profileImageUrl value is
 * handed to a nullable String adapter taken from the given Moshi instance. fromJson matches keys
 * against a prebuilt options table and discards unknown ones, while toJson emits that single
 * field.
 */
package com.kakao.tv.player.model.impression

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ChannelSkinDataJsonAdapter(moshi: Moshi) : JsonAdapter<ChannelSkinData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("profileImageUrl")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
        emptySet(), "profileImageUrl")

    override fun fromJson(reader: JsonReader): ChannelSkinData {
        reader.beginObject()
        var profileImageUrl: String? = null
        while (reader.hasNext()) {
            // selectName gives the index of the name in options (0 for profileImageUrl) or -1 for
            // any other key; a missing key leaves the URL null.
            when (reader.selectName(options)) {
                0 -> profileImageUrl = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ChannelSkinData(
            profileImageUrl = profileImageUrl
        )
    }

    override fun toJson(writer: JsonWriter, value_: ChannelSkinData?) {
        if (value_ == null) {
            // This adapter only writes non-null values, so a null object fails here unless the
            // adapter is wrapped with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("profileImageUrl")
        nullableStringAdapter.toJson(writer, value_.profileImageUrl)
        writer.endObject()
    }

    /**
     * The initial capacity of 37 equals the length of the produced text,
     * "GeneratedJsonAdapter(ChannelSkinData)".
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("ChannelSkinData").append(')')
    }
}
