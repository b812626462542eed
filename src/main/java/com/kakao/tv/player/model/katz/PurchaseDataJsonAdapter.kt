/*
 * Converts PurchaseData to and from a JSON object with two nullable string fields, purchaseLink
 * and guideMessage. fromJson records in a bit mask which keys appeared. When both appeared it
 * calls the primary constructor. Otherwise it passes the mask to a constructor found by reflection
 * and cached in constructorRef, which supplies defaults for the absent fields. toJson writes both
 * fields back in a fixed order.
 */
package com.kakao.tv.player.model.katz

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("unused")
internal class PurchaseDataJsonAdapter(moshi: Moshi) :
    JsonAdapter<PurchaseData>() {
  /**
   * Positions here are the indices that selectName returns, so the 0 and 1 branches in fromJson
   * depend on this order.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("purchaseLink", "guideMessage")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "purchaseLink")

  /**
   * Filled lazily on the first fallback. With no lock, concurrent first calls may each look it up,
   * and the last write is kept.
   */
  @Volatile
  private var constructorRef: Constructor<PurchaseData>? = null

  override fun fromJson(reader: JsonReader): PurchaseData {
    var purchaseLink: String? = null
    var guideMessage: String? = null
    // All 32 bits start set. Each key found clears its own bit, even when its value is JSON null,
    // so an explicit null overrides a default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          purchaseLink = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          guideMessage = nullableStringAdapter.fromJson(reader)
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
      return PurchaseData(
          purchaseLink,
          guideMessage)
    } else {
      // A set bit tells the mask-taking constructor to use that parameter's default. For example,
      // if only purchaseLink is present, mask0 stays 0xfffffffe, so guideMessage falls back to its
      // default.
      val localConstructor: Constructor<PurchaseData>? = constructorRef
      val constructor = localConstructor ?: PurchaseData::class.java.getDeclaredConstructor(String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
              .also { constructorRef = it }
      return constructor.newInstance(purchaseLink, guideMessage, mask0, null)
    }
  }

  override fun toJson(
    writer: JsonWriter,
    value_: PurchaseData?
  ) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("purchaseLink")
    nullableStringAdapter.toJson(writer, value_.purchaseLink)
    writer.name("guideMessage")
    nullableStringAdapter.toJson(writer, value_.guideMessage)
    writer.endObject()
  }

  /**
   * 34 is the exact length: 21 for the prefix, 12 for the class name and 1 for the parenthesis.
   */
  override fun toString(): String = buildString(34) {
    append("GeneratedJsonAdapter(").append("PurchaseData").append(')') }
}
