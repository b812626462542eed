/*
 * Reads and writes TrackingEvent as a JSON object with Moshi. One string adapter serves both type
 * and at, and a list adapter handles offsets. A bit mask records which keys fromJson saw. With all
 * three present the primary constructor is called; otherwise Kotlin's defaults constructor is
 * found by reflection once, cached, and given the mask. toJson writes type, at and offsets in that
 * order.
 */
package com.kakao.tv.player.tracking

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

@Suppress("unused")
class TrackingEventJsonAdapter(moshi: Moshi) : JsonAdapter<TrackingEvent>() {

    private val options = JsonReader.Options.of(
        "type",
        "at",
        "offsets"
    )

    /**
     * Reads both type and at; the "type" name argument does not limit it to that field.
     */
    private val nullableStringAdapter = moshi.adapter<String?>(
        String::class.java, emptySet(), "type"
    )

    /**
     * Uses the boxed Integer element type because a generic List holds objects, not primitive
     * ints.
     */
    private val nullableListOfIntAdapter = moshi.adapter<List<Int>?>(
        Types.newParameterizedType(List::class.java, Int::class.javaObjectType), emptySet(), "offsets"
    )

    @Volatile
    private var constructorRef: Constructor<TrackingEvent>? = null

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("TrackingEvent").append(')')
    }

    override fun fromJson(reader: JsonReader): TrackingEvent {
        var type: String? = null
        var at: String? = null
        var offsets: List<Int>? = null
        // Bit 0 tracks type, bit 1 tracks at and bit 2 tracks offsets. Each bit is cleared when
        // its key is read, even when the value is null.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    type = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }

                1 -> {
                    at = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }

                2 -> {
                    offsets = nullableListOfIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }

                -1 -> {
                    reader.skipName()
                    // Skips keys outside the options table along with their values.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // For {"type":"x","offsets":[1]} the mask ends as 0xFFFFFFFD, so this test fails and the
        // defaults constructor gives at its default of null.
        if (mask0 == 0xFFFFFFF8.toInt()) {
            return TrackingEvent(
                type = type,
                at = at,
                offsets = offsets
            )
        }

        // Some fields are missing: use the synthetic defaults constructor with the presence mask
        val localConstructor: Constructor<TrackingEvent> = this.constructorRef
            ?: TrackingEvent::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                List::class.java,
                Integer.TYPE,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // The mask tells the constructor which arguments to replace with defaults, and the
        // trailing null fills the DefaultConstructorMarker slot.
        return localConstructor.newInstance(
            type, at, offsets, mask0, null
        )
    }

    override fun toJson(writer: JsonWriter, value_: TrackingEvent?) {
        if (value_ == null) {
            // Throws for a null value; callers wrap the adapter with nullSafe to write null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("type")
        nullableStringAdapter.toJson(writer, value_.type)

        writer.name("at")
        nullableStringAdapter.toJson(writer, value_.at)

        writer.name("offsets")
        nullableListOfIntAdapter.toJson(writer, value_.offsets)

        writer.endObject()
    }
}
