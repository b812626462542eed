/*
 * Pairs an optional decorator type with an optional string value and parcels them. The type is
 * sent by its enum name behind a presence flag, so a null type survives the round trip.
 */
package com.kakao.rocket.model

import android.os.Parcel
import android.os.Parcelable

import java.io.Serializable

data class NotificationDecorator(var t: NotificationDecoratorType? = null,
                                 var v: String? = null) : Serializable, Parcelable {
    fun getType(): NotificationDecoratorType? {
        return t
    }

    fun getValue(): String? {
        return v
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Flag 0 means no type follows; 1 means the enum constant name comes next, before the
        // value.
        if (t == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeString(t!!.name)
        }
        out.writeString(v)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NotificationDecorator> = object : Parcelable.Creator<NotificationDecorator> {
            override fun createFromParcel(parcel: Parcel): NotificationDecorator =
                    NotificationDecorator((if (parcel.readInt() == 0) null else NotificationDecoratorType.valueOf(parcel.readString()!!)), parcel.readString())

            override fun newArray(size: Int): Array<NotificationDecorator?> = arrayOfNulls(size)
        }
    }
}
