/*
 * Wraps an optional PurchaseData and carries it across Android Parcels. It writes a presence
 * marker before the data so that CREATOR can tell an absent purchase from a present one.
 */
package com.kakao.tv.player.model.katz

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
open class Purchasable(open val purchase: PurchaseData? = null) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Purchasable> = object : Parcelable.Creator<Purchasable> {
            override fun createFromParcel(parcel: Parcel): Purchasable {
                return Purchasable(
                    if (parcel.readInt() == 0) null else PurchaseData.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<Purchasable?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    /**
     * True only when purchase exists and its purchaseLink is neither null nor blank.
     */
    val hasPreview: Boolean
        get() = !purchase?.purchaseLink.isNullOrBlank()

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Copied to a local because purchase is open, so the null check can only smart-cast a
        // local.
        val purchase = this.purchase
        if (purchase == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            purchase.writeToParcel(dest, flags)
        }
    }
}
