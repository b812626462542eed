/*
 * Converts VideoLinks to and from a JSON object with Moshi, using a single nullable String adapter
 * for all three properties. Because every property is optional, reading adds no missing or null
 * checks of its own: absent keys leave nulls, and unknown keys are skipped.
 */
package com.kakao.tv.player.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class VideoLinksJsonAdapter(moshi: Moshi) : JsonAdapter<VideoLinks>() {

    /**
     * Option indexes 0, 1 and 2 match the when branches in fromJson, so this order must stay in
     * step with them.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("self", "prev", "next")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "self")

    override fun fromJson(reader: JsonReader): VideoLinks {
        var self: String? = null
        var prev: String? = null
        var next: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> self = nullableStringAdapter.fromJson(reader)
                1 -> prev = nullableStringAdapter.fromJson(reader)
                2 -> next = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An empty object {} yields VideoLinks(null, null, null).
        return VideoLinks(self, prev, next)
    }

    override fun toJson(writer: JsonWriter, value_: VideoLinks?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("self")
        nullableStringAdapter.toJson(writer, value_.self)
        writer.name("prev")
        nullableStringAdapter.toJson(writer, value_.prev)
        writer.name("next")
        nullableStringAdapter.toJson(writer, value_.next)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 32 is the exact length of GeneratedJsonAdapter(VideoLinks): 21 plus 10 plus 1.
        val sb = StringBuilder(32)
        sb.append("GeneratedJsonAdapter(").append("VideoLinks").append(')')
        return sb.toString()
    }
}
