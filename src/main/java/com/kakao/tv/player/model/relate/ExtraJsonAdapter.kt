/*
 * Reads and writes Extra as a JSON object with one required string field, groupTitle. fromJson
 * matches names against a prebuilt options table and keeps the last groupTitle seen. It skips
 * every other name along with its value, then requires that the title was set.
 */
package com.kakao.tv.player.model.relate

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * ref. [com.kakao.tv.player.model.relate.Extra]
 */
class ExtraJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Extra>() {
    private val options: JsonReader.Options = JsonReader.Options.of("groupTitle")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "groupTitle")

    override fun fromJson(reader: JsonReader): Extra {
        reader.beginObject()
        var groupTitle: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for groupTitle throws here instead of being kept.
                0 -> groupTitle = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("groupTitle", "groupTitle", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing groupTitle key throws, so this path never builds an Extra without a title.
        return Extra(groupTitle ?: throw Util.missingProperty("groupTitle", "groupTitle", reader))
    }

    /**
     * Null input throws, so callers that may pass null need the nullSafe() wrapper.
     */
    override fun toJson(writer: JsonWriter, value_: Extra?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("groupTitle")
        stringAdapter.toJson(writer, value_.groupTitle)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(Extra)"
    }
}
