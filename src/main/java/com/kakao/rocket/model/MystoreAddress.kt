/*
 * Holds an address record that Gson fills from snake_case JSON keys through @SerializedName, and
 * lets Android pass it between components as a Parcelable. The data class carries the values. The
 * CREATOR rebuilds an instance by reading a Parcel. writeToParcel flattens it, and both must
 * follow the same field order.
 */
package com.kakao.rocket.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so MystoreAddress() with no arguments gives a record of nulls and
 * 0.0 coordinates.
 */
data class MystoreAddress(
    @SerializedName("region_id") val regionId: String? = null,
    @SerializedName("addr_bun") val addrBun: String? = null,
    @SerializedName("addr_ho") val addrHo: String? = null,
    @SerializedName("addr_is_mountain") val addrIsMountain: String? = null,
    @SerializedName("addr_detail") val addrDetail: String? = null,
    @SerializedName("road_bcode") val roadBcode: String? = null,
    @SerializedName("road_rncd") val roadRncd: String? = null,
    @SerializedName("road_addr_bun") val roadAddrBun: String? = null,
    @SerializedName("road_addr_ho") val roadAddrHo: String? = null,
    @SerializedName("road_addr_ground_type") val roadAddrGroundType: String? = null,
    @SerializedName("roadAddr_detail") val roadAddrDetail: String? = null,
    @SerializedName("wtmx") val wtmx: Double = 0.0,
    @SerializedName("wtmy") val wtmy: Double = 0.0
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MystoreAddress> {
            // A Parcel stores values by position, not by name, so these eleven reads and then two
            // doubles must match writeToParcel one for one. Swapping two writes would silently
            // shift values into the wrong properties.
            override fun createFromParcel(parcel: Parcel) = MystoreAddress(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readDouble(),
                parcel.readDouble()
            )

            // Arrays start filled with nulls, and the framework fills them.
            override fun newArray(size: Int): Array<MystoreAddress?> = arrayOfNulls(size)
        }
    }
    /**
     * Returning 0 declares that the parcel content holds no file descriptors.
     */
    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(regionId)
        out.writeString(addrBun)
        out.writeString(addrHo)
        out.writeString(addrIsMountain)
        out.writeString(addrDetail)
        out.writeString(roadBcode)
        out.writeString(roadRncd)
        out.writeString(roadAddrBun)
        out.writeString(roadAddrHo)
        out.writeString(roadAddrGroundType)
        out.writeString(roadAddrDetail)
        // The two doubles are written last, after all strings, to match the final two readDouble
        // calls in createFromParcel.
        out.writeDouble(wtmx)
        out.writeDouble(wtmy)
    }
}
