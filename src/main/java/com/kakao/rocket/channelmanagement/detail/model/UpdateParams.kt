/*
 * Lists updatable fields as an enum that is both serializable and Parcelable; a constant travels
 * through a Parcel as its name string and is rebuilt from it.
 */
package com.kakao.rocket.channelmanagement.detail.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
enum class UpdateParams: Parcelable {
    category, status_message, phone, email, site_url, address, customer_support, mail_order_number;

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    class Creator : Parcelable.Creator<UpdateParams> {
        /**
         * A null read fails the non-null assertion, and a name with no matching constant makes
         * valueOf throw.
         */
        override fun createFromParcel(parcel: Parcel): UpdateParams = valueOf(parcel.readString()!!)
        override fun newArray(size: Int): Array<UpdateParams?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UpdateParams> = Creator()
    }
}
