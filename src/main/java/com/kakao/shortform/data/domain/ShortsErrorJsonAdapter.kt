/*
 * Converts ShortsError to and from JSON objects with Moshi. fromJson maps each field name to an
 * index through the options table and hands the value to a per-type adapter. It keeps the results
 * in local variables and builds the object only after the reader leaves the JSON object. toJson
 * writes all five keys in one fixed order through the same adapters. The adapter keeps no state
 * between calls, so one instance can serve repeated reads and writes.
 */
package com.kakao.shortform.data.domain

import com.kakao.tv.player.model.AdditionalInfo
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import kotlin.collections.emptySet

class ShortsErrorJsonAdapter(moshi: Moshi) : JsonAdapter<ShortsError>() {
    /**
     * selectName returns the position of a key in this list, 0 for code through 4 for
     * additionalInfo, or -1 for any other key. The when branches in fromJson rely on this exact
     * order.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("code", "message", "detail", "reference", "additionalInfo")

    /**
     * Shared by code, detail and reference, because all three are nullable strings.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "code")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(),
            "message"
        )

    private val nullableAdditionalInfoAdapter: JsonAdapter<AdditionalInfo?> =
        moshi.adapter(AdditionalInfo::class.java, emptySet(),
            "additionalInfo"
        )

    /**
     * Absent keys leave their variables null, which is accepted for every field except message.
     */
    override fun fromJson(reader: JsonReader): ShortsError {
        var code: String? = null
        var message: String? = null
        var detail: String? = null
        var reference: String? = null
        var additionalInfo: AdditionalInfo? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> code = nullableStringAdapter.fromJson(reader)
                // A message key whose value is JSON null throws here at once. A message key that
                // never appears is caught later, when the object is built.
                1 -> message = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "message", "message",
                            reader
                        )
                2 -> detail = nullableStringAdapter.fromJson(reader)
                3 -> reference = nullableStringAdapter.fromJson(reader)
                4 -> additionalInfo = nullableAdditionalInfoAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If a key appears twice, the later value wins, because each branch overwrites its
        // variable.
        return ShortsError(
        code = code,
        message = message ?: throw Util.missingProperty("message", "message",
            reader
        ),
        detail = detail,
        reference = reference,
        additionalInfo = additionalInfo
        )
    }

    override fun toJson(writer: JsonWriter, value_: ShortsError?) {
        // fromJson never yields null, and this writer refuses to write null. A nullable
        // ShortsError must go through the nullSafe wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        nullableStringAdapter.toJson(writer, value_.code)
        writer.name("message")
        stringAdapter.toJson(writer, value_.message)
        writer.name("detail")
        nullableStringAdapter.toJson(writer, value_.detail)
        writer.name("reference")
        nullableStringAdapter.toJson(writer, value_.reference)
        writer.name("additionalInfo")
        nullableAdditionalInfoAdapter.toJson(writer, value_.additionalInfo)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ShortsError)"
}
