/*
 * Converts ClipChapterThumbnail to and from a JSON object with three keys. fromJson matches each
 * key by its index in the options table and reads the value with Moshi's String, Int or Boolean
 * adapter. It builds the object only after the whole JSON object has been consumed. toJson writes
 * the three keys back in a fixed order.
 */
package com.kakao.tv.player.model.impression

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ClipChapterThumbnailJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ClipChapterThumbnail>() {
  /**
   * The index of a name here is the case number selectName returns in fromJson, so reordering this
   * list means renumbering those cases.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("thumbnailUrl", "timeInSec", "isDefault")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "thumbnailUrl")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "timeInSec")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "isDefault")

  override fun toString(): String = "GeneratedJsonAdapter(" + "ClipChapterThumbnail" + ")"

  override fun fromJson(reader: JsonReader): ClipChapterThumbnail {
    reader.beginObject()
    var thumbnailUrl: String? = null
    var timeInSec: Int? = null
    var isDefault: Boolean? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null is rejected at once; a repeated key simply overwrites the earlier
        // value.
        0 -> thumbnailUrl = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("thumbnailUrl", "thumbnailUrl", reader)
        1 -> timeInSec = intAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("timeInSec", "timeInSec", reader)
        2 -> isDefault = booleanAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("isDefault", "isDefault", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that never appeared leaves its local null, which fails here with a missing-property
    // error, since no field has a default.
    return ClipChapterThumbnail(
        thumbnailUrl = thumbnailUrl ?: throw Util.missingProperty("thumbnailUrl", "thumbnailUrl",
            reader),
        timeInSec = timeInSec ?: throw Util.missingProperty("timeInSec", "timeInSec", reader),
        isDefault = isDefault ?: throw Util.missingProperty("isDefault", "isDefault", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ClipChapterThumbnail?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("thumbnailUrl")
    stringAdapter.toJson(writer, value_.thumbnailUrl)
    writer.name("timeInSec")
    intAdapter.toJson(writer, value_.timeInSec)
    writer.name("isDefault")
    booleanAdapter.toJson(writer, value_.isDefault)
    writer.endObject()
  }
}
