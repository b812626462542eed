/*
 * Converts between JSON objects and NullableSettings, whose 18 properties all accept null.
 * fromJson reads the object once. It matches each name to an index in the options table, decodes
 * the value with the adapter for that property's type and clears the bit for that index in a mask.
 * Once the object ends, the mask decides between the plain constructor and a defaults constructor
 * found by reflection and cached in constructorRef. toJson writes the same 18 names in the same
 * order. The options table, the when branches, the bit positions and both constructor argument
 * lists share one order, so a new or moved property must change in all of them together.
 */
package com.kakao.kampplayer.loader.abr

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Moshi adapter for [NullableSettings]. Properties missing from the JSON fall back to
 * the defaults of the [NullableSettings] constructor.
 */
internal class NullableSettingsJsonAdapter(moshi: Moshi) : JsonAdapter<NullableSettings>() {
    /**
     * Returns the fixed text GeneratedJsonAdapter(NullableSettings); the template around a string
     * literal just inlines that literal.
     */
    public override fun toString(): String = "GeneratedJsonAdapter(${"NullableSettings"})"

    /**
     * Holds the defaults constructor once the first fromJson call with a missing property has
     * looked it up. It is volatile so a stored reference is visible to other threads; threads
     * racing on the first lookup each find the same constructor, and the last write wins.
     */
    @Volatile
    private var constructorRef: Constructor<NullableSettings>? = null

    /**
     * selectName returns a name's position in this list, so index i here must match branch i in
     * fromJson, bit i of the mask and parameter i of both constructors; a name not listed gives
     * -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "first_level_type", "level_bitrate_type", "no_ibr", "ibr_safety_factor",
        "use_dead_time", "stable_buffer_time", "window_size", "bandwidth_safety_factor",
        "bandwidth_reset_on", "bandwidth_reset_up_factor", "bandwidth_reset_up_counter",
        "bandwidth_reset_down_factor", "bandwidth_reset_down_counter",
        "abandon_timeloading", "abandon_tick_duration", "log_enable",
        "kamp_log_upload_url", "overwrite_download_duration"
    )

    /**
     * One adapter per Kotlin type is shared by all properties of that type, here the three string
     * ones. The boxed classes used for Boolean, Float and Int below let a JSON null decode to null
     * instead of failing.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "firstLevelType")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "noIbr")

    private val nullableFloatAdapter: JsonAdapter<Float?> =
        moshi.adapter(Float::class.javaObjectType, emptySet(), "ibrSafetyFactor")

    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "stableBufferTime")

    public override fun fromJson(reader: JsonReader): NullableSettings {
        // Every local starts as null. A property the JSON never names keeps that null, but its
        // mask bit stays set, so the constructor's default rather than this null ends up in the
        // object.
        var firstLevelType: String? = null
        var levelBitrateType: String? = null
        var noIbr: Boolean? = null
        var ibrSafetyFactor: Float? = null
        var useDeadTime: Boolean? = null
        var stableBufferTime: Int? = null
        var windowSize: Int? = null
        var bandwidthSafetyFactor: Float? = null
        var bandwidthResetOn: Boolean? = null
        var bandwidthResetUpFactor: Float? = null
        var bandwidthResetUpCounter: Int? = null
        var bandwidthResetDownFactor: Float? = null
        var bandwidthResetDownCounter: Int? = null
        var abandonTimeloading: Int? = null
        var abandonTickDuration: Int? = null
        var logEnable: Boolean? = null
        var kampLogUploadUrl: String? = null
        var overwriteDownloadDuration: Int? = null
        // Each bit still set marks a property that was absent from the JSON.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName consumes a matched name and returns its index; on -1 it leaves the
            // unknown name unread, which is why that branch skips the name before the value.
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null still clears the bit, so null is stored rather than
                    // the constructor default; only an absent name falls back to the default. A
                    // repeated name overwrites the earlier value, and clearing the bit again
                    // changes nothing.
                    firstLevelType = nullableStringAdapter.fromJson(reader)
                    // (1 shl i).inv() is all ones except bit i, so the and clears only this
                    // property's bit. Example: an object holding only no_ibr and window_size
                    // clears bits 2 and 6, which leaves mask0 at 0xffffffbb.
                    mask0 = mask0 and (1 shl 0).inv()
                }
                1 -> {
                    levelBitrateType = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 1).inv()
                }
                2 -> {
                    noIbr = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 2).inv()
                }
                3 -> {
                    ibrSafetyFactor = nullableFloatAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 3).inv()
                }
                4 -> {
                    useDeadTime = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 4).inv()
                }
                5 -> {
                    stableBufferTime = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 5).inv()
                }
                6 -> {
                    windowSize = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 6).inv()
                }
                7 -> {
                    bandwidthSafetyFactor = nullableFloatAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 7).inv()
                }
                8 -> {
                    bandwidthResetOn = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 8).inv()
                }
                9 -> {
                    bandwidthResetUpFactor = nullableFloatAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 9).inv()
                }
                10 -> {
                    bandwidthResetUpCounter = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 10).inv()
                }
                11 -> {
                    bandwidthResetDownFactor = nullableFloatAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 11).inv()
                }
                12 -> {
                    bandwidthResetDownCounter = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 12).inv()
                }
                13 -> {
                    abandonTimeloading = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 13).inv()
                }
                14 -> {
                    abandonTickDuration = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 14).inv()
                }
                15 -> {
                    logEnable = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 15).inv()
                }
                16 -> {
                    kampLogUploadUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 16).inv()
                }
                17 -> {
                    overwriteDownloadDuration = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 17).inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // All 18 properties were present: call the constructor directly.
        if (mask0 == 0xfffc0000.toInt()) {
            // 0xfffc0000 is -1 with bits 0 to 17 cleared and the upper 14 bits untouched, so it
            // matches only when every name appeared at least once; this path needs no reflection.
            return NullableSettings(
                firstLevelType = firstLevelType,
                levelBitrateType = levelBitrateType,
                noIbr = noIbr,
                ibrSafetyFactor = ibrSafetyFactor,
                useDeadTime = useDeadTime,
                stableBufferTime = stableBufferTime,
                windowSize = windowSize,
                bandwidthSafetyFactor = bandwidthSafetyFactor,
                bandwidthResetOn = bandwidthResetOn,
                bandwidthResetUpFactor = bandwidthResetUpFactor,
                bandwidthResetUpCounter = bandwidthResetUpCounter,
                bandwidthResetDownFactor = bandwidthResetDownFactor,
                bandwidthResetDownCounter = bandwidthResetDownCounter,
                abandonTimeloading = abandonTimeloading,
                abandonTickDuration = abandonTickDuration,
                logEnable = logEnable,
                kampLogUploadUrl = kampLogUploadUrl,
                overwriteDownloadDuration = overwriteDownloadDuration
            )
        }

        // Some properties were missing: the synthetic defaults constructor fills them in.
        val localConstructor: Constructor<NullableSettings> = this.constructorRef
            ?: NullableSettings::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                Boolean::class.javaObjectType,
                Float::class.javaObjectType,
                Boolean::class.javaObjectType,
                Int::class.javaObjectType,
                Int::class.javaObjectType,
                Float::class.javaObjectType,
                Boolean::class.javaObjectType,
                Float::class.javaObjectType,
                Int::class.javaObjectType,
                Float::class.javaObjectType,
                Int::class.javaObjectType,
                Int::class.javaObjectType,
                Int::class.javaObjectType,
                Boolean::class.javaObjectType,
                String::class.java,
                Int::class.javaObjectType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // Bits still set in mask0 make the defaults constructor use the default for those
        // parameters. With the example mask 0xffffffbb, only noIbr and windowSize come from the
        // JSON. The parameter types looked up above must match that constructor exactly, including
        // the primitive int mask, or the lookup throws NoSuchMethodException. The trailing null
        // fills the marker parameter, and any exception from the constructor arrives wrapped in
        // InvocationTargetException.
        return localConstructor.newInstance(
            firstLevelType,
            levelBitrateType,
            noIbr,
            ibrSafetyFactor,
            useDeadTime,
            stableBufferTime,
            windowSize,
            bandwidthSafetyFactor,
            bandwidthResetOn,
            bandwidthResetUpFactor,
            bandwidthResetUpCounter,
            bandwidthResetDownFactor,
            bandwidthResetDownCounter,
            abandonTimeloading,
            abandonTickDuration,
            logEnable,
            kampLogUploadUrl,
            overwriteDownloadDuration,
            mask0,
            null
        )
    }

    /**
     * Writes every property in options order, null ones included; whether a null property appears
     * in the output depends on the writer's serializeNulls setting. A null NullableSettings is
     * refused, so callers that need it wrap this adapter with nullSafe().
     */
    public override fun toJson(writer: JsonWriter, value: NullableSettings?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("first_level_type")
        nullableStringAdapter.toJson(writer, value.firstLevelType)

        writer.name("level_bitrate_type")
        nullableStringAdapter.toJson(writer, value.levelBitrateType)

        writer.name("no_ibr")
        nullableBooleanAdapter.toJson(writer, value.noIbr)

        writer.name("ibr_safety_factor")
        nullableFloatAdapter.toJson(writer, value.ibrSafetyFactor)

        writer.name("use_dead_time")
        nullableBooleanAdapter.toJson(writer, value.useDeadTime)

        writer.name("stable_buffer_time")
        nullableIntAdapter.toJson(writer, value.stableBufferTime)

        writer.name("window_size")
        nullableIntAdapter.toJson(writer, value.windowSize)

        writer.name("bandwidth_safety_factor")
        nullableFloatAdapter.toJson(writer, value.bandwidthSafetyFactor)

        writer.name("bandwidth_reset_on")
        nullableBooleanAdapter.toJson(writer, value.bandwidthResetOn)

        writer.name("bandwidth_reset_up_factor")
        nullableFloatAdapter.toJson(writer, value.bandwidthResetUpFactor)

        writer.name("bandwidth_reset_up_counter")
        nullableIntAdapter.toJson(writer, value.bandwidthResetUpCounter)

        writer.name("bandwidth_reset_down_factor")
        nullableFloatAdapter.toJson(writer, value.bandwidthResetDownFactor)

        writer.name("bandwidth_reset_down_counter")
        nullableIntAdapter.toJson(writer, value.bandwidthResetDownCounter)

        writer.name("abandon_timeloading")
        nullableIntAdapter.toJson(writer, value.abandonTimeloading)

        writer.name("abandon_tick_duration")
        nullableIntAdapter.toJson(writer, value.abandonTickDuration)

        writer.name("log_enable")
        nullableBooleanAdapter.toJson(writer, value.logEnable)

        writer.name("kamp_log_upload_url")
        nullableStringAdapter.toJson(writer, value.kampLogUploadUrl)

        writer.name("overwrite_download_duration")
        // This is the last name and value pair. A property added to NullableSettings needs a pair
        // here as well as an options entry, a branch, a mask bit and constructor parameters in
        // fromJson.
        nullableIntAdapter.toJson(writer, value.overwriteDownloadDuration)

        writer.endObject()
    }
}
