/*
 * Holds a profile's link to a service, and can be written as JSON or passed through an Android
 * Parcel. The Parcel path writes and reads the fields in a fixed order.
 */
package com.kakao.rocket.model

import android.os.Parcel
import android.os.Parcelable

@kotlinx.serialization.Serializable
data class ProfileConnection(
    @kotlinx.serialization.SerialName("service_type")
    val serviceType: String? = null,
    @kotlinx.serialization.SerialName("connection_id")
    val connectionId: Long = 0L,
    @kotlinx.serialization.SerialName("profile_id")
    val profileId: Long = 0L
) : Parcelable {

    override fun describeContents() = 0

    /**
     * The write order is serviceType, then connectionId, then profileId. Creator reads them back
     * in that same order, so changing one side alone would mix up the two Longs.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(serviceType)
        dest.writeLong(connectionId)
        dest.writeLong(profileId)
    }

    class Creator : Parcelable.Creator<ProfileConnection> {
            override fun createFromParcel(parcel: Parcel) = parcel.let {
                        // Kotlin evaluates the arguments left to right, so the first readLong
                        // fills connectionId and the second fills profileId.
                        ProfileConnection(it.readString(), it.readLong(), it.readLong())
                    }

            override fun newArray(size: Int) = arrayOfNulls<ProfileConnection>(size)
        }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, where the Android Parcelable mechanism looks
         * for it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ProfileConnection> = Creator()
    }
}
