/*
 * Converts Feedback to and from a two-key JSON object with Moshi, using the same read, match and
 * check pattern as the Comment adapter. Keys are matched by index against options and unknown keys
 * are skipped. After the object closes, a missing commentId or type throws missingProperty.
 * Writing emits both keys and refuses a null Feedback.
 */
package com.kakao.tv.comment.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FeedbackJsonAdapter(moshi: Moshi) : JsonAdapter<Feedback>() {
  private val options: JsonReader.Options = JsonReader.Options.of("commentId", "type")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "commentId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "type")

  override fun fromJson(reader: JsonReader): Feedback {
    reader.beginObject()
    var commentId: Long? = null
    var type: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> commentId =
            longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("commentId", "commentId",
                reader)
        1 -> type =
            stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys and their values are discarded, so extra fields in the payload do not
          // break parsing.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Feedback(
        commentId = commentId ?: throw Util.missingProperty("commentId", "commentId", reader),
        type = type ?: throw Util.missingProperty("type", "type", reader))
  }

  override fun toJson(writer: JsonWriter, value: Feedback?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("commentId")
    longAdapter.toJson(writer, value.commentId)
    writer.name("type")
    stringAdapter.toJson(writer, value.type)
    writer.endObject()
  }

  /**
   * Capacity 30 is exactly the length of "GeneratedJsonAdapter(Feedback)".
   */
  override fun toString(): String = buildString(30) {
    append("GeneratedJsonAdapter(").append("Feedback").append(')') }
}
