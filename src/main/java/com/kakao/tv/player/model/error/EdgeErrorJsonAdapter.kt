/*
 * Converts EdgeError to and from JSON with Moshi. Keys are matched through a prebuilt options
 * table, and each value goes to a per-type adapter obtained from the Moshi instance. Reading fills
 * locals in whatever order keys arrive and skips unknown keys. The object is built only after the
 * closing brace, so a missing message fails. Writing always emits the three names in a fixed
 * order.
 */
package com.kakao.tv.player.model.error

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused")
class EdgeErrorJsonAdapter(
  moshi: Moshi
) : JsonAdapter<EdgeError>() {
  /**
   * The index order here (0 status, 1 error_code, 2 message) is what the when-branches in fromJson
   * depend on, so reordering it breaks the mapping.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("status", "error_code",
      "message")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "status")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "errorCode")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "message")

  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("EdgeError").append(')')
  }

  override fun fromJson(reader: JsonReader): EdgeError {
    reader.beginObject()
    var status: Int? = null
    var errorCode: String? = null
    var message: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> status = nullableIntAdapter.fromJson(reader)
        1 -> errorCode = nullableStringAdapter.fromJson(reader)
        2 -> message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message",
            "message", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A message key that never appeared leaves the local null and throws missingProperty here; an
    // explicit JSON null has already thrown unexpectedNull above.
    return EdgeError(
        status = status,
        errorCode = errorCode,
        message = message ?: throw Util.missingProperty("message", "message", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: EdgeError?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("status")
    nullableIntAdapter.toJson(writer, value.status)
    writer.name("error_code")
    nullableStringAdapter.toJson(writer, value.errorCode)
    writer.name("message")
    stringAdapter.toJson(writer, value.message)
    writer.endObject()
  }
}
