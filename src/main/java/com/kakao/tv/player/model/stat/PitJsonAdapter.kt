/*
 * Reads and writes a Pit as a JSON object with one required string key "url", using Moshi's String
 * adapter for the value. Any other key is skipped along with its value, so extra fields never fail
 * a read.
 */
package com.kakao.tv.player.model.stat

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PitJsonAdapter(moshi: Moshi) : JsonAdapter<Pit>() {
  private val options: JsonReader.Options = JsonReader.Options.of("url")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "url")

  public override fun fromJson(reader: JsonReader): Pit {
    var url: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null for "url" fails here instead of being treated like a missing
          // key.
          url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If no "url" key appeared at all, the read fails only after the whole object has been
    // consumed.
    return Pit(url = url ?: throw Util.missingProperty("url", "url", reader))
  }

  public override fun toJson(writer: JsonWriter, value: Pit?) {
    if (value == null) {
      // Writing a null Pit is refused; callers that need null output must wrap this adapter with
      // nullSafe().
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("url")
    stringAdapter.toJson(writer, value.url)
    writer.endObject()
  }

  public override fun toString(): String = buildString(25) {
      append("GeneratedJsonAdapter(").append("Pit").append(')') }
}
