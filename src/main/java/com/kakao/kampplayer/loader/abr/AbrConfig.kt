/*
 * Configuration parsed by Moshi, with one Settings section and four NullableSettings sections
 * keyed hls, dash, ll_hls and ll_dash. The constructor defaults apply when a key is missing from
 * the JSON. Parcelling delegates to each section in a fixed order, which Creator reads back in the
 * same sequence.
 */
package com.kakao.kampplayer.loader.abr

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AbrConfig(
    @Json(name = "kampabr_config") val kampAbrConfig: Settings = Settings(),
    @Json(name = "hls") val hls: NullableSettings = NullableSettings(
        null, null, null, null, null, null, null, null, null, 3.5f
    ),
    @Json(name = "dash") val dash: NullableSettings = NullableSettings(
        null, null, null, null, null, null, null, null, null, 3.5f
    ),
    @Json(name = "ll_hls") val llHls: NullableSettings = NullableSettings(
        null, null, null, null, null, 2, null, null, null, 2.0f, null, null, null, 125, 20
    ),
    @Json(name = "ll_dash") val llDash: NullableSettings = NullableSettings(
        null, null, null, null, null, 2, null, null, null, 3.5f, null, null, null, 1000
    ),
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Each section writes itself into the same parcel in turn: kampAbrConfig, hls, dash, llHls,
     * then llDash.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            kampAbrConfig.writeToParcel(this, flags)
            hls.writeToParcel(this, flags)
            dash.writeToParcel(this, flags)
            llHls.writeToParcel(this, flags)
            llDash.writeToParcel(this, flags)
        }
    }

    class Creator : Parcelable.Creator<AbrConfig> {
        /**
         * Each CREATOR call consumes the next section's data from the shared parcel. The argument
         * order must therefore match writeToParcel exactly.
         */
        override fun createFromParcel(parcel: Parcel) = AbrConfig(
            Settings.CREATOR.createFromParcel(parcel),
            NullableSettings.CREATOR.createFromParcel(parcel),
            NullableSettings.CREATOR.createFromParcel(parcel),
            NullableSettings.CREATOR.createFromParcel(parcel),
            NullableSettings.CREATOR.createFromParcel(parcel)
        )
        override fun newArray(size: Int) = arrayOfNulls<AbrConfig>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AbrConfig> = Creator()
    }
}
