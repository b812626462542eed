/*
 * Converts Qoe to and from JSON objects with the keys url and events, and hands the list to the
 * adapter Moshi returns for List<QoeEvent>. fromJson tracks in a bitmask which keys appeared, then
 * calls either the primary constructor or the cached default-argument constructor. toJson writes
 * both keys in order.
 */
package com.kakao.tv.player.model.stat

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class QoeJsonAdapter(moshi: Moshi) : JsonAdapter<Qoe>() {
    private val options: JsonReader.Options = JsonReader.Options.of("url", "events")
    private val nullableStringAdapter: JsonAdapter<String?> =
    moshi.adapter(String::class.java, emptySet(), "url")
    /**
     * The parameterized List<QoeEvent> type lets Moshi supply a list adapter that reads each
     * element as a QoeEvent.
     */
    private val nullableListOfQoeEventAdapter: JsonAdapter<List<QoeEvent>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, QoeEvent::class.java),
            emptySet(),
            "events"
        )

    @Volatile
    private var constructorRef: Constructor<Qoe>? = null

    override fun fromJson(reader: JsonReader): Qoe {
        var url: String? = null
        var events: List<QoeEvent>? = null
        // Bits 1 and 2 mark url and events as missing. Reading a key clears its bit, so the mask
        // is -4 when both are present.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    url = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    events = nullableListOfQoeEventAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                -1 -> {
                    // Keys other than url and events are skipped together with their values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both fields present: call the primary constructor, else the one filling in defaults
        return if (mask0 == -4) {
            Qoe(
                url = url,
                events = events
            )
        } else {
            // Example: with only url present, the mask is -1 with bit 1 cleared, which is -2. Bit
            // 2 stays set, so events takes its default. The trailing null fills the
            // DefaultConstructorMarker parameter.
            val localConstructor: Constructor<Qoe> = this.constructorRef ?:
            Qoe::class.java.getDeclaredConstructor(String::class.java, List::class.java,
                Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also {
                this.constructorRef = it
            }
            localConstructor.newInstance(url, events, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: Qoe?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("url")
        nullableStringAdapter.toJson(writer, value_.url)
        writer.name("events")
        nullableListOfQoeEventAdapter.toJson(writer, value_.events)
        writer.endObject()
    }

    override fun toString(): String =
        StringBuilder(25).append("GeneratedJsonAdapter(").append("Qoe").append(')').toString()
}
