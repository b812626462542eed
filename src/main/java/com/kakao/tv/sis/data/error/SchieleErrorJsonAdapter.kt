/*
 * Moshi JSON adapter for SchieleError. fromJson reads the object one field at a time, keeps the
 * last value when a name repeats, skips unknown names, and fails if message is null or absent.
 * toJson writes all three names in a fixed order.
 */
package com.kakao.tv.sis.data.error

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SchieleErrorJsonAdapter(moshi: Moshi) : JsonAdapter<SchieleError>() {
    /**
     * selectName returns an index into this list: 0 for code, 1 for message, 2 for displayMessage,
     * or -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "code",
        "message",
        "displayMessage"
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(), "code")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "message")

    /**
     * The capacity of 34 is exactly the length of GeneratedJsonAdapter(SchieleError).
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("SchieleError").append(')')
    }

    override fun fromJson(reader: JsonReader): SchieleError {
        var code: String? = null
        // Kept nullable while reading, so an absent message can be reported once the object ends.
        var message: String? = null
        var displayMessage: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    code = nullableStringAdapter.fromJson(reader)
                }
                1 -> {
                    // An explicit JSON null for message fails at once, before the rest of the
                    // object is read.
                    message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message",
                        "message", reader)
                }
                2 -> {
                    displayMessage = nullableStringAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both the unmatched name and its value must be skipped to leave the reader on
                    // the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SchieleError(
                    code = code,
                    message = message ?: throw Util.missingProperty("message", "message", reader),
                    displayMessage = displayMessage
        )
    }

    override fun toJson(writer: JsonWriter, value: SchieleError?) {
        // Null is rejected here, and wrapping the adapter with nullSafe handles it instead.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        nullableStringAdapter.toJson(writer, value.code)
        writer.name("message")
        stringAdapter.toJson(writer, value.message)
        writer.name("displayMessage")
        nullableStringAdapter.toJson(writer, value.displayMessage)
        writer.endObject()
    }
}
