/*
 * Reads and writes Qoe as a JSON object with a url string and an events list of QoeEvent, whose
 * elements Moshi decodes through the adapter registered for QoeEvent. Decoding records present
 * keys in a two-bit mask. With both keys present it calls Qoe's constructor directly; otherwise a
 * reflective constructor cached in constructorRef receives the mask so missing fields take their
 * declared defaults. Encoding writes url and then events.
 */
package com.kakao.tv.player.model.qoe

import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.lang.reflect.Constructor

import com.squareup.moshi.internal.Util

class QoeJsonAdapter(moshi: Moshi) : JsonAdapter<Qoe>() {
    private val options: JsonReader.Options = JsonReader.Options.of("url", "events")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "url")

    /**
     * Parameterized List<QoeEvent> type: Moshi builds the list adapter from the QoeEvent element
     * adapter, and a JSON null gives a null list.
     */
    private val nullableListOfQoeEventAdapter: JsonAdapter<List<QoeEvent>?> = moshi.adapter(Types.newParameterizedType(List::class.java, QoeEvent::class.java), emptySet(), "events")

    /**
     * Filled on the first decode that lacks a key and reused afterwards. Volatile publishes it
     * across threads.
     */
    @Volatile
    private var constructorRef: Constructor<Qoe>? = null

    override fun toString(): String = "GeneratedJsonAdapter(Qoe)"

    override fun fromJson(reader: JsonReader): Qoe? {
        var url: String? = null
        var events: List<QoeEvent>? = null
        // Each bit still set marks a field that was absent and takes its default value
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys and their values are skipped, so extra fields do not fail
                    // decoding.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    url = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFFEu.toInt()
                }
                1 -> {
                    events = nullableListOfQoeEventAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFFDu.toInt()
                }
            }
        }
        reader.endObject()
        // Example: {"events":[]} clears only bit 1, giving 0xFFFFFFFD, so url is taken from its
        // default through the reflective path.
        if (mask == 0xFFFFFFFC.toInt()) {
            return Qoe(
                url = url,
                events = events,
            )
        } else {
            val localConstructor: Constructor<Qoe> = this.constructorRef ?:
            Qoe::class.java.getDeclaredConstructor(
                String::class.java,
                List::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also {
                this.constructorRef = it
            }
            // url and events are passed as read, or null when absent; the set mask bits make the
            // constructor ignore them. The final null is the marker slot.
            val result = localConstructor.newInstance(
                url,
                events,
                mask,
                null
            )
            return result
        }
    }

    override fun toJson(writer: JsonWriter, value_: Qoe?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Both keys are always passed to the writer, and null values are kept or dropped according
        // to the writer's serializeNulls setting.
        writer.name("url")
        nullableStringAdapter.toJson(writer, value_.url)
        writer.name("events")
        nullableListOfQoeEventAdapter.toJson(writer, value_.events)
        writer.endObject()
    }
}
