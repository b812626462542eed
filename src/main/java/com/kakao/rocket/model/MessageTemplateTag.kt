/*
 * Holds a message template tag. kotlinx.serialization maps it to snake_case JSON keys, and Android
 * passes it between components as a Parcelable. writeToParcel and Creator.createFromParcel must
 * handle the fields in the same order. Each nullable field is written as a presence int, followed
 * by its value only when that int is 1.
 */
package com.kakao.rocket.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MessageTemplateTag(
    val id: Long = 0,
    val name: String? = null,
    @SerialName("is_activated") val isActivated: Boolean? = null,
    @SerialName("created_at") val createdAt: Long? = null,
    @SerialName("updated_at") val updatedAt: Long? = null,

    var isChecked: Boolean = false
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(name)
        // A null is written as a single 0; otherwise a 1 follows, so true becomes 1,1 and false
        // becomes 1,0.
        if (isActivated == null)
            dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeInt(if (isActivated) 1 else 0)
        }
        if (createdAt == null)
            dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeLong(createdAt)
        }
        if (updatedAt == null)
            dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeLong(updatedAt)
        }
        dest.writeInt(if (isChecked) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MessageTemplateTag> = Creator()
    }

    class Creator : Parcelable.Creator<MessageTemplateTag> {
        override fun createFromParcel(parcel: Parcel): MessageTemplateTag {
            // The arguments are read in the order writeToParcel wrote them, and the presence int
            // decides whether a second read happens.
            return MessageTemplateTag(
                parcel.readLong(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<MessageTemplateTag?> {
            return arrayOfNulls(size)
        }
    }
}
