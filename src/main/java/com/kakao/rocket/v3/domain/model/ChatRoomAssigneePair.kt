/*
 * Holds a chat room id with its assignee id, serializable through kotlinx.serialization and
 * passable in Android parcels; Creator rebuilds it by reading back the two longs that
 * writeToParcel wrote.
 */
package com.kakao.rocket.v3.domain.model

import android.os.Parcel
import android.os.Parcelable

@kotlinx.serialization.Serializable
data class ChatRoomAssigneePair(
    val id: Long,
    val assigneeId: Long
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ChatRoomAssigneePair> = Creator()
    }

    class Creator : Parcelable.Creator<ChatRoomAssigneePair> {

        override fun createFromParcel(parcel: Parcel): ChatRoomAssigneePair {
            return ChatRoomAssigneePair(
                parcel.readLong(),
                parcel.readLong(),
            )
        }

        override fun newArray(size: Int): Array<ChatRoomAssigneePair?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The order must match createFromParcel, id first and then assigneeId, because a parcel
        // stores values by position and not by field name.
        dest.writeLong(id)
        dest.writeLong(assigneeId)
    }
}
