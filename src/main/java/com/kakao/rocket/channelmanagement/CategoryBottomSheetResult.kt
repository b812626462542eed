/*
 * Carries the bottom sheet's outcome back to the caller as a Parcelable: whether the pick was made
 * at the parent level and the chosen id. Both fields are written as ints, with the flag as 1 or 0,
 * and createFromParcel reads them in that same order.
 */
package com.kakao.rocket.channelmanagement

import android.os.Parcel
import android.os.Parcelable

data class CategoryBottomSheetResult(
    val isParent: Boolean,
    val selectedId: Int
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeInt(if (isParent) 1 else 0)
            writeInt(selectedId)
        }
    }

    class Creator : Parcelable.Creator<CategoryBottomSheetResult> {
        override fun createFromParcel(parcel: Parcel): CategoryBottomSheetResult {
            // Any nonzero int reads back as true.
            val isParent = parcel.readInt() != 0
            val selectedId = parcel.readInt()
            return CategoryBottomSheetResult(isParent, selectedId)
        }

        override fun newArray(size: Int): Array<CategoryBottomSheetResult?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CategoryBottomSheetResult> =
            Creator()
    }
}
