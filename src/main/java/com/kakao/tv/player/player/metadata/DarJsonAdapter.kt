/*
 * Reads and writes Dar as a JSON object with the keys w and h, and one Int adapter serves both.
 * fromJson collects the values in any order and skips unknown keys. It builds Dar only after
 * endObject, and throws if either key is missing or holds null.
 */
package com.kakao.tv.player.player.metadata

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/** This file is generated in build time */
class DarJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Dar>() {
    /**
     * Index 0 selects w and index 1 selects h in the when below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("w", "h")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
        setOf(), "width")
    override fun fromJson(reader: JsonReader): Dar? {
        var width: Int? = null
        var height: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> width = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("width", "w",
                    reader)
                1 -> height = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("height",
                    "h", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: for {"w":16} the loop sets only width, so height stays null and missingProperty
        // throws for h.
        return Dar(
            width = width ?: throw Util.missingProperty("width", "w", reader),
            height = height ?: throw Util.missingProperty("height", "h", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: Dar?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("w")
        intAdapter.toJson(writer, value_.width)
        writer.name("h")
        intAdapter.toJson(writer, value_.height)
        writer.endObject()
    }

    /**
     * A capacity of 25 is exactly the length of GeneratedJsonAdapter(Dar).
     */
    override fun toString(): String = buildString(25) {
        append("GeneratedJsonAdapter(").append("Dar").append(')')
    }
}
