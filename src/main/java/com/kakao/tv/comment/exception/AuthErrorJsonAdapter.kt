/*
 * Reads and writes AuthError as JSON through Moshi, translating between the JSON names error and
 * error_description and the properties code and description. Both properties are required when
 * reading and are always written.
 */
package com.kakao.tv.comment.exception

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * GENERATED CODE - DO NOT MODIFY BY HAND
 *
 * This class was generated from @JsonClass(generateAdapter = true).
 */
internal class AuthErrorJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AuthError>() {
  /**
   * Holds JSON names, not property names, in the order the fromJson branches expect: index 0 fills
   * code and index 1 fills description.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("error", "error_description")

  /**
   * A single String adapter serves both properties because they share a type.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "code")

  override fun fromJson(reader: JsonReader): AuthError {
    var code: String? = null
    var description: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "error",
            reader)
        1 -> description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description",
            "error_description", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing key fails here, and the error names both the property and its JSON key:
    // {"error":"x"} alone throws missingProperty for description.
    return AuthError(
        code = code ?: throw Util.missingProperty("code", "error", reader),
        description = description ?: throw Util.missingProperty("description", "error_description",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: AuthError?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("error")
    stringAdapter.toJson(writer, value.code)
    writer.name("error_description")
    stringAdapter.toJson(writer, value.description)
    writer.endObject()
  }

  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("AuthError").append(')')
    }
}
