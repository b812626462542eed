/*
 * Reads and writes TrackingInfo as a JSON object with Moshi, using a string adapter for endpoint
 * and query and a list adapter for events. fromJson clears one mask bit per key it reads. It
 * rejects a present but null events value, while a missing events key falls back to the empty-list
 * default through Kotlin's defaults constructor. That constructor is found by reflection once and
 * cached.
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
class TrackingInfoJsonAdapter(moshi: Moshi) : JsonAdapter<TrackingInfo>() {

    private val options = JsonReader.Options.of(
        "endpoint",
        "query",
        "events"
    )

    private val nullableStringAdapter = moshi.adapter<String?>(
        String::class.java, emptySet(), "endpoint"
    )

    /**
     * This adapter is not nullable, because a JSON null for events must be rejected in fromJson
     * instead of passed through.
     */
    private val listOfTrackingEventAdapter = moshi.adapter<List<TrackingEvent>>(
        Types.newParameterizedType(List::class.java, TrackingEvent::class.java), emptySet(), "events"
    )

    @Volatile
    private var constructorRef: Constructor<TrackingInfo>? = null

    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("TrackingInfo").append(')')
    }

    override fun fromJson(reader: JsonReader): TrackingInfo {
        var endpoint: String? = null
        var query: String? = null
        var events: List<TrackingEvent>? = null
        // Bit 0 tracks endpoint, bit 1 tracks query and bit 2 tracks events. A bit still set after
        // the loop makes that parameter use its default.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    endpoint = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }

                1 -> {
                    query = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }

                2 -> {
                    // An explicit null throws the exception built by Util.unexpectedNull, naming
                    // the field and the reader's path, so events can never be stored as null from
                    // input.
                    events = listOfTrackingEventAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "events", "events", reader
                    )
                    mask0 = mask0 and 0x4.inv()
                }

                -1 -> {
                    reader.skipName()
                    // Unknown keys are skipped with their values and leave the mask unchanged.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Reaching this branch means events was read and passed the null check above, so the cast
        // below sees a non-null list.
        if (mask0 == 0xFFFFFFF8.toInt()) {
            return TrackingInfo(
                endpoint = endpoint,
                query = query,
                events = events as List<TrackingEvent>
            )
        }

        // Some fields are missing: use the synthetic defaults constructor with the presence mask
        val localConstructor: Constructor<TrackingInfo> = this.constructorRef
            ?: TrackingInfo::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                List::class.java,
                Integer.TYPE,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // For {"endpoint":"x"} the mask is 0xFFFFFFFE, so query becomes null and events an empty
        // list, and the null passed for events is ignored.
        return localConstructor.newInstance(
            endpoint, query, events, mask0, null
        )
    }

    override fun toJson(writer: JsonWriter, value_: TrackingInfo?) {
        if (value_ == null) {
            // Throws for a null value; wrapping the adapter with nullSafe lets callers write null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("endpoint")
        nullableStringAdapter.toJson(writer, value_.endpoint)

        writer.name("query")
        nullableStringAdapter.toJson(writer, value_.query)

        writer.name("events")
        listOfTrackingEventAdapter.toJson(writer, value_.events)

        writer.endObject()
    }
}
