/*
 * Wraps one image URL, read from the JSON key small_url, and parcels it as a single string.
 */
package com.kakao.tv.player.models.impression

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
@SuppressLint("ParcelCreator")
data class PlusFriendProfileImage(
        @SerializedName("small_url") val profileImageUrl: String? = null
) : Parcelable {
    /**
     * Reads back the one string that writeToParcel writes; a null URL stays null.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(profileImageUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so Android finds it; newArray returns empty slots of the given size, for
     * example three nulls for size 3.
     */
    companion object CREATOR : Parcelable.Creator<PlusFriendProfileImage> {
        override fun createFromParcel(parcel: Parcel): PlusFriendProfileImage {
            return PlusFriendProfileImage(parcel)
        }

        override fun newArray(size: Int): Array<PlusFriendProfileImage?> {
            return arrayOfNulls(size)
        }
    }
}
