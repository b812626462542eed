/*
 * Width and height pair parcelled as two ints; Live writes and reads its profile list through this
 * CREATOR.
 */
package com.kakao.tv.player.models.impression

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class LiveProfile(
    val width: Int = 0,
    val height: Int = 0
) : Parcelable {
    /**
     * Width is read before height to match writeToParcel; swapping either side would transpose
     * sizes, so 1280x720 would read back as 720x1280.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(width)
        parcel.writeInt(height)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LiveProfile> {
        override fun createFromParcel(parcel: Parcel): LiveProfile {
            return LiveProfile(parcel)
        }

        override fun newArray(size: Int): Array<LiveProfile?> {
            return arrayOfNulls(size)
        }
    }
}
