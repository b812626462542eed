/*
 * Reads and writes Subscribe as a JSON object with a string type and a numeric id, both non-null.
 * fromJson clears one mask bit for each key it finds. If both keys appeared it calls the
 * constructor directly. Otherwise it hands the mask to a cached reflective constructor, so
 * Subscribe's own defaults fill the gaps.
 */
package com.kakao.tv.player.model.katz

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("unused")
internal class SubscribeJsonAdapter(moshi: Moshi) :
    JsonAdapter<Subscribe>() {
  private val options: JsonReader.Options = JsonReader.Options.of("type", "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")

  @Volatile
  private var constructorRef: Constructor<Subscribe>? = null

  override fun fromJson(reader: JsonReader): Subscribe {
    var type: String? = null
    // Only a placeholder: when id is absent its mask bit stays set, and the constructor ignores
    // this value in favour of the default 0.
    var id: Long? = 0
    var mask0 = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A key present with JSON null is rejected here instead of falling back to LIVE; only a
          // missing key gets the default.
          type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
          mask0 = mask0 and (1 shl 1).inv()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }

    reader.endObject()
    // Both properties were read, so no defaults are needed.
    if (mask0 == 0xfffffffc.toInt()) {
      return Subscribe(
          type as String,
          id!!)
    } else {
      // For example, {"id":5} leaves bit 0 set and mask0 at 0xfffffffd, so type is passed as null
      // and replaced by LIVE.
      val localConstructor: Constructor<Subscribe>? = constructorRef
      val constructor = localConstructor ?: Subscribe::class.java.getDeclaredConstructor(String::class.java, Long::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
              .also { constructorRef = it }
      return constructor.newInstance(
          type,
          id,
          mask0,
          null)
    }
  }

  override fun toJson(
    writer: JsonWriter,
    value_: Subscribe?
  ) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("id")
    longAdapter.toJson(writer, value_.id)
    writer.endObject()
  }

  /**
   * 31 is 21 for the prefix, 9 for the name and 1 for the parenthesis.
   */
  override fun toString(): String = buildString(31) {
    append("GeneratedJsonAdapter(").append("Subscribe").append(')') }
}
