/*
 * Reads and writes KampAbr with Moshi, mapping each flag to its snake_case JSON key through one
 * shared Boolean adapter. fromJson records in a bitmask which of the four keys appeared. If all
 * did, it builds the object directly; otherwise it goes through the Kotlin synthetic defaults
 * constructor so absent flags get their declared defaults. That constructor is looked up by
 * reflection when first needed and kept in constructorRef. toJson always writes all four keys.
 */
package com.kakao.tv.player.model.edge

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("DEPRECATED_JAVA_ANNOTATION")
class KampAbrJsonAdapter(
  moshi: Moshi
) : JsonAdapter<KampAbr>() {
  private val options: JsonReader.Options = JsonReader.Options.of("android_player", "ios_player",
      "web_hls_player", "web_dash_player")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java,
      emptySet(), "androidPlayer")

  @Volatile
  private var constructorRef: Constructor<KampAbr>? = null

  /**
   * Capacity 29 is the exact length: 21 characters of the prefix, 7 of KampAbr and 1 for the
   * closing parenthesis.
   */
  override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(").append("KampAbr").append(')') }

  override fun fromJson(reader: JsonReader): KampAbr? {
    var androidPlayer: Boolean? = false
    var iosPlayer: Boolean? = false
    var webHlsPlayer: Boolean? = false
    var webDashPlayer: Boolean? = false
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Any of the four keys holding JSON null ends parsing with an exception via
        // Util.unexpectedNull rather than leaving the flag unset.
        0 -> {
          // androidPlayer
          androidPlayer = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("androidPlayer", "android_player", reader)
          mask0 = mask0 and (1).inv()
        }
        1 -> {
          // iosPlayer
          iosPlayer = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("iosPlayer", "ios_player", reader)
          mask0 = mask0 and (2).inv()
        }
        2 -> {
          // webHlsPlayer
          webHlsPlayer = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("webHlsPlayer", "web_hls_player", reader)
          mask0 = mask0 and (4).inv()
        }
        3 -> {
          // webDashPlayer
          webDashPlayer = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("webDashPlayer", "web_dash_player", reader)
          mask0 = mask0 and (8).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffff0 means bits 0 to 3 are all cleared, so all four keys were present. Example: with
    // only ios_player present, mask0 = 0xfffffffd, bits 0, 2 and 3 remain set, and the reflective
    // branch runs.
    if (mask0 == 0xfffffff0.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return KampAbr(
          androidPlayer = androidPlayer!!,
          iosPlayer = iosPlayer!!,
          webHlsPlayer = webHlsPlayer!!,
          webDashPlayer = webDashPlayer!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<KampAbr> = this.constructorRef ?:
          KampAbr::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
          Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
          .also { this.constructorRef = it }
      // In that example the constructor applies defaults for androidPlayer, webHlsPlayer and
      // webDashPlayer because their bits are set; the trailing null fills the marker parameter.
      return localConstructor.newInstance(
          androidPlayer,
          iosPlayer,
          webHlsPlayer,
          webDashPlayer,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: KampAbr?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("android_player")
    booleanAdapter.toJson(writer, value_.androidPlayer)
    writer.name("ios_player")
    booleanAdapter.toJson(writer, value_.iosPlayer)
    writer.name("web_hls_player")
    booleanAdapter.toJson(writer, value_.webHlsPlayer)
    writer.name("web_dash_player")
    booleanAdapter.toJson(writer, value_.webDashPlayer)
    writer.endObject()
  }
}
