/*
 * Holds a chat room label's id, chat_count, profileId, name and createdAt, serializable via
 * kotlinx.serialization and parcelable; writeToParcel and Creator must share one field order.
 */
package com.kakao.rocket.v3.domain.model

import android.os.Parcel
import android.os.Parcelable

@kotlinx.serialization.Serializable
data class ChatRoomLabel(
    val id: Long,
    val chat_count: Long,
    val profileId: Int,
    val name: String,
    val createdAt: Long
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ChatRoomLabel> = Creator()
    }

    class Creator : Parcelable.Creator<ChatRoomLabel> {

        override fun createFromParcel(parcel: Parcel): ChatRoomLabel {
            return ChatRoomLabel(
                parcel.readLong(),
                parcel.readLong(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readLong(),
            )
        }

        override fun newArray(size: Int): Array<ChatRoomLabel?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeLong(chat_count)
        // Written as an Int between longs; reading it back with readLong would shift every field
        // after it.
        dest.writeInt(profileId)
        dest.writeString(name)
        dest.writeLong(createdAt)
    }
}
