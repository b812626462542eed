/*
 * Holds one service's connection state and review status. It is serializable with kotlinx and
 * parceled by hand for Android: each nullable enum is written as a 0/1 flag followed by its
 * constant name, then the id and the two booleans as ints. Creator reads the fields back in
 * exactly that order, so the write and read sequences must change together.
 */
package com.kakao.rocket.model

import android.os.Parcel
import android.os.Parcelable
import com.kakao.rocket.feature.mystore.core.MyStoreReviewStatus
import com.kakao.rocket.v4.domain.model.BaseModel
import kotlinx.serialization.Serializable

@Serializable
data class ServiceConnectionStatus(val serviceType: ServiceType? = null,
                                   var reviewStatus: MyStoreReviewStatus? = null,
                                   val connectionId: Long = 0L,
                                   val isConnected: Boolean = false,
                                   val isNetworkSuccess: Boolean = false) : Parcelable, BaseModel
{
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int)
    {
        // A 0 flag means null and no string follows, so the reader must skip the read.
        if(serviceType == null)
        {
            dest.writeInt(0)
        }
        else
        {
            dest.writeInt(1)
            dest.writeString(serviceType.name)
        }

        if(reviewStatus == null)
        {
            dest.writeInt(0)
        }
        else
        {
            dest.writeInt(1)
            // The !! is needed because reviewStatus is a var, which Kotlin will not smart-cast
            // after the null check.
            dest.writeString(reviewStatus!!.name)
        }

        dest.writeLong(connectionId)
        // Booleans go out as 1 or 0 and are read back as true for any nonzero value.
        dest.writeInt(if (isConnected) 1 else 0)
        dest.writeInt(if (isNetworkSuccess) 1 else 0)
    }

    class Creator : Parcelable.Creator<ServiceConnectionStatus>
    {
        override fun createFromParcel(parcel: Parcel): ServiceConnectionStatus
        {
            // Arguments are evaluated left to right, so each flag is read before its string.
            // valueOf throws if the parceled name matches no constant.
            return ServiceConnectionStatus(if(parcel.readInt() == 0) null else ServiceType.valueOf(parcel.readString()!!), if(parcel.readInt() == 0) null else MyStoreReviewStatus.valueOf(parcel.readString()!!), parcel.readLong(), parcel.readInt() != 0, parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<ServiceConnectionStatus?>
        {
            return arrayOfNulls(size)
        }
    }

    companion object
    {
        @JvmField
        val CREATOR: Parcelable.Creator<ServiceConnectionStatus> = Creator()
    }
}
