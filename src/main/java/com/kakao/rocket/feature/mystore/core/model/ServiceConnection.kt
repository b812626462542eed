/*
 * Models one service link for a place, decoded from JSON through kotlinx.serialization with the
 * "ownplaceId" key, and passed between Android components as a Parcelable; writeToParcel and
 * CREATOR must keep the same field order.
 */
package com.kakao.rocket.feature.mystore.core.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ServiceConnection(
    @SerialName("ownplaceId")
    val ownPlaceId: Int?,
    val serviceName: String?,
    val serviceId: Int?,
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ServiceConnection> = object : Parcelable.Creator<ServiceConnection> {
            override fun createFromParcel(parcel: Parcel) =
                ServiceConnection(
                    ownPlaceId = if (parcel.readInt() == 0) null else parcel.readInt(),
                    serviceName = parcel.readString(),
                    serviceId = if (parcel.readInt() == 0) null else parcel.readInt()
                )

            override fun newArray(size: Int): Array<ServiceConnection?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Writes 1 then the value, or only 0 when null, so the reader knows whether a second int
        // follows.
        ownPlaceId?.let {
            dest.writeInt(1)
            dest.writeInt(it)
        } ?: run {
            dest.writeInt(0)
        }
        dest.writeString(serviceName)
        serviceId?.let {
            dest.writeInt(1)
            dest.writeInt(it)
        } ?: run {
            dest.writeInt(0)
        }
    }
}
