/*
 * Converts the error object to and from JSON with Moshi, handing each value to a per-type adapter
 * that is fetched once from the Moshi instance at construction. Decoding keeps the values in
 * locals and builds the object only after the closing brace, so the order of keys in the input
 * does not matter. Encoding writes the five keys back in a fixed order.
 */
package com.kakao.tv.player.model.error

import com.kakao.tv.player.model.AdditionalInfo
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class KlimtErrorJsonAdapter(moshi: Moshi) : JsonAdapter<KlimtError>() {
    /**
     * selectName returns the index of the matched name in this list, so the branch numbers in
     * fromJson depend on this order; reordering the names here means renumbering the branches
     * there.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("code",
            "message", "detail", "reference", "additionalInfo")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "code")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "message")

    private val nullableAdditionalInfoAdapter: JsonAdapter<AdditionalInfo?> =
            moshi.adapter(AdditionalInfo::class.java, emptySet(), "additionalInfo")

    override fun toString(): String = "GeneratedJsonAdapter(KlimtError)"

    override fun fromJson(reader: JsonReader): KlimtError {
        var code: String? = null
        var message: String? = null
        var detail: String? = null
        var reference: String? = null
        var additionalInfo: AdditionalInfo? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> code = nullableStringAdapter.fromJson(reader)
                // message is the only non-null property: an explicit JSON null throws here, while
                // a missing key is caught after the loop.
                1 -> message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message",
                        "message", reader)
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
        // Example: {"message":"x","extra":1} gives message "x" with the other four properties
        // null, and the unknown key is skipped.
        return KlimtError(
                code = code,
                message = message ?: throw Util.missingProperty("message", "message", reader),
                detail = detail,
                reference = reference,
                additionalInfo = additionalInfo
        )
    }

    override fun toJson(writer: JsonWriter, value_: KlimtError?) {
        // A null value cannot be written directly; the adapter has to be wrapped with nullSafe()
        // to accept it.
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
}
