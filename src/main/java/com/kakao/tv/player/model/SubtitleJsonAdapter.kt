/*
 * Converts Subtitle objects to and from JSON objects with the keys originName, languageCode and
 * isSelected, using Moshi's JsonReader and JsonWriter. fromJson streams through the object and
 * matches each key against a prebuilt options table. It collects the values into local nullables
 * and builds the Subtitle only after endObject, once all three are known. toJson writes the same
 * three keys in a fixed order and hands each value to a String or Boolean adapter taken from the
 * Moshi instance at construction.
 */
package com.kakao.tv.player.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SubtitleJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Subtitle>() {

    /**
     * The key order here fixes the indices selectName returns (0, 1 and 2 in the when below), so
     * reordering the names would send values to the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("originName", "languageCode",
        "isSelected")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "originName")

    /**
     * Fetched for the primitive boolean type and used for the isSelected key on both read and
     * write.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "isSelected")

    override fun fromJson(reader: JsonReader): Subtitle {
        var originName: String? = null
        var languageCode: String? = null
        var isSelected: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A null result from an adapter fails at once with unexpectedNull rather than being
            // treated as if the key were absent.
            when (reader.selectName(options)) {
                0 -> originName = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("originName", "originName", reader)
                1 -> languageCode = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("languageCode", "languageCode", reader)
                2 -> isSelected = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("isSelected", "isSelected", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared leaves its local null and raises missingProperty; for example
        // {"originName":"a","languageCode":"b"} fails on isSelected.
        return Subtitle(
            originName = originName ?: throw Util.missingProperty("originName", "originName", reader),
            languageCode = languageCode ?: throw Util.missingProperty("languageCode", "languageCode", reader),
            isSelected = isSelected ?: throw Util.missingProperty("isSelected", "isSelected", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: Subtitle?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("originName")
        stringAdapter.toJson(writer, value.originName)
        writer.name("languageCode")
        stringAdapter.toJson(writer, value.languageCode)
        writer.name("isSelected")
        booleanAdapter.toJson(writer, value.isSelected)
        writer.endObject()
    }

    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("Subtitle").append(')')
    }
}
