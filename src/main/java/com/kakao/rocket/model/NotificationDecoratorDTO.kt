/*
 * Carries an optional decorator type and an optional string value, serialized to JSON under the
 * keys "t" and "v" and passed between Android components as a Parcelable. writeToParcel and
 * Creator.createFromParcel must keep the same field order.
 */
package com.kakao.rocket.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import java.io.Serializable as JavaSerializable

@Serializable
data class NotificationDecoratorDTO(
    @SerialName("t")
    var t: NotificationDecoratorTypeDTO? = null,
    @SerialName("v")
    var v: String? = null
) : JavaSerializable, Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A 0 or 1 flag marks whether the enum name follows, so a null t survives the round trip.
        if (t == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(t!!.name)
        }
        dest.writeString(v)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NotificationDecoratorDTO> = Creator()
    }

    class Creator : Parcelable.Creator<NotificationDecoratorDTO> {
        override fun createFromParcel(parcel: Parcel): NotificationDecoratorDTO {
            // Reads fields in the order they were written; valueOf throws on a name that matches
            // no constant.
            return NotificationDecoratorDTO(
                    if (parcel.readInt() == 0) null else NotificationDecoratorTypeDTO.valueOf(parcel.readString()!!),
                    parcel.readString())
        }

        override fun newArray(size: Int): Array<NotificationDecoratorDTO?> {
            return arrayOfNulls(size)
        }
    }

    fun getType(): NotificationDecoratorTypeDTO? {
        return t
    }

    fun getValue(): String? {
        return v
    }
}
