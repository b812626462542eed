/*
 * Holds a wallet's balances, payment method, payment type, country and tax rate, and carries them
 * through Android parcels. writeToParcel writes the fields in a fixed order, and
 * CREATOR.createFromParcel reads them back in that same order by constructor position. Any added
 * or reordered field must change in both places.
 */
package com.kakao.rocket.model.cash

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class ProfileWallet(
        val id: Long = 0,
        var cash: Long = 0,
        var freeCash: Long = 0,
        var freeCashWaiting: Long = 0,
        var paymentMethod: PaymentMethod? = null,
        val paymentType: String? = null,
        val availableBalance: Long = 0,
        val countryCode: String? = null,
        val taxRate: Double? = null
) : Parcelable, java.io.Serializable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeLong(cash)
        dest.writeLong(freeCash)
        dest.writeLong(freeCashWaiting)
        // Nullable values are preceded by a presence flag (0 = null, 1 = present)
        val paymentMethod = paymentMethod
        if (paymentMethod == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The payment method's own fields are written inline here, so the reader hands the
            // same parcel to PaymentMethod.CREATOR right after reading flag 1.
            paymentMethod.writeToParcel(dest, flags)
        }
        dest.writeString(paymentType)
        dest.writeLong(availableBalance)
        dest.writeString(countryCode)
        if (taxRate == null) {
            dest.writeInt(0)
            // With flag 0 no double follows, and the reader skips readDouble, giving a null
            // taxRate.
            return
        }
        dest.writeInt(1)
        dest.writeDouble(taxRate)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        private const val PAYMENT_TYPE_DEFERRED = "DEFERRED"

        @JvmField
        val CREATOR: Parcelable.Creator<ProfileWallet> = object : Parcelable.Creator<ProfileWallet> {
            override fun createFromParcel(parcel: Parcel): ProfileWallet {
                return ProfileWallet(
                        parcel.readLong(),
                        parcel.readLong(),
                        parcel.readLong(),
                        parcel.readLong(),
                        if (parcel.readInt() == 0) null else PaymentMethod.CREATOR.createFromParcel(parcel),
                        parcel.readString(),
                        parcel.readLong(),
                        parcel.readString(),
                        if (parcel.readInt() != 0) parcel.readDouble() else null)
            }

            override fun newArray(size: Int): Array<ProfileWallet?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * The match ignores case, so "deferred" also counts, and a null paymentType yields false.
     */
    val isDeferredWallet get() = paymentType.equals(PAYMENT_TYPE_DEFERRED, true)
}
