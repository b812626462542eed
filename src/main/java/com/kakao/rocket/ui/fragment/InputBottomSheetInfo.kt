/*
 * Carries an input bottom sheet's title, label, initial text, placeholder and length limit through
 * a Parcel. writeToParcel writes the four strings and then maxLength, and CREATOR reads them back
 * in that same order, so the two must change together.
 */
package com.kakao.rocket.ui.fragment

import android.os.Parcel
import android.os.Parcelable

data class InputBottomSheetInfo(
    val title: String,
    val labelText: String,
    val editText: String,
    val placeholderText: String,
    val maxLength: Int
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<InputBottomSheetInfo> {
            override fun createFromParcel(source: Parcel): InputBottomSheetInfo {
                // Values are read by position: title, labelText, editText, placeholderText, then
                // maxLength, matching writeToParcel.
                return InputBottomSheetInfo(
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    source.readInt()
                )
            }

            override fun newArray(size: Int): Array<InputBottomSheetInfo?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(labelText)
        dest.writeString(editText)
        dest.writeString(placeholderText)
        dest.writeInt(maxLength)
    }
}
