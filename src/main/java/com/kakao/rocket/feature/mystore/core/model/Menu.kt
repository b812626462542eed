/*
 * Holds one product's fields and can be serialized by kotlinx.serialization or passed through an
 * Android Parcel. writeToParcel writes the fields in a fixed order, and CREATOR reads them back in
 * that same order, so both must change together.
 */
package com.kakao.rocket.feature.mystore.core.model

import android.os.Parcel
import android.os.Parcelable

import kotlinx.serialization.Serializable

@Serializable
data class Menu(
    val prodId: Int?,
    val prodName: String?,
    val price: Int?,
    val prodDesc: String?,
    val prodImgUrl: String?,

    val marketPriceYn: String?,
    val recommendYn: String?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A nullable Int is written as a 1 flag followed by the value, or as a lone 0 when null.
        prodId?.let {
            parcel.writeInt(1)
            parcel.writeInt(prodId)
        } ?: run {
            parcel.writeInt(0)
        }
        parcel.writeString(prodName)
        price?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: run {
            parcel.writeInt(0)
        }
        parcel.writeString(prodDesc)
        parcel.writeString(prodImgUrl)
        parcel.writeString(marketPriceYn)
        parcel.writeString(recommendYn)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Menu> {
            override fun createFromParcel(parcel: Parcel): Menu {
                // Arguments run in written order, so each flag is read before its value; a null
                // prodId reads 0 and consumes no value int.
                return Menu(
                    prodId = if (parcel.readInt() == 0) null else parcel.readInt(),
                    prodName = parcel.readString(),
                    price = if (parcel.readInt() == 0) null else parcel.readInt(),
                    prodDesc = parcel.readString(),
                    prodImgUrl = parcel.readString(),
                    marketPriceYn = parcel.readString(),
                    recommendYn = parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<Menu?> {
                return arrayOfNulls(size)
            }
        }
    }
}
