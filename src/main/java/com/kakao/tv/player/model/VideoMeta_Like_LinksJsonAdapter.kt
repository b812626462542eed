/*
 * Reads and writes a pair of optional strings, like and unlike, the body of a like's _links
 * object. Both keys go through one nullable string adapter, so a missing key or a JSON null just
 * leaves that field null. toJson always writes both names in the same order.
 */
package com.kakao.tv.player.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class VideoMeta_Like_LinksJsonAdapter(moshi: Moshi) : JsonAdapter<VideoMeta.Like.Links>() {
    private val options: JsonReader.Options = JsonReader.Options.of("like", "unlike")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "like")

    /**
     * 42 is the exact length: 21 for the prefix, 20 for the type name and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("VideoMeta.Like.Links").append(')')
    }

    override fun fromJson(reader: JsonReader): VideoMeta.Like.Links {
        var like: String? = null
        var unlike: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated key overwrites the earlier value, so the last one wins.
                0 -> like = nullableStringAdapter.fromJson(reader)
                1 -> unlike = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An empty object {} yields Links(null, null).
        return VideoMeta.Like.Links(like, unlike)
    }

    override fun toJson(writer: JsonWriter, value_: VideoMeta.Like.Links?) {
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("like")
        nullableStringAdapter.toJson(writer, value_.like)
        writer.name("unlike")
        nullableStringAdapter.toJson(writer, value_.unlike)
        writer.endObject()
    }
}
