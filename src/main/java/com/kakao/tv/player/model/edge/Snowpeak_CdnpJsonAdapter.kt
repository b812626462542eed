/*
 * Moshi adapter for Snowpeak.Cdnp that reads and writes a single optional string under the JSON
 * key CDN. Reading uses the same bit-mask scheme as the Snowpeak adapter. Unknown keys are
 * skipped. A missing CDN key sends construction through the cached, reflective defaults
 * constructor.
 */
package com.kakao.tv.player.model.edge

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class Snowpeak_CdnpJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Snowpeak.Cdnp>() {
  /**
   * Index 0 is the uppercase key CDN, so a lowercase cdn key counts as unknown and is skipped.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("CDN")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "cdn")

  @Volatile
  private var constructorRef: Constructor<Snowpeak.Cdnp>? = null

  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("Snowpeak.Cdnp").append(')') }

  override fun fromJson(reader: JsonReader): Snowpeak.Cdnp {
    var mask = -1
    var cdn: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          cdn = nullableStringAdapter.fromJson(reader)
          mask = mask and 1.inv()
        }
      }
    }
    reader.endObject()
    // If CDN is present, even as null, bit 1 is cleared and the mask becomes -2. An empty object
    // keeps the mask at -1, and cdn takes its default.
    if (mask == -2) {
      return Snowpeak.Cdnp(
          cdn = cdn
      )
    } else {
      // The defaults constructor takes the string, the int mask and a marker. The first lookup is
      // stored in constructorRef and reused after that.
      val localConstructor: Constructor<Snowpeak.Cdnp> = this.constructorRef ?:
          Snowpeak.Cdnp::class.java.getDeclaredConstructor(String::class.java, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return localConstructor.newInstance(
          cdn,
          mask,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: Snowpeak.Cdnp?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("CDN")
    nullableStringAdapter.toJson(writer, value_.cdn)
    writer.endObject()
  }
}
