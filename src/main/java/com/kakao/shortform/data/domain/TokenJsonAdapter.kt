/*
 * Converts Token to and from JSON objects with Moshi. fromJson requires id and tid to be present
 * and non-null, lets token be null or absent, and skips unknown keys. toJson writes the three keys
 * in the same fixed order.
 */
package com.kakao.shortform.data.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import kotlin.collections.emptySet

class TokenJsonAdapter(moshi: Moshi) : JsonAdapter<Token>() {
    /**
     * selectName returns 0 for id, 1 for tid, 2 for token and -1 for any other key, which matches
     * the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "tid", "token")

    /**
     * Shared by id and tid, the two required non-null strings.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "token")

    override fun fromJson(reader: JsonReader): Token {
        reader.beginObject()

        var id: String? = null
        var tid: String? = null
        var token: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // For {"id":null} this throws unexpectedNull at once. For a body with no id key at
                // all, the missingProperty check at construction throws instead.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "id", "id",
                    reader
                )
                1 -> tid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "tid", "tid",
                    reader
                )
                2 -> token = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // Repeated keys keep their last value read. For example, {"id":"a","tid":"b","id":"c"}
        // yields a Token with id "c" and a null token.
        return Token(
            id ?: throw Util.missingProperty("id", "id", reader),
            tid ?: throw Util.missingProperty("tid", "tid", reader),
            token
        )
    }

    override fun toJson(writer: JsonWriter, value_: Token?) {
        // Null cannot be written here, so callers with a possibly null Token must use the nullSafe
        // wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("tid")
        stringAdapter.toJson(writer, value_.tid)
        writer.name("token")
        nullableStringAdapter.toJson(writer, value_.token)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Token)"
}
