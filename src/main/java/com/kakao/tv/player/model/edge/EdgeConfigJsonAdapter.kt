/*
 * Converts EdgeConfig to and from a JSON object holding its single useNewApi boolean. fromJson
 * records whether that name appeared; if it did not, it builds the object through a cached
 * reflective constructor that applies the default.
 */
package com.kakao.tv.player.model.edge

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class EdgeConfigJsonAdapter(moshi: Moshi) : JsonAdapter<EdgeConfig>() {

  private val options: JsonReader.Options = JsonReader.Options.of("useNewApi")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "useNewApi")

  /**
   * Volatile so that a constructor cached by one thread is visible to the others.
   */
  @Volatile
  private var constructorRef: Constructor<EdgeConfig>? = null

    override fun fromJson(reader: JsonReader): EdgeConfig? {
        var useNewApi = false
        var mask0 = -1
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null here throws instead of falling back to false.
                    useNewApi = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("useNewApi", "useNewApi", reader)
                    // -2 clears only bit 0, the single field's bit; a repeated name leaves the
                    // value the same.
                    mask0 = -2
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // If useNewApi was present the plain constructor is used; otherwise the mask is still -1,
        // which tells the synthetic constructor to apply the default false.
        if (mask0 == -2) {
            return EdgeConfig(useNewApi)
        } else {
            // The field was absent; the synthetic constructor applies its default.
            val localConstructor = constructorRef ?: EdgeConfig::class.java.getDeclaredConstructor(
                Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
            return localConstructor.newInstance(useNewApi, mask0, null)
        }
    }

  override fun toJson(writer: JsonWriter, value: EdgeConfig?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Always writes useNewApi, even when it is false.
    writer.beginObject()
    writer.name("useNewApi")
    booleanAdapter.toJson(writer, value.useNewApi)
    writer.endObject()
  }

  override fun toString(): String = buildString(32) {
    append("GeneratedJsonAdapter(").append("EdgeConfig").append(')')
  }
}
