/*
 * Carries a service link that Gson fills from JSON through the serialized names, and that Android
 * can pass between components as a Parcelable, written and read back field by field.
 */
package com.kakao.rocket.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class MystoreServiceConnection(
        @SerializedName("service_name") val service_name: String? = null,
        @SerializedName("service_id") val serviceId: Int = 0,
        @SerializedName("own_place_id") val ownPlaceId: Int = 0) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(service_name)
        out.writeInt(serviceId)
        out.writeInt(ownPlaceId)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MystoreServiceConnection> = object : Parcelable.Creator<MystoreServiceConnection> {
            // Reads in the order writeToParcel wrote: name, service id, place id; any change to
            // one side must be mirrored in the other.
            override fun createFromParcel(parcel: Parcel): MystoreServiceConnection =
                    MystoreServiceConnection(
                            parcel.readString(),
                            parcel.readInt(),
                            parcel.readInt())

            override fun newArray(size: Int): Array<MystoreServiceConnection?> = arrayOfNulls(size)
        }
    }
}
