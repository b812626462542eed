/*
 * Makes dialog parameters Parcelable; the parcel carries only one int marker, so a recreated
 * instance has empty items and a null title and onConfirm.
 */
package com.kakao.rocket.v4

import android.os.Parcel
import android.os.Parcelable

class DialogParams() : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    override fun describeContents(): Int {
        return 0
    }

    val items: MutableList<Item> = mutableListOf()
    var title: String? = null
    var onConfirm: ((Int) -> Unit)? = null

    class Creator : Parcelable.Creator<DialogParams> {
        override fun createFromParcel(parcel: Parcel): DialogParams {
            // Consumes the marker so the parcel position matches what writeToParcel wrote.
            parcel.readInt()
            return DialogParams()
        }
        override fun newArray(size: Int): Array<DialogParams?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<DialogParams> = Creator()
    }
}
