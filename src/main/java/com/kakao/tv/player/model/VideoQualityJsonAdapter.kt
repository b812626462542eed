/*
 * Reads and writes a VideoQuality whose four properties are all required: a name string, the
 * isSelected and isPlaying flags, and a VideoProfile read through whatever adapter Moshi supplies
 * for that type. fromJson fills nullable locals key by key and rejects an explicit null on the
 * spot. After endObject it rejects any property still unset, so a VideoQuality is built only when
 * all four were read. toJson writes the four names in the same order as options.
 */
package com.kakao.tv.player.model

import com.kakao.tv.player.model.enums.VideoProfile
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class VideoQualityJsonAdapter(moshi: Moshi) : JsonAdapter<VideoQuality>() {
    /**
     * Positions 0 to 3 here are the branch numbers in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "isSelected",
        "isPlaying", "videoProfile")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "name")

    /**
     * One boolean adapter, looked up under isSelected, reads and writes both flags.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "isSelected")

    private val videoProfileAdapter: JsonAdapter<VideoProfile> =
        moshi.adapter(VideoProfile::class.java, emptySet(), "videoProfile")

    /**
     * 34 is the exact length: 21 for the prefix, 12 for the type name and 1 for the parenthesis.
     */
    override fun toString(): String =
        buildString(34) { append("GeneratedJsonAdapter(").append("VideoQuality").append(')') }

    override fun fromJson(reader: JsonReader): VideoQuality {
        var name: String? = null
        var isSelected: Boolean? = null
        var isPlaying: Boolean? = null
        var videoProfile: VideoProfile? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // For example, {"name":null} fails here rather than at the missing-property checks
                // below.
                0 -> name =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                        "name", reader)

                1 -> isSelected =
                    booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isSelected",
                        "isSelected", reader)

                2 -> isPlaying =
                    booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isPlaying",
                        "isPlaying", reader)

                3 -> videoProfile =
                    videoProfileAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "videoProfile", "videoProfile", reader)

                -1 -> {
                    // Unknown keys are skipped with their values, so extra fields in the input are
                    // tolerated.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The checks run in the order name, isSelected, isPlaying, videoProfile, so the first
        // absent property is the one reported.
        return VideoQuality(
            name = name ?: throw Util.missingProperty("name", "name", reader),
            isSelected = isSelected
                         ?: throw Util.missingProperty("isSelected", "isSelected", reader),
            isPlaying = isPlaying
                        ?: throw Util.missingProperty("isPlaying", "isPlaying", reader),
            videoProfile = videoProfile
                           ?: throw Util.missingProperty("videoProfile", "videoProfile", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: VideoQuality?) {
        // A null VideoQuality throws here, while Moshi's nullSafe() wrapper writes JSON null
        // instead.
        value_
            ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("isSelected")
        booleanAdapter.toJson(writer, value_.isSelected)
        writer.name("isPlaying")
        booleanAdapter.toJson(writer, value_.isPlaying)
        writer.name("videoProfile")
        videoProfileAdapter.toJson(writer, value_.videoProfile)
        writer.endObject()
    }
}
