/*
 * Converts JSON objects to and from KampLocation with Moshi, mapping the JSON key "id" to the vid
 * property and "token" to token. fromJson matches each name against a prebuilt options table and
 * hands the value to one of two String adapters made once in the constructor, while toJson writes
 * both keys in a fixed order.
 */
package com.kakao.tv.player.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class KampLocationJsonAdapter(
  moshi: Moshi
) : JsonAdapter<KampLocation>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "token")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "vid")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "token")

  override fun fromJson(reader: JsonReader): KampLocation {
    var vid: String? = null
    var token: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for "id" throws at once, and a missing "id" is caught after the loop by
        // missingProperty, so vid is never null in the result.
        0 -> vid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("vid",
            "id", reader)
        // Token accepts a JSON null and stays null when the key is absent.
        1 -> token = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both name and value keeps the reader positioned on the next property.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return KampLocation(
        vid = vid ?: throw Util.missingProperty("vid", "id", reader),
        token = token)
  }

  override fun toJson(writer: JsonWriter, value_: KampLocation?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.vid)
    writer.name("token")
    nullableStringAdapter.toJson(writer, value_.token)
    writer.endObject()
  }

  override fun toString(): String = buildString(34) {
    append("GeneratedJsonAdapter(").append("KampLocation").append(')')
  }
}
