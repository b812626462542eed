/*
 * Holds one hashtag found in text, with its tag text and char range, and lets it travel through a
 * Parcel; the defaults of empty text and -1 ranges mark no position.
 */
package com.kakao.rocket.ui.comment.util

import android.os.Parcel
import android.os.Parcelable

data class HashTagQuery(
    val hashTagQueryValue: String = "",
    val rangeStart: Int = -1,
    val rangeEnd: Int = -1,
) : Parcelable {
    class Creator : Parcelable.Creator<HashTagQuery> {
        /**
         * Reads the fields in the same order writeToParcel writes them: text, then start, then
         * end.
         */
        override fun createFromParcel(parcel: Parcel) =
            HashTagQuery(parcel.readString()!!, parcel.readInt(), parcel.readInt())

        override fun newArray(size: Int) = arrayOfNulls<HashTagQuery>(size)
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeString(hashTagQueryValue)
            writeInt(rangeStart)
            writeInt(rangeEnd)
        }
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<HashTagQuery> = Creator()
    }
}
