/*
 * Converts KatzPvtEvent to and from a JSON object with the keys withAdId, time, url, type and
 * name, passing each value to a per-type adapter taken from the Moshi instance. fromJson clears
 * one bit of a mask for each key it sees. When all five keys are present it calls the constructor
 * directly. Otherwise it calls a cached reflective constructor that also takes the mask, so absent
 * fields get their declared defaults. toJson writes all five keys in a fixed order.
 */
package com.kakao.tv.player.model.katz

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.lang.reflect.Constructor

import com.squareup.moshi.internal.Util

class KatzPvtEventJsonAdapter(moshi: Moshi) : JsonAdapter<KatzPvtEvent>() {
    /**
     * The position of each name here is the index that selectName returns, and fromJson uses that
     * same index to pick the branch and the mask bit, so reordering this list means changing both.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("withAdId", "time", "url",
        "type", "name")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
        emptySet(), "withAdId")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "time")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "url")

    /**
     * This adapter is nullable, so a JSON null for type is kept as null, unlike withAdId, time and
     * url, which reject null.
     */
    private val nullableTypeAdapter: JsonAdapter<KatzPvtEvent.Type?> =
        moshi.adapter(KatzPvtEvent.Type::class.java, emptySet(), "type")

    private val nullableNameAdapter: JsonAdapter<KatzPvtEvent.Name?> =
        moshi.adapter(KatzPvtEvent.Name::class.java, emptySet(), "name")

    /**
     * Filled on the first decode that lacks a key and reused afterwards. Volatile makes the cached
     * value visible to other threads; concurrent first calls may each look it up and store an
     * equal constructor.
     */
    @Volatile
    private var constructorRef: Constructor<KatzPvtEvent>? = null

    override fun toString(): String = "GeneratedJsonAdapter(KatzPvtEvent)"

    override fun fromJson(reader: JsonReader): KatzPvtEvent {
        var withAdId = false
        var time = 0
        var url: String? = null
        var type: KatzPvtEvent.Type? = null
        var name: KatzPvtEvent.Name? = null
        // Each bit still set marks a field that was absent and takes its default value
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName returned -1 for a key not in options, so the name and its whole
                    // value, nested or not, are discarded.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null here throws a JsonDataException naming the field and the reader
                    // path, rather than falling back to the default.
                    withAdId = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("withAdId",
                        "withAdId", reader)
                    // Clears bit 0. A repeated key overwrites the value and clears the same bit
                    // again.
                    mask = mask and 0xFFFFFFFEu.toInt()
                }
                1 -> {
                    time = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("time",
                        "time", reader)
                    mask = mask and 0xFFFFFFFDu.toInt()
                }
                2 -> {
                    url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url",
                        "url", reader)
                    mask = mask and 0xFFFFFFFBu.toInt()
                }
                3 -> {
                    type = nullableTypeAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFF7u.toInt()
                }
                4 -> {
                    name = nullableNameAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFEFu.toInt()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFFE0 is -1 with the low five bits cleared, meaning every key was present. Example:
        // {"time":5,"url":"a"} clears only bits 1 and 2, leaving 0xFFFFFFF9, so decoding takes the
        // else branch and withAdId, type and name are defaulted.
        if (mask == 0xFFFFFFE0.toInt()) {
            // url!! cannot throw here, because bit 2 is cleared only after a non-null url was
            // read.
            return KatzPvtEvent(
                withAdId = withAdId,
                time = time,
                url = url!!,
                type = type,
                name = name
            )
        } else {
            // The parameter list is the five field types followed by an int mask and Moshi's
            // marker type, matching the extra constructor Kotlin emits for default arguments. A
            // mismatch throws NoSuchMethodException.
            val localConstructor: Constructor<KatzPvtEvent> = this.constructorRef ?:
            KatzPvtEvent::class.java.getDeclaredConstructor(
                Boolean::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                String::class.java,
                KatzPvtEvent.Type::class.java,
                KatzPvtEvent.Name::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also {
                this.constructorRef = it
            }
            // Placeholder values (false, 0, null) are passed for absent fields and ignored for
            // each parameter whose mask bit is still set. The trailing null fills the marker slot.
            val result = localConstructor.newInstance(
                withAdId,
                time,
                url,
                type,
                name,
                mask,
                null
            )
            return result
        }
    }

    override fun toJson(writer: JsonWriter, value_: KatzPvtEvent?) {
        // Null input throws instead of writing JSON null; nullSafe() handles null before this
        // method is reached.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // All five keys are written even when type or name is null. Whether a null value appears
        // in the output depends on the writer's serializeNulls setting.
        writer.name("withAdId")
        booleanAdapter.toJson(writer, value_.withAdId)
        writer.name("time")
        intAdapter.toJson(writer, value_.time)
        writer.name("url")
        stringAdapter.toJson(writer, value_.url)
        writer.name("type")
        nullableTypeAdapter.toJson(writer, value_.type)
        writer.name("name")
        nullableNameAdapter.toJson(writer, value_.name)
        writer.endObject()
    }
}
