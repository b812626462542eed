/*
 * Carries a profile's id, uuid, name and image, and moves them between Android components as a
 * Parcelable. Fields are written and read in one fixed order, and the nested image travels as its
 * own Parcelable.
 */
package com.kakao.tv.player.models.impression

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
@SuppressLint("ParcelCreator")
data class PlusFriendProfile(
        val id: Long = 0,
        val uuid: String? = null,
        val name: String? = null,
        @SerializedName("profile_image") val profileImage: PlusFriendProfileImage? = null
) : Parcelable {
    /**
     * Reads fields in the order writeToParcel writes them: a long, two strings, then the image,
     * which needs its class loader to be rebuilt.
     */
    constructor(parcel: Parcel) : this(
            parcel.readLong(),
            parcel.readString(),
            parcel.readString(),
            parcel.readParcelable(PlusFriendProfileImage::class.java.classLoader)) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(uuid)
        parcel.writeString(name)
        // profileImage may be null; writeParcelable writes a null marker, and readParcelable turns
        // that back into null.
        parcel.writeParcelable(profileImage, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so Android finds it as the creator field; createFromParcel hands off to the
     * Parcel constructor above.
     */
    companion object CREATOR : Parcelable.Creator<PlusFriendProfile> {
        override fun createFromParcel(parcel: Parcel): PlusFriendProfile {
            return PlusFriendProfile(parcel)
        }

        override fun newArray(size: Int): Array<PlusFriendProfile?> {
            return arrayOfNulls(size)
        }
    }
}
