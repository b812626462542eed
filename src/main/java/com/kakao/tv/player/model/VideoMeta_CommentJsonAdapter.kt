/*
 * Converts VideoMeta.Comment to and from a two-key JSON object, reading postKey and isVisible
 * through boxed delegates so both stay optional; fromJson collects them in one pass and builds the
 * object after endObject, and toJson writes them in the same order.
 */
package com.kakao.tv.player.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class VideoMeta_CommentJsonAdapter(moshi: Moshi) : JsonAdapter<VideoMeta.Comment>() {
    /**
     * Case numbers in fromJson follow this order: postKey is 0, isVisible is 1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("postKey", "isVisible")

    private val nullableLongAdapter: JsonAdapter<Long?> =
        moshi.adapter(Long::class.javaObjectType, emptySet(), "postKey")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isVisible")

    override fun fromJson(reader: JsonReader): VideoMeta.Comment {
        reader.beginObject()
        var postKey: Long? = null
        var isVisible: Boolean? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Neither key is required, so a JSON null and an absent key both yield null; a
                // repeated key keeps its last value.
                0 -> postKey = nullableLongAdapter.fromJson(reader)
                1 -> isVisible = nullableBooleanAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return VideoMeta.Comment(
            postKey = postKey,
            isVisible = isVisible
        )
    }

    override fun toJson(writer: JsonWriter, value_: VideoMeta.Comment?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("postKey")
        nullableLongAdapter.toJson(writer, value_.postKey)
        writer.name("isVisible")
        nullableBooleanAdapter.toJson(writer, value_.isVisible)
        writer.endObject()
    }

    /**
     * 39 is 21 for "GeneratedJsonAdapter(" plus 17 for "VideoMeta.Comment" plus 1 for ")".
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("VideoMeta.Comment").append(')')
    }
}
