/*
 * Holds the type, title and image URL a banner view needs, and sends them through a Parcel as type
 * ordinal, title, then imageUrl.
 */
package com.kakao.tv.ad.model

import android.os.Parcel
import android.os.Parcelable

data class AdBannerViewData(val type: ADBanner.Type, val title: String, val imageUrl: String): Parcelable {

    /**
     * Reads in the same order writeToParcel writes; a null string becomes "" so both non-null
     * properties hold.
     */
    constructor(parcel: Parcel) : this(
        ADBanner.Type.values()[parcel.readInt()],
        parcel.readString() ?: "",
        parcel.readString() ?: ""
    )

    override fun describeContents() = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(type.ordinal)
        parcel.writeString(title)
        parcel.writeString(imageUrl)
    }

    /**
     * Naming the companion CREATOR gives the static field Android's Parcelable lookup requires.
     */
    companion object CREATOR : Parcelable.Creator<AdBannerViewData> {
        override fun createFromParcel(parcel: Parcel): AdBannerViewData {
            return AdBannerViewData(parcel)
        }

        override fun newArray(size: Int): Array<AdBannerViewData?> {
            return arrayOfNulls(size)
        }
    }
}
