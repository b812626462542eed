/*
 * Holds a category record that Gson reads from snake_case JSON keys and that Android can pass as a
 * Parcelable. CREATOR and writeToParcel must use the same field order.
 */
package com.kakao.rocket.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class MystoreCategory(
    @SerializedName("cate_id") val cateId: Int = 0,
    @SerializedName("root_cate_id") val rootCateId: Int = 0,
    @SerializedName("cate_name") val cateName: String? = null,
    @SerializedName("cate_full_name") val cateFullName: String? = null,
    @SerializedName("review_status") val reviewStatus: String? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MystoreCategory> {
            // This order must mirror writeToParcel: two ints, then three strings. Parcels are
            // positional, so any mismatch misreads every later field.
            override fun createFromParcel(parcel: Parcel) = MystoreCategory(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )

            override fun newArray(size: Int): Array<MystoreCategory?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(cateId)
        out.writeInt(rootCateId)
        out.writeString(cateName)
        out.writeString(cateFullName)
        out.writeString(reviewStatus)
    }
}
