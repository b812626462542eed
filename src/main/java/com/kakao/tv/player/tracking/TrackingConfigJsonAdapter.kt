/*
 * Converts TrackingConfig to and from a JSON object with Moshi, handing each of the keys params,
 * tracking and click to its own nested adapter. fromJson records in a bit mask which keys
 * appeared. It then builds the object with the primary constructor when all three were seen, or
 * otherwise with Kotlin's defaults constructor, which it finds by reflection once and caches.
 * toJson writes the three keys in a fixed order.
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
internal class TrackingConfigJsonAdapter(moshi: Moshi) : JsonAdapter<TrackingConfig>() {

    /**
     * selectName returns the position in this list, so the cases 0, 1 and 2 in fromJson must keep
     * the same order as these names.
     */
    private val options = JsonReader.Options.of(
        "params",
        "tracking",
        "click"
    )

    private val nullableMapOfStringStringAdapter = moshi.adapter<Map<String, String>?>(
        Types.newParameterizedType(Map::class.java, String::class.java, String::class.java), emptySet(), "params"
    )

    private val nullableTrackingInfoAdapter = moshi.adapter<TrackingInfo?>(
        TrackingInfo::class.java, emptySet(), "tracking"
    )

    private val nullableClickInfoAdapter = moshi.adapter<ClickInfo?>(
        ClickInfo::class.java, emptySet(), "click"
    )

    /**
     * Filled on first use. Two threads racing here at worst repeat the lookup and each store an
     * equivalent constructor.
     */
    @Volatile
    private var constructorRef: Constructor<TrackingConfig>? = null

    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("TrackingConfig").append(')')
    }

    override fun fromJson(reader: JsonReader): TrackingConfig {
        var params: Map<String, String>? = null
        var tracking: TrackingInfo? = null
        var click: ClickInfo? = null
        // Starts with every bit set, and each key read clears its bit (params is bit 0, tracking
        // bit 1, click bit 2). A bit still set marks a parameter left to its default; an explicit
        // JSON null still clears the bit.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    params = nullableMapOfStringStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }

                1 -> {
                    tracking = nullableTrackingInfoAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }

                2 -> {
                    click = nullableClickInfoAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }

                -1 -> {
                    // Unknown keys are dropped together with their values, so extra fields in the
                    // payload do not make parsing fail.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // With all three keys seen, the mask is -1 with bits 0 to 2 cleared, which is 0xFFFFFFF8.
        // If only tracking arrived, the mask is 0xFFFFFFFD, so params and click take their
        // defaults below.
        if (mask0 == 0xFFFFFFF8.toInt()) {
            return TrackingConfig(
                params = params,
                tracking = tracking,
                click = click
            )
        }

        // Some fields are missing: use the synthetic defaults constructor with the presence mask
        val localConstructor: Constructor<TrackingConfig> = this.constructorRef
            ?: TrackingConfig::class.java.getDeclaredConstructor(
                Map::class.java,
                TrackingInfo::class.java,
                ClickInfo::class.java,
                Integer.TYPE,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        return localConstructor.newInstance(
            params, tracking, click, mask0, null
        )
    }

    override fun toJson(writer: JsonWriter, value_: TrackingConfig?) {
        // This adapter throws rather than write a null itself; wrapping it with nullSafe lets
        // callers write null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("params")
        nullableMapOfStringStringAdapter.toJson(writer, value_.params)

        writer.name("tracking")
        nullableTrackingInfoAdapter.toJson(writer, value_.tracking)

        writer.name("click")
        nullableClickInfoAdapter.toJson(writer, value_.click)

        writer.endObject()
    }
}
