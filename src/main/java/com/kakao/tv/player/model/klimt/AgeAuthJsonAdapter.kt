/*
 * Converts AgeAuth to and from a JSON object with one key. When isAgeAuth is present, fromJson
 * calls the constructor directly. When it is absent, the untouched mask goes to a cached
 * reflective constructor, which applies the default false.
 */
package com.kakao.tv.player.model.klimt

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("unused")
internal class AgeAuthJsonAdapter(moshi: Moshi) :
    JsonAdapter<AgeAuth>() {
  private val options: JsonReader.Options =
      JsonReader.Options.of("isAgeAuth")

  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.java, emptySet(), "isAgeAuth")

  @Volatile
  private var constructorRef: Constructor<AgeAuth>? = null

  override fun fromJson(reader: JsonReader): AgeAuth {
    var isAgeAuth: Boolean? = false
    // Stays -1 when the key is missing. Reading the key clears bit 0, giving 0xfffffffe, the value
    // tested below.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            // An explicit JSON null is an error here, not a fallback to false.
            isAgeAuth = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isAgeAuth", "isAgeAuth", reader)
            mask0 = mask0 and (1 shl 0).inv()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The property was read, so no default is needed.
    if (mask0 == 0xfffffffe.toInt()) {
      return AgeAuth(
          isAgeAuth!!
      )
    } else {
      // Looked up once and stored without locking; racing first calls just repeat the lookup.
      val localConstructor: Constructor<AgeAuth>? = constructorRef
      val constructor = localConstructor ?: AgeAuth::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
              .also { constructorRef = it }
      return constructor.newInstance(isAgeAuth, mask0, null)
    }
  }

  override fun toJson(
    writer: JsonWriter,
    value_: AgeAuth?
  ) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("isAgeAuth")
    booleanAdapter.toJson(writer, value_.isAgeAuth)
    writer.endObject()
  }

  /**
   * 29 is 21 for the prefix, 7 for the name and 1 for the parenthesis.
   */
  override fun toString(): String = buildString(29) {
    append("GeneratedJsonAdapter(").append("AgeAuth").append(')') }
}
