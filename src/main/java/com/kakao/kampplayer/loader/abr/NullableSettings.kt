/*
 * Holds a set of optional settings parsed from JSON by Moshi, where any key may be missing, and
 * lets the same object be passed through an Android Parcel. writeToParcel and
 * Creator.createFromParcel share one fixed field order that acts as the wire format. Strings are
 * written directly, and each nullable number or boolean is written as a presence int followed by
 * its value only when present. The two methods must change together, because a mismatch in order
 * or type makes every later field read the wrong bytes.
 */
package com.kakao.kampplayer.loader.abr

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi's generated adapter maps the snake_case JSON keys to these properties, and every parameter
 * defaults to null, so an absent key stays null instead of failing the parse.
 */
@JsonClass(generateAdapter = true)
data class NullableSettings(
        @Json(name = "first_level_type") var firstLevelType: String? = null,
        @Json(name = "level_bitrate_type") var levelBitrateType: String? = null,
        @Json(name = "no_ibr") var noIbr: Boolean? = null,
        @Json(name = "ibr_safety_factor") var ibrSafetyFactor: Float? = null,
        @Json(name = "use_dead_time") var useDeadTime: Boolean? = null,
        @Json(name = "stable_buffer_time") var stableBufferTime: Int? = null,
        @Json(name = "window_size") var windowSize: Int? = null,
        @Json(name = "bandwidth_safety_factor") var bandwidthSafetyFactor: Float? = null,
        @Json(name = "bandwidth_reset_on") var bandwidthResetOn: Boolean? = null,
        @Json(name = "bandwidth_reset_up_factor") var bandwidthResetUpFactor: Float? = null,
        @Json(name = "bandwidth_reset_up_counter") var bandwidthResetUpCounter: Int? = null,
        @Json(name = "bandwidth_reset_down_factor") var bandwidthResetDownFactor: Float? = null,
        @Json(name = "bandwidth_reset_down_counter") var bandwidthResetDownCounter: Int? = null,
        @Json(name = "abandon_timeloading") var abandonTimeloading: Int? = null,
        @Json(name = "abandon_tick_duration") var abandonTickDuration: Int? = null,
        @Json(name = "log_enable") var logEnable: Boolean? = null,
        @Json(name = "kamp_log_upload_url") var kampLogUploadUrl: String? = null,
        @Json(name = "overwrite_download_duration") var overwriteDownloadDuration: Int? = null
) : Parcelable
{
    // Returns 0 because only strings, ints and floats are written, with no file descriptors.
    override fun describeContents(): Int = 0
    // A null field writes a single 0, while a set field writes 1 and then its value. For example,
    // noIbr = true writes 1 then 1, and noIbr = null writes only 0, so the reader must skip the
    // value read when it sees 0.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(firstLevelType)
        dest.writeString(levelBitrateType)
        // Booleans travel as ints, with true written as 1 and false as 0.
        if (noIbr == null) { dest.writeInt(0) } else { dest.writeInt(1); dest.writeInt(if (noIbr!!) 1 else 0) }
        if (ibrSafetyFactor == null) { dest.writeInt(0) } else { dest.writeInt(1); dest.writeFloat(ibrSafetyFactor!!) }
        if (useDeadTime == null) { dest.writeInt(0) } else{ dest.writeInt(1); dest.writeInt(if (useDeadTime!!) 1 else 0) }
        if (stableBufferTime == null) { dest.writeInt(0) } else{ dest.writeInt(1); dest.writeInt(stableBufferTime!!) }
        if (windowSize == null) { dest.writeInt(0) } else{ dest.writeInt(1); dest.writeInt(windowSize!!) }
        if (bandwidthSafetyFactor == null) { dest.writeInt(0) } else{ dest.writeInt(1); dest.writeFloat(bandwidthSafetyFactor!!) }
        if (bandwidthResetOn == null) { dest.writeInt(0) } else{ dest.writeInt(1); dest.writeInt(if (bandwidthResetOn!!) 1 else 0) }
        if (bandwidthResetUpFactor == null) { dest.writeInt(0) } else { dest.writeInt(1); dest.writeFloat(bandwidthResetUpFactor!!) }
        if (bandwidthResetUpCounter == null) { dest.writeInt(0) } else { dest.writeInt(1); dest.writeInt(bandwidthResetUpCounter!!) }
        if (bandwidthResetDownFactor == null) { dest.writeInt(0) } else { dest.writeInt(1); dest.writeFloat(bandwidthResetDownFactor!!) }
        if (bandwidthResetDownCounter == null) { dest.writeInt(0) } else { dest.writeInt(1); dest.writeInt(bandwidthResetDownCounter!!) }
        if (abandonTimeloading == null) { dest.writeInt(0) } else{ dest.writeInt(1); dest.writeInt(abandonTimeloading!!) }
        if (abandonTickDuration == null) { dest.writeInt(0) } else { dest.writeInt(1); dest.writeInt(abandonTickDuration!!) }
        if (logEnable == null) { dest.writeInt(0) } else { dest.writeInt(1); dest.writeInt(if (logEnable!!) 1 else 0 ) }
        // writeString accepts null itself, so the two string fields need no presence marker,
        // unlike the numbers and booleans around them.
        dest.writeString(kampLogUploadUrl)
        if (overwriteDownloadDuration == null) { dest.writeInt(0) } else { dest.writeInt(1); dest.writeInt(overwriteDownloadDuration!!) }
    }

    // The methods are on a nested class, and the companion object holds one shared instance of it.
    class Creator : Parcelable.Creator<NullableSettings> {
        override fun newArray(size: Int): Array<NullableSettings?> = arrayOfNulls(size)
        /**
         * Kotlin evaluates constructor arguments left to right, so these reads follow the write
         * order exactly. Each conditional reads the marker first and reads the value only when the
         * marker is nonzero. Any nonzero int becomes true for a boolean, and the ints and floats
         * are read with the same widths they were written with.
         */
        override fun createFromParcel(parcel: Parcel): NullableSettings {
            return NullableSettings(
                    parcel.readString(),
                    parcel.readString(),
                    if(parcel.readInt() == 0) null else parcel.readInt() != 0,
                    if(parcel.readInt() == 0) null else parcel.readFloat(),
                    if(parcel.readInt() == 0) null else parcel.readInt() != 0,
                    if(parcel.readInt() == 0) null else parcel.readInt(),
                    if(parcel.readInt() == 0) null else parcel.readInt(),
                    if(parcel.readInt() == 0) null else parcel.readFloat(),
                    if(parcel.readInt() == 0) null else parcel.readInt() != 0,
                    if(parcel.readInt() == 0) null else parcel.readFloat(),
                    if(parcel.readInt() == 0) null else parcel.readInt(),
                    if(parcel.readInt() == 0) null else parcel.readFloat(),
                    if(parcel.readInt() == 0) null else parcel.readInt(),
                    if(parcel.readInt() == 0) null else parcel.readInt(),
                    if(parcel.readInt() == 0) null else parcel.readInt(),
                    if(parcel.readInt() == 0) null else parcel.readInt() != 0,
                    parcel.readString(),
                    if(parcel.readInt() == 0) null else parcel.readInt()
            )
        }
    }

    companion object
    {
        // Android finds the CREATOR static field by name when it unparcels this type. @JvmField
        // exposes it as a plain static field rather than a getter, and Kotlin code never
        // references it directly.
        @Suppress("unused")
        @JvmField val CREATOR: Parcelable.Creator<NullableSettings> = Creator()
    }
}
