/*
 * Converts between JSON objects and Settings and refuses null property values on the way in.
 * fromJson reads the object once. It matches each name to an index in the options table, decodes
 * the value with the adapter for its type, turns a null result into an error through
 * Util.unexpectedNull and clears that index's bit in a mask. After the object ends, a mask with
 * all 18 low bits cleared leads to the plain constructor. Any other mask leads to a defaults
 * constructor found by reflection and cached in constructorRef. toJson writes the 18 names in the
 * same order, and options, branches, bits and both constructor argument lists must stay in that
 * one order.
 */
package com.kakao.kampplayer.loader.abr

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Moshi adapter for [Settings]. Properties missing from the JSON fall back to the
 * defaults of the [Settings] constructor; explicit JSON nulls are rejected.
 */
internal class SettingsJsonAdapter(moshi: Moshi) : JsonAdapter<Settings>() {
    /**
     * Returns the fixed text GeneratedJsonAdapter(Settings); the template only inlines the
     * literal.
     */
    public override fun toString(): String = "GeneratedJsonAdapter(${"Settings"})"

    /**
     * Keeps the defaults constructor after its first lookup so later reads with missing properties
     * skip getDeclaredConstructor. Volatile makes the stored reference visible across threads;
     * concurrent first lookups only repeat the same work.
     */
    @Volatile
    private var constructorRef: Constructor<Settings>? = null

    /**
     * The position in this list is the index selectName returns: index i maps to branch i, mask
     * bit i and constructor parameter i. The names are identical to the ones
     * NullableSettingsJsonAdapter reads, so both types accept the same JSON shape.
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
     * The adapters are requested for the unboxed Kotlin types, so a JSON null either fails inside
     * the adapter or comes back as null and is caught by the ?: throw in each branch. Each adapter
     * is shared by all properties of its type.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "firstLevelType")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "noIbr")

    private val floatAdapter: JsonAdapter<Float> =
        moshi.adapter(Float::class.java, emptySet(), "ibrSafetyFactor")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "stableBufferTime")

    public override fun fromJson(reader: JsonReader): Settings {
        // Primitive locals need a starting value, so 0 and false are placeholders only. If a name
        // never appears, its bit stays set and the defaults constructor ignores the placeholder;
        // if it does appear, the decoded value replaces it. Either way no placeholder reaches a
        // Settings object.
        var firstLevelType: String? = null
        var levelBitrateType: String? = null
        var noIbr: Boolean = false
        var ibrSafetyFactor: Float = 0f
        var useDeadTime: Boolean = false
        var stableBufferTime: Int = 0
        var windowSize: Int = 0
        var bandwidthSafetyFactor: Float = 0f
        var bandwidthResetOn: Boolean = false
        var bandwidthResetUpFactor: Float = 0f
        var bandwidthResetUpCounter: Int = 0
        var bandwidthResetDownFactor: Float = 0f
        var bandwidthResetDownCounter: Int = 0
        var abandonTimeloading: Int = 0
        var abandonTickDuration: Int = 0
        var logEnable: Boolean = false
        var kampLogUploadUrl: String? = null
        var overwriteDownloadDuration: Int = 0
        // Each bit still set marks a property that was absent from the JSON.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName consumes a matched name and returns its index; -1 leaves an unknown name
            // unread, hence skipName before skipValue.
            when (reader.selectName(options)) {
                0 -> {
                    // Util.unexpectedNull builds a JsonDataException naming the property, its JSON
                    // name and the reader's path. The first null value therefore ends the whole
                    // read before its mask bit is cleared.
                    firstLevelType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "firstLevelType",
                        "first_level_type",
                        reader
                    )
                    // Clears bit 0 only after a non-null value. A repeated name overwrites the
                    // earlier value while the bit stays cleared.
                    mask0 = mask0 and (1 shl 0).inv()
                }
                1 -> {
                    levelBitrateType =
                            stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                                "levelBitrateType",
                                "level_bitrate_type",
                                reader
                            )
                    mask0 = mask0 and (1 shl 1).inv()
                }
                2 -> {
                    // Booleans, floats and ints decode straight into primitive locals. The ?:
                    // throw still guards them because JsonAdapter.fromJson is declared to return a
                    // nullable value.
                    noIbr = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "noIbr",
                        "no_ibr",
                        reader
                    )
                    mask0 = mask0 and (1 shl 2).inv()
                }
                3 -> {
                    ibrSafetyFactor =
                            floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                                "ibrSafetyFactor",
                                "ibr_safety_factor",
                                reader
                            )
                    mask0 = mask0 and (1 shl 3).inv()
                }
                4 -> {
                    useDeadTime = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "useDeadTime",
                        "use_dead_time",
                        reader
                    )
                    mask0 = mask0 and (1 shl 4).inv()
                }
                5 -> {
                    stableBufferTime =
                            intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                                "stableBufferTime",
                                "stable_buffer_time",
                                reader
                            )
                    mask0 = mask0 and (1 shl 5).inv()
                }
                6 -> {
                    windowSize = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "windowSize",
                        "window_size",
                        reader
                    )
                    mask0 = mask0 and (1 shl 6).inv()
                }
                7 -> {
                    bandwidthSafetyFactor =
                            floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                                "bandwidthSafetyFactor",
                                "bandwidth_safety_factor",
                                reader
                            )
                    mask0 = mask0 and (1 shl 7).inv()
                }
                8 -> {
                    bandwidthResetOn =
                            booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                                "bandwidthResetOn",
                                "bandwidth_reset_on",
                                reader
                            )
                    mask0 = mask0 and (1 shl 8).inv()
                }
                9 -> {
                    bandwidthResetUpFactor =
                            floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                                "bandwidthResetUpFactor",
                                "bandwidth_reset_up_factor",
                                reader
                            )
                    mask0 = mask0 and (1 shl 9).inv()
                }
                10 -> {
                    bandwidthResetUpCounter =
                            intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                                "bandwidthResetUpCounter",
                                "bandwidth_reset_up_counter",
                                reader
                            )
                    mask0 = mask0 and (1 shl 10).inv()
                }
                11 -> {
                    bandwidthResetDownFactor =
                            floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                                "bandwidthResetDownFactor",
                                "bandwidth_reset_down_factor",
                                reader
                            )
                    mask0 = mask0 and (1 shl 11).inv()
                }
                12 -> {
                    bandwidthResetDownCounter =
                            intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                                "bandwidthResetDownCounter",
                                "bandwidth_reset_down_counter",
                                reader
                            )
                    mask0 = mask0 and (1 shl 12).inv()
                }
                13 -> {
                    abandonTimeloading =
                            intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                                "abandonTimeloading",
                                "abandon_timeloading",
                                reader
                            )
                    mask0 = mask0 and (1 shl 13).inv()
                }
                14 -> {
                    abandonTickDuration =
                            intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                                "abandonTickDuration",
                                "abandon_tick_duration",
                                reader
                            )
                    mask0 = mask0 and (1 shl 14).inv()
                }
                15 -> {
                    logEnable = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "logEnable",
                        "log_enable",
                        reader
                    )
                    mask0 = mask0 and (1 shl 15).inv()
                }
                16 -> {
                    // Like the other two strings, this is held in a String? local only because it
                    // needs a value before the loop; the mask, not the null, records whether the
                    // name was absent.
                    kampLogUploadUrl =
                            stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                                "kampLogUploadUrl",
                                "kamp_log_upload_url",
                                reader
                            )
                    mask0 = mask0 and (1 shl 16).inv()
                }
                17 -> {
                    overwriteDownloadDuration =
                            intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                                "overwriteDownloadDuration",
                                "overwrite_download_duration",
                                reader
                            )
                    // Bit 17 is the highest bit used. Once it and bits 0 to 16 are cleared, mask0
                    // equals 0xfffc0000.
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
            // 0xfffc0000 is -1 with bits 0 to 17 cleared, so this path runs only when every name
            // appeared. The as String casts cannot fail here, since each of the three strings was
            // checked non-null when it was read.
            return Settings(
                firstLevelType = firstLevelType as String,
                levelBitrateType = levelBitrateType as String,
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
                kampLogUploadUrl = kampLogUploadUrl as String,
                overwriteDownloadDuration = overwriteDownloadDuration
            )
        }

        // Some properties were missing: the synthetic defaults constructor fills them in.
        val localConstructor: Constructor<Settings> = this.constructorRef
            ?: Settings::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                Boolean::class.javaPrimitiveType,
                Float::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Float::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType,
                Float::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Float::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType,
                String::class.java,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // Bits still set in mask0 make the defaults constructor take the default and ignore the
        // placeholder passed. Example: an object naming only window_size and log_enable clears
        // bits 6 and 15, giving 0xffff7fbf, so only windowSize and logEnable come from the JSON.
        // The parameter types above must match that constructor exactly, primitives included, or
        // the lookup throws NoSuchMethodException. The trailing null fills the marker parameter,
        // and constructor exceptions arrive wrapped in InvocationTargetException.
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
     * Writes all 18 properties in options order. A null Settings is refused with
     * NullPointerException, so callers needing null support wrap this adapter with nullSafe().
     */
    public override fun toJson(writer: JsonWriter, value: Settings?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("first_level_type")
        stringAdapter.toJson(writer, value.firstLevelType)

        writer.name("level_bitrate_type")
        stringAdapter.toJson(writer, value.levelBitrateType)

        writer.name("no_ibr")
        booleanAdapter.toJson(writer, value.noIbr)

        writer.name("ibr_safety_factor")
        floatAdapter.toJson(writer, value.ibrSafetyFactor)

        writer.name("use_dead_time")
        booleanAdapter.toJson(writer, value.useDeadTime)

        writer.name("stable_buffer_time")
        intAdapter.toJson(writer, value.stableBufferTime)

        writer.name("window_size")
        intAdapter.toJson(writer, value.windowSize)

        writer.name("bandwidth_safety_factor")
        floatAdapter.toJson(writer, value.bandwidthSafetyFactor)

        writer.name("bandwidth_reset_on")
        booleanAdapter.toJson(writer, value.bandwidthResetOn)

        writer.name("bandwidth_reset_up_factor")
        floatAdapter.toJson(writer, value.bandwidthResetUpFactor)

        writer.name("bandwidth_reset_up_counter")
        intAdapter.toJson(writer, value.bandwidthResetUpCounter)

        writer.name("bandwidth_reset_down_factor")
        floatAdapter.toJson(writer, value.bandwidthResetDownFactor)

        writer.name("bandwidth_reset_down_counter")
        intAdapter.toJson(writer, value.bandwidthResetDownCounter)

        writer.name("abandon_timeloading")
        intAdapter.toJson(writer, value.abandonTimeloading)

        writer.name("abandon_tick_duration")
        intAdapter.toJson(writer, value.abandonTickDuration)

        writer.name("log_enable")
        booleanAdapter.toJson(writer, value.logEnable)

        writer.name("kamp_log_upload_url")
        stringAdapter.toJson(writer, value.kampLogUploadUrl)

        writer.name("overwrite_download_duration")
        // This is the last name and value pair. A property added to Settings needs a pair here, a
        // name in options, a branch and bit in fromJson and a parameter in both constructor calls.
        intAdapter.toJson(writer, value.overwriteDownloadDuration)

        writer.endObject()
    }
}
