/*
 * Converts a Pvt to and from a JSON object with optional "version" and "events" keys, handing each
 * event to the adapter Moshi resolves for List<PvtEvent>. Reading records which keys appeared in a
 * bit mask and uses the direct constructor only when both did. Otherwise it calls the Kotlin
 * defaults constructor through a reflective lookup that is cached in constructorRef.
 */
package com.kakao.tv.player.model.stat

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PvtJsonAdapter(moshi: Moshi) : JsonAdapter<Pvt>() {

  private val options: JsonReader.Options = JsonReader.Options.of("version", "events")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "version")

  /**
   * Built from a parameterized List<PvtEvent> type, so Moshi supplies a list adapter that reads
   * and writes each element with the PvtEvent adapter.
   */
  private val nullableListOfPvtEventAdapter: JsonAdapter<List<PvtEvent>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, PvtEvent::class.java),
      emptySet(), "events")

  @Volatile
  private var constructorRef: Constructor<Pvt>? = null

  public override fun fromJson(reader: JsonReader): Pvt {
    var mask0 = -1
    var version: String? = null
    var events: List<PvtEvent>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null still clears the bit because both fields are nullable; the
          // result equals the default of null either way.
          version = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          events = nullableListOfPvtEventAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Both keys present leaves 0xfffffffc. With only "version" present, just bit 0 is cleared,
    // mask0 is 0xfffffffe, and events takes its default through the reflective constructor below.
    if (mask0 == 0xfffffffc.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return Pvt(
          version = version,
          events = events
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor (lazily looked up)
      val localConstructor: Constructor<Pvt> = this.constructorRef ?:
          Pvt::class.java.getDeclaredConstructor(String::class.java, List::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
          .also {
            this.constructorRef = it
          }
      return localConstructor.newInstance(
          version,
          events,
          mask0,
          null
      )
    }
  }

  /**
   * Both keys are always written, as JSON null when a field is null; a null Pvt itself throws
   * unless the adapter is wrapped with nullSafe().
   */
  public override fun toJson(writer: JsonWriter, value: Pvt?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("version")
    nullableStringAdapter.toJson(writer, value.version)
    writer.name("events")
    nullableListOfPvtEventAdapter.toJson(writer, value.events)
    writer.endObject()
  }

  public override fun toString(): String = buildString(25) {
      append("GeneratedJsonAdapter(").append("Pvt").append(')') }
}
