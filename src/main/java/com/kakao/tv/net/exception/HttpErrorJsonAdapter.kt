/*
 * Converts between JSON objects and HttpError for Moshi. fromJson walks the object's keys against
 * a fixed name table, skipping unknown keys with their values, then builds HttpError with code
 * allowed null or absent and message required. toJson writes both fields, including a null code,
 * and rejects a null value.
 */
package com.kakao.tv.net.exception

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class HttpErrorJsonAdapter(moshi: Moshi) : JsonAdapter<HttpError>() {
    /**
     * The order here fixes the selectName results: 0 for code, 1 for message.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("code", "message")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "code")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "message")

    override fun fromJson(reader: JsonReader): HttpError {
        reader.beginObject()
        var code: String? = null
        var message: String? = null
        while (reader.hasNext()) {
            // An unknown key gives -1, so its name and value are skipped; a repeated known key
            // overwrites the earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> code = nullableStringAdapter.fromJson(reader)
                // A JSON null message fails at once, while a missing message fails only after the
                // object closes.
                1 -> message = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("message", "message", reader)
            }
        }
        reader.endObject()
        return HttpError(
                code,
                message ?: throw Util.missingProperty("message", "message", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: HttpError?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        nullableStringAdapter.toJson(writer, value.code)
        writer.name("message")
        stringAdapter.toJson(writer, value.message)
        writer.endObject()
    }

    override fun toString(): String {
        return StringBuilder(31)
                .append("GeneratedJsonAdapter(")
                .append("HttpError")
                .append(')')
                .toString()
    }
}
