/*
 * Converts Drm to and from JSON objects with Moshi, reading and writing the five string fields by
 * name. fromJson records in a bit mask which names appeared. If all five appeared it uses the
 * plain constructor; otherwise it uses a reflective constructor that fills defaults for the
 * missing ones, looked up once and then cached.
 */
package com.kakao.tv.player.model.edge

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DrmJsonAdapter(moshi: Moshi) : JsonAdapter<Drm>() {

  /**
   * Position in this list is the index selectName returns, matching the branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "licenseUrl", 
      "certUrl", 
      "token", 
      "drmType", 
      "provider"
  )
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "licenseUrl")

  @Volatile
  private var constructorRef: Constructor<Drm>? = null

  override fun fromJson(reader: JsonReader): Drm? {
    var licenseUrl: String? = null
    var certUrl: String? = null
    var token: String? = null
    var drmType: String? = null
    var provider: String? = null
    // Starts as all ones, and each field read clears its own bit, from bit 0 for licenseUrl up to
    // bit 4 for provider.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          licenseUrl = nullableStringAdapter.fromJson(reader)
          // Clearing bit 0 turns -1 into 0xfffffffe; once all five names are read the mask is
          // 0xffffffe0.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          certUrl = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          token = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          drmType = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          provider = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Equal only when all five names appeared; a repeated name clears the same bit again, and an
    // explicit JSON null still counts as present.
    if (mask0 == 0xffffffe0.toInt()) {
      return Drm(
          licenseUrl = licenseUrl,
          certUrl = certUrl,
          token = token,
          drmType = drmType,
          provider = provider
      )
    } else {
      // Some fields were absent; the synthetic constructor applies their defaults.
      val localConstructor = constructorRef ?: Drm::class.java.getDeclaredConstructor(String::class.java,
      String::class.java, String::class.java, String::class.java, String::class.java,
      Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
      // Passes the mask so the constructor applies defaults, here null, for fields whose bits are
      // still set; the trailing null fills the marker parameter.
      return localConstructor.newInstance(licenseUrl, certUrl, token, drmType, provider,
          mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value: Drm?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Writes all five names even when their values are null.
    writer.beginObject()
    writer.name("licenseUrl")
    nullableStringAdapter.toJson(writer, value.licenseUrl)
    writer.name("certUrl")
    nullableStringAdapter.toJson(writer, value.certUrl)
    writer.name("token")
    nullableStringAdapter.toJson(writer, value.token)
    writer.name("drmType")
    nullableStringAdapter.toJson(writer, value.drmType)
    writer.name("provider")
    nullableStringAdapter.toJson(writer, value.provider)
    writer.endObject()
  }

  override fun toString(): String = buildString(25) {
    append("GeneratedJsonAdapter(").append("Drm").append(')')
  }
}
