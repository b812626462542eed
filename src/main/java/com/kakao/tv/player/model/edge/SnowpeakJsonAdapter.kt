/*
 * Moshi adapter that turns a JSON object into a Snowpeak and back. Each of the six nested sections
 * goes to its own adapter, obtained from the Moshi instance when this adapter is built. Reading
 * tracks which keys were seen in a bit mask. If all six keys were seen, it calls the primary
 * constructor directly. Otherwise it calls Kotlin's defaults constructor through reflection, and
 * the reflected constructor is cached for later calls.
 */
package com.kakao.tv.player.model.edge

import com.kakao.tv.player.model.stat.Abr
import com.kakao.tv.player.model.stat.Pct
import com.kakao.tv.player.model.stat.Pit
import com.kakao.tv.player.model.stat.Pvt
import com.kakao.tv.player.model.stat.Qoe
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SnowpeakJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Snowpeak>() {
  /**
   * The order of these names sets the indices that selectName returns, so it must stay in step
   * with the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("cdnp",
      "pct",
      "pit",
      "pvt",
      "qoe",
      "abr")

  private val nullableCdnpAdapter: JsonAdapter<Snowpeak.Cdnp?> = moshi.adapter(Snowpeak.Cdnp::class.java,
      emptySet(), "cdnp")

  private val nullablePctAdapter: JsonAdapter<Pct?> = moshi.adapter(Pct::class.java, emptySet(),
      "pct")

  private val nullablePitAdapter: JsonAdapter<Pit?> = moshi.adapter(Pit::class.java, emptySet(),
      "pit")

  private val nullablePvtAdapter: JsonAdapter<Pvt?> = moshi.adapter(Pvt::class.java, emptySet(),
      "pvt")

  private val nullableQoeAdapter: JsonAdapter<Qoe?> = moshi.adapter(Qoe::class.java, emptySet(),
      "qoe")

  private val nullableAbrAdapter: JsonAdapter<Abr?> = moshi.adapter(Abr::class.java, emptySet(),
      "abr")

  @Volatile
  private var constructorRef: Constructor<Snowpeak>? = null

  override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("Snowpeak").append(')') }

  override fun fromJson(reader: JsonReader): Snowpeak {
    // Every bit starts set. Each key that is read clears its own bit, from 1 for cdnp up to 32 for
    // abr, and any bit still set later means that parameter takes its default.
    var mask = -1
    var cdnp: Snowpeak.Cdnp? = null
    var pct: Pct? = null
    var pit: Pit? = null
    var pvt: Pvt? = null
    var qoe: Qoe? = null
    var abr: Abr? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns -1 for a name not in options, so that name and its value are skipped.
      // If a key appears twice, the later value overwrites the earlier one.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // An explicit JSON null still clears the bit, and the property gets null, the same as
          // its default.
          cdnp = nullableCdnpAdapter.fromJson(reader)
          mask = mask and 1.inv()
        }
        1 -> {
          pct = nullablePctAdapter.fromJson(reader)
          mask = mask and 2.inv()
        }
        2 -> {
          pit = nullablePitAdapter.fromJson(reader)
          mask = mask and 4.inv()
        }
        3 -> {
          pvt = nullablePvtAdapter.fromJson(reader)
          mask = mask and 8.inv()
        }
        4 -> {
          qoe = nullableQoeAdapter.fromJson(reader)
          mask = mask and 16.inv()
        }
        5 -> {
          abr = nullableAbrAdapter.fromJson(reader)
          mask = mask and 32.inv()
        }
      }
    }
    reader.endObject()
    // With all six keys present, the mask is -1 with the low six bits cleared, which is -64.
    if (mask == -64) {
      return Snowpeak(
          cdnp = cdnp,
          pct = pct,
          pit = pit,
          pvt = pvt,
          qoe = qoe,
          abr = abr
      )
    } else {
      // Example: if only cdnp and abr arrive, the mask is -34, so bits 2, 4, 8 and 16 stay set and
      // pct, pit, pvt and qoe take their defaults.
      val localConstructor: Constructor<Snowpeak> = this.constructorRef ?:
          Snowpeak::class.java.getDeclaredConstructor(Snowpeak.Cdnp::class.java, Pct::class.java,
              Pit::class.java, Pvt::class.java, Qoe::class.java, Abr::class.java, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The trailing null fills the constructor-marker parameter of the defaults constructor.
      return localConstructor.newInstance(
          cdnp,
          pct,
          pit,
          pvt,
          qoe,
          abr,
          mask,
          null
      )
    }
  }

  /**
   * A null Snowpeak throws here. Null property values are passed on to the nested adapters.
   */
  override fun toJson(writer: JsonWriter, value_: Snowpeak?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // All six names are written on every call, whether or not the property is null.
    writer.name("cdnp")
    nullableCdnpAdapter.toJson(writer, value_.cdnp)
    writer.name("pct")
    nullablePctAdapter.toJson(writer, value_.pct)
    writer.name("pit")
    nullablePitAdapter.toJson(writer, value_.pit)
    writer.name("pvt")
    nullablePvtAdapter.toJson(writer, value_.pvt)
    writer.name("qoe")
    nullableQoeAdapter.toJson(writer, value_.qoe)
    writer.name("abr")
    nullableAbrAdapter.toJson(writer, value_.abr)
    writer.endObject()
  }
}
