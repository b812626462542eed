/*
 * Converts VideoLink to and from a JSON object with Moshi, delegating each property to an adapter
 * looked up once from the Moshi instance at construction. Reading accepts keys in any order and
 * collects them into nullable locals, then builds the data class only if all seven non-null
 * properties were seen. Writing emits all nine names in declaration order through the same
 * adapters, so output read back yields an equal object.
 */
package com.kakao.tv.player.model

import com.kakao.tv.player.model.enums.VideoType
import com.kakao.tv.player.model.toros.FeedbackData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class VideoLinkJsonAdapter(moshi: Moshi) : JsonAdapter<VideoLink>() {

    /**
     * The position of each name here is the number matched by the when branches in fromJson;
     * reordering this list without renumbering the branches would store values in the wrong
     * properties.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("title", "episodeTitle", "videoType", "videoId", "videoUrl", "thumbnailUrl", "durationText", "isFullVod", "feedbackData")
    /**
     * One adapter serves all five non-null String properties, from title through durationText.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "episodeTitle")
    private val videoTypeAdapter: JsonAdapter<VideoType> = moshi.adapter(VideoType::class.java, emptySet(), "videoType")
    /**
     * javaObjectType gives the boxed Boolean, which can hold a JSON null; the primitive boolean
     * class could not.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isFullVod")
    private val nullableFeedbackDataAdapter: JsonAdapter<FeedbackData?> = moshi.adapter(FeedbackData::class.java, emptySet(), "feedbackData")

    override fun fromJson(reader: JsonReader): VideoLink {
        // Every local starts null so that, after the loop, a null still means the required key
        // never appeared.
        var title: String? = null
        var episodeTitle: String? = null
        var videoType: VideoType? = null
        var videoId: String? = null
        var videoUrl: String? = null
        var thumbnailUrl: String? = null
        var durationText: String? = null
        var isFullVod: Boolean? = null
        var feedbackData: FeedbackData? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for any name not in options, so an unexpected key is skipped
            // together with its value instead of failing the parse.
            when (reader.selectName(options)) {
                // A key present with an explicit JSON null fails here with unexpectedNull, which
                // is distinct from the missingProperty error raised later when the key is absent.
                0 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                1 -> episodeTitle = nullableStringAdapter.fromJson(reader)
                2 -> videoType = videoTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("videoType", "videoType", reader)
                3 -> videoId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("videoId", "videoId", reader)
                4 -> videoUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("videoUrl", "videoUrl", reader)
                5 -> thumbnailUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("thumbnailUrl", "thumbnailUrl", reader)
                6 -> durationText = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("durationText", "durationText", reader)
                7 -> isFullVod = nullableBooleanAdapter.fromJson(reader)
                8 -> feedbackData = nullableFeedbackDataAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A repeated key keeps its last value because each branch overwrites its local. If several
        // required keys are missing, the first one in argument order, starting at title, is the
        // one reported.
        return VideoLink(
            title ?: throw Util.missingProperty("title", "title", reader),
            episodeTitle,
            videoType ?: throw Util.missingProperty("videoType", "videoType", reader),
            videoId ?: throw Util.missingProperty("videoId", "videoId", reader),
            videoUrl ?: throw Util.missingProperty("videoUrl", "videoUrl", reader),
            thumbnailUrl ?: throw Util.missingProperty("thumbnailUrl", "thumbnailUrl", reader),
            durationText ?: throw Util.missingProperty("durationText", "durationText", reader),
            isFullVod, feedbackData
        )
    }

    /**
     * A null value is rejected outright; nullable output needs the nullSafe wrapper named in the
     * message.
     */
    override fun toJson(writer: JsonWriter, value_: VideoLink?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("episodeTitle")
        nullableStringAdapter.toJson(writer, value_.episodeTitle)
        writer.name("videoType")
        videoTypeAdapter.toJson(writer, value_.videoType)
        writer.name("videoId")
        stringAdapter.toJson(writer, value_.videoId)
        writer.name("videoUrl")
        stringAdapter.toJson(writer, value_.videoUrl)
        writer.name("thumbnailUrl")
        stringAdapter.toJson(writer, value_.thumbnailUrl)
        writer.name("durationText")
        stringAdapter.toJson(writer, value_.durationText)
        writer.name("isFullVod")
        nullableBooleanAdapter.toJson(writer, value_.isFullVod)
        writer.name("feedbackData")
        nullableFeedbackDataAdapter.toJson(writer, value_.feedbackData)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 31 is the exact length of the result: 21 characters for GeneratedJsonAdapter(
        // plus 9 for VideoLink plus 1 for the closing parenthesis.
        val sb = StringBuilder(31)
        sb.append("GeneratedJsonAdapter(").append("VideoLink").append(')')
        return sb.toString()
    }
}
