/*
 * Reads and writes LiveStat as a JSON object with the keys displayTitle, playCount, ccuCount and
 * nextInterval. While reading, fromJson keeps a bitmask of which keys appeared. If all four
 * appeared, it calls the ordinary constructor. Otherwise it passes the mask to Kotlin's
 * default-argument constructor, found by reflection and cached in constructorRef, so missing keys
 * take their declared defaults. toJson always writes all four names in a fixed order.
 */
package com.kakao.tv.player.model.livelink

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class LiveStatJsonAdapter(moshi: Moshi) : JsonAdapter<LiveStat>() {
    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("LiveStat").append(')')
    }

    @Volatile
    private var constructorRef: Constructor<LiveStat>? = null
    /**
     * The order of these names sets the index selectName returns (0 displayTitle to 3
     * nextInterval), and each index must match its when branch and mask bit.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "displayTitle",
            "playCount",
            "ccuCount",
            "nextInterval")
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "displayTitle")
    /**
     * Uses the boxed java.lang.Long type so that a JSON null or an absent value can be held as a
     * Kotlin null.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> =
            moshi.adapter(Long::class.javaObjectType, emptySet(), "nextInterval")

    override fun fromJson(reader: JsonReader): LiveStat {
        var displayTitle: String? = null
        var playCount: String? = null
        var ccuCount: String? = null
        var nextInterval: Long? = null
        // All bits start set, and each key read clears its bit: reading only playCount and
        // ccuCount gives -1 and ~2 and ~4 = 0xfffffff9, which leaves bits 0 and 3 set to request
        // defaults.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys not in options are skipped together with their values; if a known key
                    // appears twice, the later value wins.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    displayTitle = nullableStringAdapter.fromJson(reader)
                    mask = mask and (1.inv())
                }
                1 -> {
                    playCount = nullableStringAdapter.fromJson(reader)
                    mask = mask and (1 shl 1).inv()
                }
                2 -> {
                    ccuCount = nullableStringAdapter.fromJson(reader)
                    mask = mask and (1 shl 2).inv()
                }
                3 -> {
                    nextInterval = nullableLongAdapter.fromJson(reader)
                    mask = mask and (1 shl 3).inv()
                }
            }
        }
        reader.endObject()
        // 0xfffffff0 means bits 0 to 3 were all cleared, so every parameter was supplied and no
        // defaults are needed.
        if (mask == 0xfffffff0.toInt()) {
            // All parameters have default values
            return LiveStat(displayTitle, playCount, ccuCount, nextInterval)
        }

        var constructorRef = this.constructorRef
        if (constructorRef == null) {
            val type = LiveStat::class.java
            // Matches the default-argument constructor: the four parameters, then the Int mask,
            // then the marker type.
            val paramTypes: Array<Class<*>> = arrayOf(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    java.lang.Long::class.java,
                    Int::class.java,
                    Util.DEFAULT_CONSTRUCTOR_MARKER!!)
            constructorRef = type.getDeclaredConstructor(*paramTypes)
            this.constructorRef = constructorRef
        }
        return constructorRef.newInstance(
                displayTitle,
                playCount,
                ccuCount,
                nextInterval,
                mask,
                /* DefaultConstructorMarker */ null) as LiveStat
    }

    /**
     * Rejects a null LiveStat and passes null fields on to the nullable adapters instead of
     * skipping them here.
     */
    override fun toJson(writer: JsonWriter, value_: LiveStat?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("displayTitle")
        nullableStringAdapter.toJson(writer, value_.displayTitle)
        writer.name("playCount")
        nullableStringAdapter.toJson(writer, value_.playCount)
        writer.name("ccuCount")
        nullableStringAdapter.toJson(writer, value_.ccuCount)
        writer.name("nextInterval")
        nullableLongAdapter.toJson(writer, value_.nextInterval)
        writer.endObject()
    }
}
