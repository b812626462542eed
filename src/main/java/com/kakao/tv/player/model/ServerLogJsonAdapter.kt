/*
 * Parses JSON into ServerLog and writes it back with Moshi, recording in a bitmask which of the
 * three defaulted properties appeared. A full object goes straight to the constructor; a partial
 * one goes through Kotlin's synthetic defaults constructor, cached in constructorRef, so missing
 * keys take ServerLog's defaults. toJson always writes all three keys in a fixed order.
 */
package com.kakao.tv.player.model

import com.kakao.tv.player.listener.LogListener
import com.kakao.tv.player.model.enums.VideoType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class ServerLogJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ServerLog>() {
  private val options: JsonReader.Options = JsonReader.Options.of("actionCode", "videoType",
      "playTimeMs")

  private val nullableActionCodeAdapter: JsonAdapter<LogListener.ActionCode?> =
      moshi.adapter(LogListener.ActionCode::class.java, emptySet(), "actionCode")

  private val videoTypeAdapter: JsonAdapter<VideoType> = moshi.adapter(VideoType::class.java,
      emptySet(), "videoType")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "playTimeMs")

  @Volatile
  private var constructorRef: Constructor<ServerLog>? = null

  override fun fromJson(reader: JsonReader): ServerLog {
    var actionCode: LogListener.ActionCode? = null
    // Held as nullable even though the property is not, so that absence can be told apart; when
    // absent, bit 1 stays set and the defaults constructor substitutes VideoType.INVALID for the
    // null passed in.
    var videoType: VideoType? = null
    var playTimeMs: Long = 0L.toLong()
    // Bits: actionCode 0, videoType 1, playTimeMs 2; each key found clears its bit.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          actionCode = nullableActionCodeAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          // A JSON null for videoType throws instead of falling back to INVALID.
          videoType = videoTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("videoType",
              "videoType", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          playTimeMs = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("playTimeMs",
              "playTimeMs", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffff8 means the low three bits are cleared. For input holding only playTimeMs, mask0 is
    // 0xfffffffb & ... = 0xfffffffb, so the reflective path runs and defaults fill actionCode and
    // videoType.
    return if (mask0 == 0xfffffff8.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      ServerLog(
          actionCode = actionCode,
          videoType = videoType as VideoType,
          playTimeMs = playTimeMs)
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<ServerLog> = this.constructorRef ?: ServerLog::class.java.getDeclaredConstructor(LogListener.ActionCode::class.java, VideoType::class.java, java.lang.Long.TYPE, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The Long and mask are passed boxed and unboxed by reflection; the trailing null fills the
      // marker parameter.
      localConstructor.newInstance(
          actionCode,
          videoType,
          playTimeMs,
          mask0,
          null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: ServerLog?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("actionCode")
    nullableActionCodeAdapter.toJson(writer, value_.actionCode)
    writer.name("videoType")
    videoTypeAdapter.toJson(writer, value_.videoType)
    writer.name("playTimeMs")
    longAdapter.toJson(writer, value_.playTimeMs)
    writer.endObject()
  }

  override fun toString(): String = buildString(31) {
    append("GeneratedJsonAdapter(").append("ServerLog").append(')')
  }
}
