/*
 * Parcelable holder for one nullable chatting group id, nested inside Live. Writing and reading
 * each handle a single string, so a null id survives the round trip unchanged.
 */
package com.kakao.tv.player.models.impression

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class LiveAdditionalData(
    val chattingGroupId: String? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString()
    )

    /**
     * With only one field there is no ordering risk; a null chattingGroupId is written and read
     * back as null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(chattingGroupId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LiveAdditionalData> {
        override fun createFromParcel(parcel: Parcel): LiveAdditionalData {
            return LiveAdditionalData(parcel)
        }

        override fun newArray(size: Int): Array<LiveAdditionalData?> {
            return arrayOfNulls(size)
        }
    }
}
