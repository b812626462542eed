/*
 * Converts TalkChannelSub to and from a JSON object with a single required boolean. Unlike the
 * optional-field adapters, fromJson rejects both a null value and a missing key, so the
 * constructor's non-null parameter gets a real value.
 */
package com.kakao.tv.sis.domain.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util
import kotlin.collections.emptySet


class TalkChannelSubJsonAdapter(moshi: Moshi) : JsonAdapter<TalkChannelSub>() {
    private val options = JsonReader.Options.of("isTalkChannelSub")
    private val booleanAdapter = moshi.adapter<Boolean>(Boolean::class.java, emptySet(), "isTalkChannelSub")

    override fun fromJson(reader: JsonReader): TalkChannelSub {
        var isTalkChannelSub: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A null read result becomes an unexpectedNull error, so {"isTalkChannelSub":null}
                // cannot produce an object.
                0 -> isTalkChannelSub = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isTalkChannelSub", "isTalkChannelSub", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A still-null local here means the key never appeared; for example {} raises
        // missingProperty.
        val result_ = TalkChannelSub(isTalkChannelSub ?: throw Util.missingProperty("isTalkChannelSub", "isTalkChannelSub", reader))
        return result_
    }

    override fun toJson(writer: JsonWriter, value_: TalkChannelSub?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("isTalkChannelSub")
        booleanAdapter.toJson(writer, value_.isTalkChannelSub)
        writer.endObject()
    }

    /**
     * Capacity 36 equals the length of the text GeneratedJsonAdapter(TalkChannelSub).
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("TalkChannelSub").append(')')
    }
}
