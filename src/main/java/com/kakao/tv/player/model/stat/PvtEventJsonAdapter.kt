/*
 * Turns a JSON object into a PvtEvent and back. fromJson accepts the keys in any order and records
 * in a bit mask which of the five constructor parameters were seen. It then calls the primary
 * constructor, or, if any key was absent, the Kotlin defaults constructor found by reflection and
 * cached in constructorRef. toJson always writes all five keys, with null for a missing type or
 * name.
 */
package com.kakao.tv.player.model.stat

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PvtEventJsonAdapter(moshi: Moshi) : JsonAdapter<PvtEvent>() {

  /**
   * The position in this list is the selectName result handled below: 0 withAdId, 1 time, 2 url, 3
   * type, 4 name; -1 means an unknown key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("withAdId", "time", "url", "type",
      "name")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "withAdId")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "time")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "url")

  private val nullableTypeAdapter: JsonAdapter<PvtEvent.Type?> =
      moshi.adapter(PvtEvent.Type::class.java, emptySet(), "type")

  private val nullableNameAdapter: JsonAdapter<PvtEvent.Name?> =
      moshi.adapter(PvtEvent.Name::class.java, emptySet(), "name")

  /**
   * Filled on the first fromJson call that needs the defaults constructor; concurrent first calls
   * may each do the lookup, and volatile makes the stored reference visible to other threads.
   */
  @Volatile
  private var constructorRef: Constructor<PvtEvent>? = null

  public override fun fromJson(reader: JsonReader): PvtEvent {
    // Starts with every bit set; each key seen clears its own bit, so any bit still set tells the
    // defaults constructor to use that parameter's declared default.
    var mask0 = -1
    var withAdId: Boolean? = false
    var time: Int? = 0
    var url: String? = null
    var type: PvtEvent.Type? = null
    var name: PvtEvent.Name? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          withAdId =
              booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("withAdId", "withAdId",
                  reader)
          // Clears bit 0 for withAdId; time, url, type and name clear bits 1 to 4 in turn.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          time = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("time", "time", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          // type and name accept an explicit JSON null, while the three fields above throw on
          // null.
          type = nullableTypeAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          name = nullableNameAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // All five bits cleared leaves 0xffffffe0. Example: with only "time" and "url" present, bits 1
    // and 2 are cleared, mask0 ends as 0xfffffff9, so the else branch runs and withAdId, type and
    // name get their defaults.
    if (mask0 == 0xffffffe0.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return PvtEvent(
          withAdId = withAdId!!,
          time = time!!,
          url = url as String,
          type = type,
          name = name
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor (lazily looked up)
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<PvtEvent> = this.constructorRef ?:
          PvtEvent::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, String::class.java,
          PvtEvent.Type::class.java, PvtEvent.Name::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER)
          .also {
            this.constructorRef = it
          }
      // Absent fields are still passed as their placeholder values (false, 0, null), which the
      // constructor ignores wherever the mask bit is set; the final null fills the marker
      // parameter.
      return localConstructor.newInstance(
          withAdId,
          time,
          url,
          type,
          name,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value: PvtEvent?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("withAdId")
    booleanAdapter.toJson(writer, value.withAdId)
    writer.name("time")
    intAdapter.toJson(writer, value.time)
    writer.name("url")
    stringAdapter.toJson(writer, value.url)
    writer.name("type")
    nullableTypeAdapter.toJson(writer, value.type)
    writer.name("name")
    nullableNameAdapter.toJson(writer, value.name)
    writer.endObject()
  }

  public override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("PvtEvent").append(')') }
}
