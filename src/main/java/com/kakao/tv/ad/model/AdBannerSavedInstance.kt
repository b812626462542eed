/*
 * Holds a snapshot of an ad banner as a Parcelable: its view data, an int state, the banner, four
 * flags and a start time. writeToParcel and the Parcel constructor must handle the fields in the
 * same order. The CREATOR companion rebuilds instances from a Parcel and allocates typed arrays.
 */
package com.kakao.tv.ad.model

import android.os.Parcel
import android.os.Parcelable

data class AdBannerSavedInstance(val viewData: AdBannerViewData?, val state: Int, val adBanner: ADBanner?,
                                 val isAdStarted: Boolean, val isAdCompleted: Boolean, val isOverSkipped: Boolean,
                                 val isAdVisible: Boolean, val startedTime: Long) : Parcelable {
    /**
     * Reads fields in the order writeToParcel writes them: view data, state, banner, four flag
     * bytes, then start time. Any change of order shifts every field after it.
     */
    constructor(parcel: Parcel) : this(
            parcel.readParcelable(AdBannerViewData::class.java.classLoader),
            parcel.readInt(),
            parcel.readParcelable(ADBanner::class.java.classLoader),
            parcel.readByte() != 0.toByte(),
            parcel.readByte() != 0.toByte(),
            parcel.readByte() != 0.toByte(),
            parcel.readByte() != 0.toByte(),
            parcel.readLong()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(viewData, flags)
        parcel.writeInt(state)
        parcel.writeParcelable(adBanner, flags)
        // Each Boolean is stored as a byte, 1 for true and 0 for false. The reader treats any
        // non-zero byte as true.
        parcel.writeByte(if (isAdStarted) 1 else 0)
        parcel.writeByte(if (isAdCompleted) 1 else 0)
        parcel.writeByte(if (isOverSkipped) 1 else 0)
        parcel.writeByte(if (isAdVisible) 1 else 0)
        parcel.writeLong(startedTime)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so that Android's Parcelable mechanism finds it as the class's static CREATOR
     * field.
     */
    companion object CREATOR : Parcelable.Creator<AdBannerSavedInstance> {
        override fun createFromParcel(parcel: Parcel): AdBannerSavedInstance {
            return AdBannerSavedInstance(parcel)
        }

        override fun newArray(size: Int): Array<AdBannerSavedInstance?> {
            return arrayOfNulls(size)
        }
    }
}
