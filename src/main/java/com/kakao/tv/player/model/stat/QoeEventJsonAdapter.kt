/*
 * Converts QoeEvent to and from JSON objects with the keys name, time and type. fromJson records
 * which keys it saw in a bitmask. It then builds the object either directly or through Kotlin's
 * default-argument constructor, which it finds by reflection and caches. toJson writes all three
 * keys in order.
 */
package com.kakao.tv.player.model.stat

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class QoeEventJsonAdapter(moshi: Moshi) : JsonAdapter<QoeEvent>() {
    /**
     * The key order here gives selectName its return values 0, 1 and 2, which the when branches
     * depend on.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "time", "type")
    private val nullableStringAdapter: JsonAdapter<String?> =
    moshi.adapter(String::class.java, emptySet(), "name")
    private val nullableIntAdapter: JsonAdapter<Int?> =
    moshi.adapter(Int::class.javaObjectType, emptySet(), "time")

    @Volatile
    private var constructorRef: Constructor<QoeEvent>? = null

    override fun fromJson(reader: JsonReader): QoeEvent {
        var name: String? = null
        var time: Int? = null
        var type: String? = null
        // Every bit starts set, which means use the default. Each key that is read clears its bit,
        // even when its value is JSON null.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    time = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    type = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra fields in the
                    // input do not make parsing fail.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All three fields present: call the primary constructor, else the one filling in defaults
        return if (mask0 == -8) {
            QoeEvent(
                name = name,
                time = time,
                type = type
            )
        } else {
            // Example: with only name and type present, the mask is -1 with bits 1 and 4 cleared,
            // which is -6. Bit 2 stays set, so the synthetic constructor fills time from its
            // default. The constructor is looked up once and kept in the volatile field.
            val localConstructor: Constructor<QoeEvent> = this.constructorRef ?:
            QoeEvent::class.java.getDeclaredConstructor(String::class.java, Int::class.javaObjectType,
                String::class.java, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also {
                this.constructorRef = it
            }
            localConstructor.newInstance(name, time, type, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: QoeEvent?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("time")
        nullableIntAdapter.toJson(writer, value_.time)
        writer.name("type")
        nullableStringAdapter.toJson(writer, value_.type)
        writer.endObject()
    }

    override fun toString(): String =
        StringBuilder(30).append("GeneratedJsonAdapter(").append("QoeEvent").append(')').toString()
}
