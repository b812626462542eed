/*
 * Carries metadata for a coupon serial file: kotlinx.serialization maps it from snake_case JSON
 * keys, and it moves between Android components as a Parcelable or java.io.Serializable. The
 * parcel constructor must read fields in exactly the order writeToParcel writes them, and CREATOR
 * joins the two.
 */
package com.kakao.rocket.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import java.io.Serializable

@kotlinx.serialization.Serializable
data class CouponSerialFile(
    @SerialName("access_key") val accessKey: String = "",
    @SerialName(value = "created_at") val createdAt: Long = 0,
    @SerialName(value = "file_name") val fileName: String = "",
    @SerialName(value = "file_size") val fileSize: Long = 0,
    @SerialName(value = "file_url") val fileUrl: String = "",
    val id: Long = 0,
    @SerialName(value = "profile_id") val profileId: Long = 0,
    @SerialName(value = "user_id") val userId: Long = 0
): Serializable, Parcelable {
    /**
     * Reads strings and longs in writeToParcel's order; reordering either side would shift every
     * later value into the wrong field.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readLong(),
        parcel.readString()!!,
        parcel.readLong(),
        parcel.readString()!!,
        parcel.readLong(),
        parcel.readLong(),
        parcel.readLong()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(accessKey)
        parcel.writeLong(createdAt)
        parcel.writeString(fileName)
        parcel.writeLong(fileSize)
        parcel.writeString(fileUrl)
        parcel.writeLong(id)
        parcel.writeLong(profileId)
        parcel.writeLong(userId)
    }

    /**
     * Zero signals that the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CouponSerialFile> {
            override fun createFromParcel(parcel: Parcel): CouponSerialFile {
                return CouponSerialFile(parcel)
            }

            override fun newArray(size: Int): Array<CouponSerialFile?> {
                return arrayOfNulls(size)
            }
        }
    }
}
