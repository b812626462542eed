/*
 * Carries a deferred-payment flag, repayment criteria and an optional credit limit, usable as
 * JSON, an Android Parcelable or java.io.Serializable. writeToParcel and createFromParcel must use
 * the same order: flag as int, criteria string, presence marker, then the limit.
 */
package com.kakao.rocket.model.cash

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class PaymentMethod(
    val deferredPayment: Boolean = false,
    val repaymentCriteria: String? = null,
    val creditLimit: Long? = null
) : Parcelable, java.io.Serializable {
    /**
     * Returning 0 declares that the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (deferredPayment) 1 else 0)
        dest.writeString(repaymentCriteria)
        // A leading 0/1 marks whether the credit limit is present
        if (creditLimit == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(creditLimit)
        }
    }

    class Creator : Parcelable.Creator<PaymentMethod> {
        override fun createFromParcel(parcel: Parcel): PaymentMethod {
            // Any nonzero int reads as true, matching the 1 or 0 written for the flag.
            val deferredPayment: Boolean = parcel.readInt() != 0
            val repaymentCriteria = parcel.readString()
            // A 0 marker means no long follows, so reading one anyway would shift any later reads.
            val creditLimit: Long? = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readLong()
            }
            return PaymentMethod(deferredPayment, repaymentCriteria, creditLimit)
        }

        override fun newArray(size: Int): Array<PaymentMethod?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PaymentMethod> = Creator()
    }
}
