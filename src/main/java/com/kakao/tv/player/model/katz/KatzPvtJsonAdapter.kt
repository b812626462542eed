/*
 * Reads and writes KatzPvt as a JSON object holding a version string and an events list. Each list
 * element is decoded by the adapter Moshi registers for KatzPvtEvent. fromJson records present
 * keys in a two-bit mask and uses the plain constructor only when both keys appear. Otherwise it
 * uses a cached reflective constructor that applies declared defaults for the missing keys.
 */
package com.kakao.tv.player.model.katz

import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.lang.reflect.Constructor

import com.squareup.moshi.internal.Util

class KatzPvtJsonAdapter(moshi: Moshi) : JsonAdapter<KatzPvt>() {
    private val options: JsonReader.Options = JsonReader.Options.of("version", "events")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "version")

    /**
     * Built from a parameterized List<KatzPvtEvent> type so Moshi resolves the element adapter. A
     * JSON null for events yields null, not an empty list.
     */
    private val nullableListOfKatzPvtEventAdapter: JsonAdapter<List<KatzPvtEvent>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, KatzPvtEvent::class.java), emptySet(),
            "events")

    /**
     * Cached after the first lookup. Volatile so a constructor stored by one thread is seen by
     * others.
     */
    @Volatile
    private var constructorRef: Constructor<KatzPvt>? = null

    override fun toString(): String = "GeneratedJsonAdapter(KatzPvt)"

    override fun fromJson(reader: JsonReader): KatzPvt? {
        var version: String? = null
        var events: List<KatzPvtEvent>? = null
        // Each bit still set marks a field that was absent and takes its default value
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    version = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFFEu.toInt()
                }
                1 -> {
                    // An explicit "events": null still clears bit 1, so the field becomes null
                    // rather than its default.
                    events = nullableListOfKatzPvtEventAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFFDu.toInt()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFFFC is -1 with bits 0 and 1 cleared. Example: {"version":"1"} clears only bit 0,
        // leaving 0xFFFFFFFE, so events takes its default through the reflective constructor.
        if (mask == 0xFFFFFFFC.toInt()) {
            return KatzPvt(
                version = version,
                events = events,
            )
        } else {
            // The signature is version, then events, then the int mask and the marker.
            // List::class.java is the erased type of the events parameter.
            val localConstructor: Constructor<KatzPvt> = this.constructorRef ?:
            KatzPvt::class.java.getDeclaredConstructor(
                String::class.java,
                List::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also {
                this.constructorRef = it
            }
            // Absent fields are passed as null and overridden by defaults wherever their mask bit
            // is set. The trailing null fills the marker slot.
            val result = localConstructor.newInstance(
                version,
                events,
                mask,
                null
            )
            return result
        }
    }

    override fun toJson(writer: JsonWriter, value_: KatzPvt?) {
        // Null input throws; writing a JSON null requires wrapping the adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("version")
        nullableStringAdapter.toJson(writer, value_.version)
        writer.name("events")
        nullableListOfKatzPvtEventAdapter.toJson(writer, value_.events)
        writer.endObject()
    }
}
