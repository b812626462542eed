/*
 * Holds optional profile fields for an update request, serializable with kotlinx.serialization and
 * passable as an Android Parcelable. The writer and the reader below must handle the same fields
 * in the same order, and each nullable Int, Boolean and Address is preceded by a 0/1 presence
 * flag.
 */
package com.kakao.rocket.channelmanagement.detail.model

import android.os.Parcel
import android.os.Parcelable
import com.kakao.rocket.model.Address
import kotlinx.parcelize.parcelableCreator
import kotlinx.serialization.Serializable

@Serializable
data class UpdateProfileRequestBody(
    val categoryId: Int? = null,
    val secondCategoryId: Int? = null,
    val statusMessage: String? = null,
    val phone: String? = null,
    val isPhoneCharged: Boolean? = null,
    val email: String? = null,
    val siteUrl: String? = null,
    val address: Address? = null,
    val customerSupport: String? = null,
    val partnerMailOrderNumber: String? = null
) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A null id writes only 0, while 7 writes 1 then 7, so the reader consumes one or two
        // ints.
        if (categoryId == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeInt(categoryId) }
        if (secondCategoryId == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeInt(secondCategoryId) }
        dest.writeString(statusMessage)
        dest.writeString(phone)
        // True writes 1,1, false writes 1,0 and null writes 0.
        if (isPhoneCharged == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeInt(if (isPhoneCharged) 1 else 0) }
        dest.writeString(email)
        dest.writeString(siteUrl)
        // The address writes its own fields inline after the flag, and its parcelize creator reads
        // them back.
        if (address == null) dest.writeInt(0) else { dest.writeInt(1); address.writeToParcel(dest, flags) }
        dest.writeString(customerSupport)
        dest.writeString(partnerMailOrderNumber)
    }
    class Creator : Parcelable.Creator<UpdateProfileRequestBody> {
        /**
         * Kotlin evaluates arguments left to right, so the constructor's argument order is the
         * order the parcel is read.
         */
        override fun createFromParcel(p: Parcel) = UpdateProfileRequestBody(
            p.readInt().let { if (it == 0) null else p.readInt() }, p.readInt().let { if (it == 0) null else p.readInt() },
            p.readString(), p.readString(), if (p.readInt() == 0) null else p.readInt() != 0, p.readString(), p.readString(),
            if (p.readInt() != 0) parcelableCreator<Address>().createFromParcel(p) else null, p.readString(), p.readString())
        override fun newArray(size: Int): Array<UpdateProfileRequestBody?> = arrayOfNulls(size)
    }
    companion object { @JvmField val CREATOR: Parcelable.Creator<UpdateProfileRequestBody> = Creator() }
}
