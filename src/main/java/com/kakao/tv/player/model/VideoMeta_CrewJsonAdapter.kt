/*
 * Converts VideoMeta.Crew to and from JSON with two required string lists, producerList and
 * castingList, both handled by one shared List<String> adapter. fromJson records each list while
 * scanning keys, skips unknown keys, and after endObject demands that both were seen; toJson
 * writes both lists in that order.
 */
package com.kakao.tv.player.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class VideoMeta_CrewJsonAdapter(moshi: Moshi) : JsonAdapter<VideoMeta.Crew>() {
    private val options: JsonReader.Options = JsonReader.Options.of("producerList", "castingList")

    /**
     * One non-null adapter serves both lists; the "producerList" label does not limit it to that
     * key.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
            "producerList")

    override fun fromJson(reader: JsonReader): VideoMeta.Crew {
        reader.beginObject()
        var producerList: List<String>? = null
        var castingList: List<String>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for either list fails at once with unexpectedNull, while an absent
                // list fails later through missingProperty; an empty array is accepted.
                0 -> {
                    producerList = listOfStringAdapter.fromJson(reader)
                    if (producerList == null) {
                        throw Util.unexpectedNull("producerList", "producerList", reader)
                    }
                }
                1 -> {
                    castingList = listOfStringAdapter.fromJson(reader)
                    if (castingList == null) {
                        throw Util.unexpectedNull("castingList", "castingList", reader)
                    }
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For {"producerList":[]} the loop ends with castingList still null, so construction
        // throws missingProperty for castingList.
        return VideoMeta.Crew(
            producerList = producerList ?: throw Util.missingProperty("producerList",
                "producerList", reader),
            castingList = castingList ?: throw Util.missingProperty("castingList",
                "castingList", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: VideoMeta.Crew?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("producerList")
        listOfStringAdapter.toJson(writer, value_.producerList)
        writer.name("castingList")
        listOfStringAdapter.toJson(writer, value_.castingList)
        writer.endObject()
    }

    /**
     * 36 is 21 for "GeneratedJsonAdapter(" plus 14 for "VideoMeta.Crew" plus 1 for ")".
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("VideoMeta.Crew").append(')')
    }
}
