/*
 * Holds a menu entry's product name and display price, which Gson reads from JSON. It can be
 * parcelled as two strings: writeToParcel writes them in a fixed order and CREATOR reads them back
 * in that order.
 */
package com.kakao.rocket.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class MystoreMenu(
    @SerializedName("prod_name") val prodName: String? = null,
    @SerializedName("display_price") val displayPrice: String? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MystoreMenu> {
            override fun createFromParcel(parcel: Parcel) = MystoreMenu(
                parcel.readString(),
                parcel.readString()
            )

            override fun newArray(size: Int): Array<MystoreMenu?> = arrayOfNulls(size)
        }
    }
    override fun describeContents(): Int = 0
    /**
     * prodName goes first, because createFromParcel passes its first readString to that parameter.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(prodName)
        out.writeString(displayPrice)
    }
}
