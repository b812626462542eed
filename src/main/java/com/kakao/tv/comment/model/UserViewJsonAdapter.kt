/*
 * Reads and writes a UserView as a JSON object with the keys id, icon, providerId and displayName,
 * handing each value to a Long or String adapter taken from the given Moshi. fromJson gathers the
 * four values into nullable locals while it scans the object, and builds the UserView only after
 * endObject, so the order of keys in the input does not matter. toJson writes the same four keys
 * in a fixed order.
 */
package com.kakao.tv.comment.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class UserViewJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UserView>() {
  /**
   * The position of each name here is the number selectName returns below, so any reordering must
   * be matched in the when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "icon", "providerId",
      "displayName")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "icon")

  override fun fromJson(reader: JsonReader): UserView {
    var id: Long? = null
    var icon: String? = null
    var providerId: String? = null
    var displayName: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // A key that is present with a JSON null value throws unexpectedNull at once, while an
      // absent key is caught later by missingProperty; a repeated key overwrites the earlier
      // value.
      when (reader.selectName(options)) {
        0 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
            reader)
        1 -> icon = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("icon", "icon",
            reader)
        2 -> providerId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("providerId",
            "providerId", reader)
        3 -> displayName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("displayName",
            "displayName", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"id":1,"icon":"a","providerId":"p"} arrives here with displayName still null, so
    // construction throws missingProperty for displayName.
    return UserView(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        icon = icon ?: throw Util.missingProperty("icon", "icon", reader),
        providerId = providerId ?: throw Util.missingProperty("providerId", "providerId", reader),
        displayName = displayName ?: throw Util.missingProperty("displayName", "displayName",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: UserView?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, value_.id)
    writer.name("icon")
    stringAdapter.toJson(writer, value_.icon)
    writer.name("providerId")
    stringAdapter.toJson(writer, value_.providerId)
    writer.name("displayName")
    stringAdapter.toJson(writer, value_.displayName)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(UserView)"
}
