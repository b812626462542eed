/*
 * Holds the tuning values for adaptive bitrate selection and moves them between three forms. Moshi
 * builds them from JSON with snake_case keys, using the constructor defaults for any key that is
 * absent. A NullableSettings can then overwrite selected values in place. The result is flattened
 * into an Android Parcel and rebuilt from one, and this requires that writeToParcel and
 * Creator.createFromParcel handle the fields in exactly the same order.
 */
package com.kakao.kampplayer.loader.abr

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Settings (
    @Json (name = "first_level_type")
    var firstLevelType : String = "auto",
    @Json (name = "level_bitrate_type")
    var levelBitrateType : String = "average",
    @Json (name = "no_ibr")
    var noIbr : Boolean = false,
    @Json (name = "ibr_safety_factor")
    var ibrSafetyFactor : Float = 0.9f,
    @Json (name = "use_dead_time")
    var useDeadTime : Boolean = false,
    @Json (name = "stable_buffer_time")
    var stableBufferTime : Int = 4,
    @Json (name = "window_size")
    var windowSize : Int = 3,
    @Json (name = "bandwidth_safety_factor")
    var bandwidthSafetyFactor : Float = 0.9f,
    @Json (name = "bandwidth_reset_on")
    var bandwidthResetOn : Boolean = true,
    @Json (name = "bandwidth_reset_up_factor")
    var bandwidthResetUpFactor : Float = 1.5f,
    @Json (name = "bandwidth_reset_up_counter")
    var bandwidthResetUpCounter : Int = 2,
    @Json (name = "bandwidth_reset_down_factor")
    var bandwidthResetDownFactor : Float = 0.5f,
    @Json (name = "bandwidth_reset_down_counter")
    var bandwidthResetDownCounter : Int = 1,
    @Json (name = "abandon_timeloading")
    var abandonTimeloading : Int = 500,
    @Json (name = "abandon_tick_duration")
    var abandonTickDuration : Int = 100,
    @Json (name = "log_enable")
    var logEnable : Boolean = false,
    @Json (name = "kamp_log_upload_url")
    var kampLogUploadUrl : String = "",
    @Json (name = "overwrite_download_duration")
    var overwriteDownloadDuration : Int = 50

) : Parcelable {
    // This patches the instance in place: each non-null value from nullableContent replaces the
    // matching field, and each null leaves the current value alone. For example, if only
    // windowSize is set, every other field keeps its default or JSON value.
    fun overrideValuesIfNonNull(nullableContent: NullableSettings) {
        nullableContent.firstLevelType?.let { this.firstLevelType = it }
        nullableContent.levelBitrateType?.let { this.levelBitrateType = it }
        nullableContent.noIbr?.let { this.noIbr = it }
        // Numeric values go through toFloat or toInt, so the source values need not be of the
        // field's exact type.
        nullableContent.ibrSafetyFactor?.let { this.ibrSafetyFactor = it.toFloat() }
        nullableContent.useDeadTime?.let { this.useDeadTime = it }
        nullableContent.stableBufferTime?.let { this.stableBufferTime = it.toInt() }
        nullableContent.windowSize?.let { this.windowSize = it.toInt() }
        nullableContent.bandwidthSafetyFactor?.let { this.bandwidthSafetyFactor = it.toFloat() }
        nullableContent.bandwidthResetOn?.let { this.bandwidthResetOn = it }
        nullableContent.bandwidthResetUpFactor?.let { this.bandwidthResetUpFactor = it.toFloat() }
        nullableContent.bandwidthResetUpCounter?.let { this.bandwidthResetUpCounter = it.toInt() }
        nullableContent.bandwidthResetDownFactor?.let { this.bandwidthResetDownFactor = it.toFloat() }
        nullableContent.bandwidthResetDownCounter?.let { this.bandwidthResetDownCounter = it.toInt() }
        nullableContent.abandonTimeloading?.let { this.abandonTimeloading = it.toInt() }
        nullableContent.abandonTickDuration?.let { this.abandonTickDuration = it.toInt() }
        nullableContent.logEnable?.let { this.logEnable = it }
        nullableContent.kampLogUploadUrl?.let { this.kampLogUploadUrl = it }
        nullableContent.overwriteDownloadDuration?.let { this.overwriteDownloadDuration = it.toInt() }
    }

    override fun describeContents(): Int = 0

    // Every value is written in a fixed order with no field names, so any change here must be
    // mirrored in createFromParcel.
    override fun writeToParcel(dest: Parcel, flags: Int) = with (dest) {
        writeString(firstLevelType)
        writeString(levelBitrateType)
        // Parcel has no boolean call here, so each flag is stored as 1 or 0, and the reader turns
        // any nonzero value back into true.
        writeInt(if (noIbr) 1 else 0)
        writeFloat(ibrSafetyFactor)
        writeInt(if (useDeadTime) 1 else 0)
        writeInt(stableBufferTime)
        writeInt(windowSize)
        writeFloat(bandwidthSafetyFactor)
        writeInt(if (bandwidthResetOn) 1 else 0)
        writeFloat(bandwidthResetUpFactor)
        writeInt(bandwidthResetUpCounter)
        writeFloat(bandwidthResetDownFactor)
        writeInt(bandwidthResetDownCounter)
        writeInt(abandonTimeloading)
        writeInt(abandonTickDuration)
        writeInt(if (logEnable) 1 else 0)
        writeString(kampLogUploadUrl)
        writeInt(overwriteDownloadDuration)
        // with returns its last expression, so this makes the method return Unit, as the override
        // requires.
        Unit
    }

    class Creator : Parcelable.Creator<Settings> {
        override fun createFromParcel(source: Parcel): Settings = with (source) {
            // Named arguments are still evaluated in the order they are written, so this list must
            // match the write order one for one. A readString that returns null throws at !!,
            // although this class only ever writes non-null strings.
            Settings(
                firstLevelType = readString()!!,
                levelBitrateType = readString()!!,
                noIbr = readInt() != 0,
                ibrSafetyFactor = readFloat(),
                useDeadTime = readInt() != 0,
                stableBufferTime = readInt(),
                windowSize = readInt(),
                bandwidthSafetyFactor = readFloat(),
                bandwidthResetOn = readInt() != 0,
                bandwidthResetUpFactor = readFloat(),
                bandwidthResetUpCounter = readInt(),
                bandwidthResetDownFactor = readFloat(),
                bandwidthResetDownCounter = readInt(),
                abandonTimeloading = readInt(),
                abandonTickDuration = readInt(),
                logEnable = readInt() != 0,
                kampLogUploadUrl = readString()!!,
                overwriteDownloadDuration = readInt()
            )
        }

        /**
         * Returns an array of nulls for the framework to fill.
         */
        override fun newArray(size: Int): Array<Settings?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Settings> = Creator()
    }
}
