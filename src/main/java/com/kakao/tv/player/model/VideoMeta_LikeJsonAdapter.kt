/*
 * Reads and writes a like object with a required boolean checkLike and an optional nested _links
 * object, whose parsing goes to whatever adapter Moshi supplies for Links. fromJson walks the
 * object's keys and matches each against options, so the index picks the field to fill; it builds
 * the result only after endObject. toJson writes both keys in a fixed order.
 */
package com.kakao.tv.player.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class VideoMeta_LikeJsonAdapter(moshi: Moshi) : JsonAdapter<VideoMeta.Like>() {
    /**
     * Indices 0 and 1 in fromJson follow this order, and any other key gives -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("checkLike", "_links")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "checkLike")

    private val nullableLinksAdapter: JsonAdapter<VideoMeta.Like.Links?> =
        moshi.adapter(VideoMeta.Like.Links::class.java, emptySet(), "_links")

    /**
     * The capacity 36 is the exact length of the result: 21 for the prefix, 14 for the type name
     * and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("VideoMeta.Like").append(')')
    }

    override fun fromJson(reader: JsonReader): VideoMeta.Like {
        // Starts null so that a key absent from the input can be told apart from one that was
        // read.
        var checkLike: Boolean? = null
        var _links: VideoMeta.Like.Links? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    checkLike =
                        booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "checkLike", "checkLike", reader)
                }
                1 -> _links = nullableLinksAdapter.fromJson(reader)
                -1 -> {
                    // An unknown key is dropped together with its whole value, nested or not, so
                    // extra fields do not fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If no checkLike key appeared, this throws instead of defaulting to false.
        return VideoMeta.Like(checkLike ?: throw Util.missingProperty("checkLike",
            "checkLike", reader), _links)
    }

    override fun toJson(writer: JsonWriter, value_: VideoMeta.Like?) {
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("checkLike")
        booleanAdapter.toJson(writer, value_.checkLike)
        writer.name("_links")
        nullableLinksAdapter.toJson(writer, value_._links)
        writer.endObject()
    }
}
