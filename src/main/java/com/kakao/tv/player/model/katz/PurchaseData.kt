/*
 * Holds a purchase link and a guide message, read from JSON and passed through Parcels as two
 * strings.
 */
package com.kakao.tv.player.model.katz

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PurchaseData(
    val purchaseLink: String? = null,
    val guideMessage: String? = null
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PurchaseData> = object : Parcelable.Creator<PurchaseData> {
            override fun createFromParcel(parcel: Parcel): PurchaseData {
                // Reads in the same order that writeToParcel writes, purchaseLink first and then
                // guideMessage; a null that was written comes back as null.
                return PurchaseData(parcel.readString(), parcel.readString())
            }

            override fun newArray(size: Int): Array<PurchaseData?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(purchaseLink)
        dest.writeString(guideMessage)
    }
}
