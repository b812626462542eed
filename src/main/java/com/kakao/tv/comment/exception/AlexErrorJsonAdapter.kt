/*
 * Reads and writes AlexError as JSON through Moshi. fromJson walks the object's names and sends
 * each one to a type-specific adapter by its index in options, then builds the AlexError. toJson
 * writes the four properties back in a fixed order.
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
public class AlexErrorJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AlexError>() {
  /**
   * The name order must match the when branches in fromJson, because selectName returns the index
   * of the matched name, or -1 for an unknown one.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("code", "errorCode", "userId",
      "redirectUrl")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "code")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "errorCode")

  /**
   * The boxed Long type lets this adapter return null, so a JSON null userId is kept instead of
   * rejected.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(),
      "userId")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "redirectUrl")

  override fun fromJson(reader: JsonReader): AlexError {
    var code: Int? = null
    var errorCode: String? = null
    var userId: Long? = null
    var redirectUrl: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null for a required property throws unexpectedNull here, while an absent
        // property is caught later by missingProperty.
        0 -> code = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code", reader)
        1 -> errorCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("errorCode",
            "errorCode", reader)
        2 -> userId = nullableLongAdapter.fromJson(reader)
        3 -> redirectUrl = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return AlexError(
        code = code ?: throw Util.missingProperty("code", "code", reader),
        errorCode = errorCode ?: throw Util.missingProperty("errorCode", "errorCode", reader),
        userId = userId,
        redirectUrl = redirectUrl
    )
  }

  /**
   * Rejects a null value outright; the message points to nullSafe() for writing nullable values.
   */
  override fun toJson(writer: JsonWriter, value: AlexError?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    intAdapter.toJson(writer, value.code)
    writer.name("errorCode")
    stringAdapter.toJson(writer, value.errorCode)
    writer.name("userId")
    nullableLongAdapter.toJson(writer, value.userId)
    writer.name("redirectUrl")
    nullableStringAdapter.toJson(writer, value.redirectUrl)
    writer.endObject()
  }

  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("AlexError").append(')')
    }
}
