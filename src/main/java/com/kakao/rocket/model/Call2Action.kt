/*
 * Models a call-to-action that holds an optional type, optional Urls and an optional phone string,
 * and supports both kotlinx serialization and Android Parcel transfer. writeToParcel and
 * Creator.createFromParcel must keep the same field order (type, urls, tel), or later fields are
 * read from the wrong bytes.
 */
package com.kakao.rocket.model

import android.os.Parcel
import android.os.Parcelable

import kotlinx.serialization.Serializable

@Serializable
data class Call2Action(
    private var type: Call2ActionType? = null,
    @JvmField var urls: Urls? = null,
    @JvmField var tel: String? = null
) : Parcelable {
    /**
     * Returns unknown when no type is set, so callers never see null, while writeToParcel still
     * writes the raw null as a 0 flag.
     */
    fun type(): Call2ActionType {
        return type ?: Call2ActionType.unknown
    }

    // Each nullable parcelable is preceded by a 0/1 presence flag.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Copied into a local val because a mutable property cannot be smart-cast to non-null.
        val call2ActionType = type
        if (call2ActionType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            call2ActionType.writeToParcel(parcel, flags)
        }
        val urls = this.urls
        if (urls == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            urls.writeToParcel(parcel, flags)
        }
        parcel.writeString(tel)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Call2Action> = Creator()
    }

    class Creator : Parcelable.Creator<Call2Action> {
        override fun createFromParcel(parcel: Parcel): Call2Action {
            // Arguments are read in write order, and a 0 flag skips the nested read entirely.
            return Call2Action(
                if (parcel.readInt() == 0) null else Call2ActionType.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else Urls.CREATOR.createFromParcel(parcel),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Call2Action?> {
            return arrayOfNulls(size)
        }
    }
}
