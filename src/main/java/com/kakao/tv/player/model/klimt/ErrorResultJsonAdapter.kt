/*
 * Converts ErrorResult to and from a JSON object with the keys code, message, additionalInfo and
 * reference. Reading matches each key against a fixed option table, decodes its value with a
 * delegate adapter fetched from Moshi when this adapter is built, and calls the constructor once
 * the object ends. All three string fields share one delegate. Writing emits the same four keys in
 * a fixed order through the same delegates.
 */
package com.kakao.tv.player.model.klimt

import com.kakao.tv.player.model.AdditionalInfo
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * @see [ErrorResult]
 */
@Suppress("unused", "RedundantVisibilityModifier", "DEPRECATION")
public class ErrorResultJsonAdapter(moshi: Moshi) : JsonAdapter<ErrorResult>() {
    /**
     * The order of these keys fixes the indices that selectName returns in fromJson, so reordering
     * them means changing the when branches to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("code", "message",
            "additionalInfo", "reference")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "code")

    private val nullableAdditionalInfoAdapter: JsonAdapter<AdditionalInfo?> =
            moshi.adapter(AdditionalInfo::class.java, emptySet(), "additionalInfo")

    /**
     * Capacity 33 is the exact length of GeneratedJsonAdapter(ErrorResult): 21 + 11 + 1
     * characters.
     */
    public override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("ErrorResult").append(')') }

    public override fun fromJson(reader: JsonReader): ErrorResult {
        var code: String? = null
        var message: String? = null
        var additionalInfo: AdditionalInfo? = null
        var reference: String? = null
        reader.beginObject()
        // Keys missing from the object leave their local at null, and a key that appears twice
        // overwrites the earlier value, so the last one wins.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> code = nullableStringAdapter.fromJson(reader)
                1 -> message = nullableStringAdapter.fromJson(reader)
                2 -> additionalInfo = nullableAdditionalInfoAdapter.fromJson(reader)
                3 -> reference = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // selectName consumes no name when it returns -1, so both the unknown name and
                    // its value are skipped before the loop reads the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ErrorResult(
                code = code,
                message = message,
                additionalInfo = additionalInfo,
                reference = reference
                )
    }

    public override fun toJson(writer: JsonWriter, value_: ErrorResult?) {
        if (value_ == null) {
            // A null value throws instead of writing JSON null; wrapping the adapter with
            // nullSafe() handles null before this method is reached.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        nullableStringAdapter.toJson(writer, value_.code)
        writer.name("message")
        nullableStringAdapter.toJson(writer, value_.message)
        writer.name("additionalInfo")
        nullableAdditionalInfoAdapter.toJson(writer, value_.additionalInfo)
        writer.name("reference")
        nullableStringAdapter.toJson(writer, value_.reference)
        writer.endObject()
    }
}
