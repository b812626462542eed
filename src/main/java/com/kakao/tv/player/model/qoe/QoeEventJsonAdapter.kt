/*
 * Converts QoeEvent to and from JSON with the keys name, time and type, all nullable. One nullable
 * String adapter serves both name and type, and a boxed Int adapter serves time. fromJson clears
 * one mask bit per key seen and calls the constructor directly only when all three keys are
 * present. Otherwise it passes the mask to a cached reflective constructor so that absent fields
 * take their null defaults.
 */
package com.kakao.tv.player.model.qoe

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.lang.reflect.Constructor

import com.squareup.moshi.internal.Util

class QoeEventJsonAdapter(moshi: Moshi) : JsonAdapter<QoeEvent>() {
    /**
     * Each name's index is the value selectName returns and selects both the branch and the mask
     * bit in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "time", "type")

    /**
     * Shared by name and type. The field name given here is the one Moshi uses in its error
     * messages.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "name")

    /**
     * javaObjectType requests the boxed Integer adapter, so a JSON null decodes to null instead of
     * failing as a primitive.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
        "time")

    @Volatile
    private var constructorRef: Constructor<QoeEvent>? = null

    override fun toString(): String = "GeneratedJsonAdapter(QoeEvent)"

    override fun fromJson(reader: JsonReader): QoeEvent? {
        var name: String? = null
        var time: Int? = null
        var type: String? = null
        // Each bit still set marks a field that was absent and takes its default value
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys outside options are dropped along with their values.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFFEu.toInt()
                }
                1 -> {
                    time = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFFDu.toInt()
                }
                2 -> {
                    type = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFFBu.toInt()
                }
            }
        }
        reader.endObject()
        // Requires all three bits cleared. Since every QoeEvent default is null, a missing key and
        // an explicit null give the same result. Example: {"name":"a"} leaves 0xFFFFFFFE, and the
        // reflective path sets time and type to null.
        if (mask == 0xFFFFFFF8.toInt()) {
            return QoeEvent(
                name = name,
                time = time,
                type = type,
            )
        } else {
            // Int::class.javaObjectType matches the nullable time parameter, while the trailing
            // primitive Int is the default mask.
            val localConstructor: Constructor<QoeEvent> = this.constructorRef ?:
            QoeEvent::class.java.getDeclaredConstructor(
                String::class.java,
                Int::class.javaObjectType,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also {
                this.constructorRef = it
            }
            // The last argument, null, fills the marker slot that the lookup above requires.
            val result = localConstructor.newInstance(
                name,
                time,
                type,
                mask,
                null
            )
            return result
        }
    }

    override fun toJson(writer: JsonWriter, value_: QoeEvent?) {
        // Null input throws; nullSafe() must be applied to write a JSON null.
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
}
