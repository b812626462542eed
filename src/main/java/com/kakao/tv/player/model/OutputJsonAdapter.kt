/*
 * Parses JSON into Output and writes it back, tracking in a bitmask which of the four defaulted
 * properties appeared. When every key is present it calls the constructor directly; otherwise it
 * reflectively calls Kotlin's synthetic defaults constructor, so absent properties take the
 * defaults declared in Output. toJson writes all four keys in fixed order.
 */
package com.kakao.tv.player.model

import com.kakao.tv.player.model.enums.VideoProfile
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class OutputJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Output>() {
  private val options: JsonReader.Options = JsonReader.Options.of("width", "height", "label",
      "profile")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "width")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "label")

  private val nullableVideoProfileAdapter: JsonAdapter<VideoProfile?> =
      moshi.adapter(VideoProfile::class.java, emptySet(), "profile")

  /**
   * Looked up lazily on the first partial object and then reused; volatile so a constructor stored
   * by one thread is seen by others, and racing threads may each look it up.
   */
  @Volatile
  private var constructorRef: Constructor<Output>? = null

  override fun fromJson(reader: JsonReader): Output {
    var width: Long = 0L.toLong()
    var height: Long = 0L.toLong()
    var label: String? = null
    var profile: VideoProfile? = null
    // All bits start set; each key found clears its own bit: width bit 0, height bit 1, label bit
    // 2, profile bit 3.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null for a Long throws, while an absent width keeps its bit set and
          // gets the default 0.
          width = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("width", "width",
              reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          height = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("height", "height",
              reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          label = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          profile = nullableVideoProfileAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffff0 means bits 0 to 3 are all cleared, so every key was seen. For input with only
    // width and label, mask0 is -1 & ~1 & ~4 = 0xfffffffa, so the reflective path runs and the set
    // bits 1 and 3 select defaults for height and profile.
    return if (mask0 == 0xfffffff0.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      Output(
          width = width,
          height = height,
          label = label,
          profile = profile)
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<Output> = this.constructorRef ?:
          Output::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
              Long::class.javaPrimitiveType, String::class.java, VideoProfile::class.java,
              Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The mask is passed as the int parameter, and the trailing null fills the
      // DefaultConstructorMarker slot.
      localConstructor.newInstance(
          width,
          height,
          label,
          profile,
          mask0,
          null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: Output?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("width")
    longAdapter.toJson(writer, value_.width)
    writer.name("height")
    longAdapter.toJson(writer, value_.height)
    writer.name("label")
    nullableStringAdapter.toJson(writer, value_.label)
    writer.name("profile")
    nullableVideoProfileAdapter.toJson(writer, value_.profile)
    writer.endObject()
  }

  override fun toString(): String = buildString(28) {
    append("GeneratedJsonAdapter(").append("Output").append(')')
  }
}
