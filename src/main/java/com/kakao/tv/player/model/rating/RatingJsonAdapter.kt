/*
 * Converts Rating to and from a JSON object with Moshi, handing each field to a child adapter
 * fetched once at construction. Reading matches keys by index, skips unknown ones, and throws when
 * ageLimit or values is null or missing. Writing emits all four keys in a fixed order.
 */
package com.kakao.tv.player.model.rating

import com.kakao.tv.player.model.enums.AgeType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class RatingJsonAdapter(moshi: Moshi) : JsonAdapter<Rating>() {
  /**
   * The position of each name fixes the selectName result 0 to 3 that fromJson's branches rely on,
   * so reordering names requires reordering the branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("companyName",
      "serialNumber", "ageLimit", "values")

  /**
   * Shared by companyName and serialNumber, which are both nullable strings.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "companyName")

  private val ageTypeAdapter: JsonAdapter<AgeType> = moshi.adapter(AgeType::class.java, emptySet(),
      "ageLimit")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "values")

  override fun fromJson(reader: JsonReader): Rating {
    var companyName: String? = null
    var serialNumber: String? = null
    var ageLimit: AgeType? = null
    var values: List<String>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> companyName = nullableStringAdapter.fromJson(reader)
        1 -> serialNumber = nullableStringAdapter.fromJson(reader)
        // An explicit JSON null for ageLimit or values throws at once rather than being stored,
        // because both Rating properties are non-null.
        2 -> ageLimit = ageTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ageLimit",
            "ageLimit", reader)
        3 -> values = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("values",
            "values", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key absent from the object leaves its local null, so ageLimit or values then throws
    // missingProperty; a repeated key keeps the last value read.
    return Rating(
        companyName = companyName,
        serialNumber = serialNumber,
        ageLimit = ageLimit ?: throw Util.missingProperty("ageLimit", "ageLimit", reader),
        values = values ?: throw Util.missingProperty("values", "values", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: Rating?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("companyName")
    nullableStringAdapter.toJson(writer, value.companyName)
    writer.name("serialNumber")
    nullableStringAdapter.toJson(writer, value.serialNumber)
    writer.name("ageLimit")
    ageTypeAdapter.toJson(writer, value.ageLimit)
    writer.name("values")
    listOfStringAdapter.toJson(writer, value.values)
    writer.endObject()
  }

  /**
   * Capacity 28 is the exact text length: 21 for the prefix, 6 for Rating and 1 for the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(28) {
      append("GeneratedJsonAdapter(").append("Rating").append(')')
    }
}
