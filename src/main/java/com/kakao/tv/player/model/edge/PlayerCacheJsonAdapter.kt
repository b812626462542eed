/*
 * Converts PlayerCache to and from a JSON object with the keys android_player and ios_player.
 * fromJson reads the matching keys in any order and skips all others. It throws on an explicit
 * null, because both properties are non-null Booleans. A mask of the keys seen chooses between the
 * plain constructor and a cached reflective one that supplies false for a missing flag. toJson
 * always writes both keys.
 */
package com.kakao.tv.player.model.edge

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PlayerCacheJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PlayerCache>() {
  private val options: JsonReader.Options = JsonReader.Options.of("android_player", "ios_player")

  private val booleanAdapter: JsonAdapter<Boolean> =
    moshi.adapter(Boolean::class.java, emptySet(), "androidPlayer")

  @Volatile
  private var constructorRef: Constructor<PlayerCache>? = null

  @Suppress("NullableProblems")
  override fun fromJson(reader: JsonReader): PlayerCache {
    // Nullable only because the delegate adapter returns Boolean?; once a key is read, its value
    // is non-null, or reading has already thrown.
    var androidPlayer: Boolean? = false
    var iosPlayer: Boolean? = false
    var _mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null here throws instead of falling back to the default false.
          androidPlayer = booleanAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("androidPlayer", "android_player", reader)
          _mask = _mask and 1.inv()
        }
        1 -> {
          iosPlayer = booleanAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("iosPlayer", "ios_player", reader)
          _mask = _mask and 2.inv()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Every property was present, so the primary constructor can be used directly
    return if (_mask == 0xfffffffc.toInt()) {
      PlayerCache(
        androidPlayer = androidPlayer!!,
        iosPlayer = iosPlayer!!
      )
    } else {
      // For example, if only ios_player is present, the mask is -3; bit 0 stays set, so the
      // constructor uses the default false for androidPlayer and ignores the value passed for it.
      val localConstructor: Constructor<PlayerCache> = this.constructorRef ?:
          PlayerCache::class.java.getDeclaredConstructor(
              Boolean::class.javaPrimitiveType,
              Boolean::class.javaPrimitiveType,
              Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      localConstructor.newInstance(
          androidPlayer,
          iosPlayer,
          _mask,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: PlayerCache?) {
    // fromJson never yields null, so null input is refused here unless a nullSafe wrapper handles
    // it first.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("android_player")
    booleanAdapter.toJson(writer, value_.androidPlayer)
    writer.name("ios_player")
    booleanAdapter.toJson(writer, value_.iosPlayer)
    writer.endObject()
  }

  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("PlayerCache").append(')') }
}
