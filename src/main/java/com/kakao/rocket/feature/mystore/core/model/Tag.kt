/*
 * Holds one nullable tag name that can be encoded with kotlinx.serialization and parcelled as a
 * single string.
 */
package com.kakao.rocket.feature.mystore.core.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class Tag(
    val tagName: String?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(tagName)
    }

    class Creator : Parcelable.Creator<Tag> {
        /**
         * Reads back the one string that writeToParcel wrote, so a null tag name survives the
         * round trip.
         */
        override fun createFromParcel(parcel: Parcel): Tag =
            Tag(parcel.readString())

        override fun newArray(size: Int): Array<Tag?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Tag> = Creator()
    }
}
