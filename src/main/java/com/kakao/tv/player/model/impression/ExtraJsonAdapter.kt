/*
 * Converts Extra to and from JSON for Moshi, using the same mask scheme as the ClipLink adapter
 * but with four properties. fromJson clears one bit per property it finds. It uses the primary
 * constructor only when all four were present, and otherwise a cached defaults constructor. The
 * JSON key nextInterval maps to the property nextIntervalSeconds in both directions.
 */
package com.kakao.tv.player.model.impression

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * GENERATED CODE!!!!!!
 */
@Suppress("unused")
class ExtraJsonAdapter(moshi: Moshi) : JsonAdapter<Extra>() {
    /**
     * Case numbers in fromJson follow this order. The first entry is the JSON key, not the Kotlin
     * property name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("nextInterval", "displayTitle",
            "totalCcuCount", "updateTime")
    private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.javaPrimitiveType,
            emptySet(), "nextIntervalSeconds")
    /**
     * Shared by all three string properties.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
            emptySet(), "displayTitle")
    @Volatile
    private var constructorRef: Constructor<Extra>? = null

    override fun fromJson(reader: JsonReader): Extra? {
        var nextIntervalSeconds: Long? = 0L
        var displayTitle: String? = null
        var totalCcuCount: String? = null
        var updateTime: String? = null
        // Bit 0 is nextInterval through bit 3 updateTime. For example, JSON with only displayTitle
        // and updateTime clears bits 1 and 3, giving 0xfffffff5, so the defaults constructor sets
        // nextIntervalSeconds to 0.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    nextIntervalSeconds = longAdapter.fromJson(reader)
                    if (nextIntervalSeconds == null) {
                        // The exception names both the Kotlin property and the JSON key, which
                        // differ here.
                        throw Util.unexpectedNull("nextIntervalSeconds", "nextInterval", reader)
                    }

                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    displayTitle = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    totalCcuCount = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    updateTime = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffff7.toInt()
                }
            }
        }
        reader.endObject()
        // With four properties, the object was complete only if all of the low four bits are
        // clear.
        if (mask == 0xfffffff0.toInt()) {
            return Extra(
                    nextIntervalSeconds = nextIntervalSeconds!!,
                    displayTitle = displayTitle,
                    totalCcuCount = totalCcuCount,
                    updateTime = updateTime
            )
        } else {
            // A key was missing, so the constructor that applies defaults for set mask bits is
            // reused, or looked up once.
            @Suppress("UNCHECKED_CAST") var constructor: Constructor<Extra>? = this.constructorRef
            if (constructor == null) {
                constructor = Extra::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
                        String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = constructor
            }
            return constructor!!.newInstance(nextIntervalSeconds, displayTitle, totalCcuCount, updateTime,
                    mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: Extra?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Written under the JSON key, not the property name, so the output reads back through
        // fromJson.
        writer.name("nextInterval")
        longAdapter.toJson(writer, value_.nextIntervalSeconds)
        writer.name("displayTitle")
        nullableStringAdapter.toJson(writer, value_.displayTitle)
        writer.name("totalCcuCount")
        nullableStringAdapter.toJson(writer, value_.totalCcuCount)
        writer.name("updateTime")
        nullableStringAdapter.toJson(writer, value_.updateTime)
        writer.endObject()
    }

    override fun toString(): String {
        val sb = StringBuilder(27)
        sb.append("GeneratedJsonAdapter(").append("Extra").append(')')
        return sb.toString()
    }
}
