/*
 * Holds chat-room search filters, tests a ChatRoom against them, and carries them through an
 * Android Parcel. checkCondition looks only at status, isStarred, assignee and the first label;
 * the other fields are just stored and parcelled. writeToParcel and Creator.createFromParcel must
 * keep the same field order. Each nullable field is written as a 0/1 presence flag, followed by
 * its value when present.
 */
package com.kakao.rocket.model

import android.os.Parcel
import android.os.Parcelable
import com.kakao.rocket.chat.ChatRoom
import com.kakao.rocket.constant.ChatRoomStatus
import kotlinx.serialization.Serializable

@Serializable
class ChatSearchQuery(
    var keyword: String? = null,
    var labels: List<Long>? = null,
    val profileId: Int? = null,
    val since: Int? = null,
    var assignee: Long? = null,
    var from: Long? = null,
    var to: Long? = null,
    var isStarred: Boolean? = null,
    var isBlocked: Boolean? = false,
    var status: String = ChatRoomStatus.Progress.status
) : Parcelable {
    // Reading returns the saved value once (falling back to isStarred) and clears it.
    var preIsStarred: Boolean? = null
        get() {
            val value = field ?: isStarred
            field = null
            return value
        }

    fun checkCondition(chatRoom: ChatRoom) : Boolean {
        // An unknown status string makes withStatusString return null, and the elvis operator
        // returns false, so the room is rejected.
        val roomStatus = ChatRoomStatus.withStatusString(status)?.checkCondition(chatRoom) ?: return false
        if (!roomStatus) return false
        // Only isStarred == true narrows the match; null or false lets both starred and unstarred
        // rooms pass.
        if (isStarred == true && !chatRoom.isStarred) return false
        // A null or 0 assignee means no assignee filter; for example, assignee 5 rejects a room
        // whose assigneeId is 7.
        if ((assignee ?: 0L) != 0L && assignee != chatRoom.assigneeId) return false

        val chatLabels = labels
        if (chatLabels != null) {
            // Only the first label is checked. Labels [3, 8] accept a room that has label 3 but
            // not label 8, and an empty list filters nothing.
            if (chatLabels.isNotEmpty() && chatLabels[0] !in chatRoom.chatLabelIds) return false
        }

        return true
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(keyword)
        // Flag 0 means null; flag 1 is followed by the value. createFromParcel reads in exactly
        // this order, so adding or reordering a field requires changing both.
        if (labels == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            labels!!.let {
                dest.writeInt(it.size)
                for (label in it) {
                    dest.writeLong(label)
                }
            }
        }
        if (profileId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(profileId)
        }
        if (since == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(since)
        }
        if (assignee == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(assignee!!)
        }
        if (from == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(from!!)
        }
        if (to == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(to!!)
        }
        if (isStarred == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // Booleans are stored as ints, 1 for true and 0 for false.
            dest.writeInt(if (isStarred!!) 1 else 0)
        }
        if (isBlocked == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (isBlocked!!) 1 else 0)
        }
        // status is non-null, so it is written without a flag, and the reader asserts it with !!.
        dest.writeString(status)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ChatSearchQuery> = Creator()
    }

    /**
     * Rebuilds the query by passing values positionally to the constructor. preIsStarred is never
     * written, so a restored query starts with it null.
     */
    class Creator : Parcelable.Creator<ChatSearchQuery> {
        override fun createFromParcel(parcel: Parcel): ChatSearchQuery {
            return ChatSearchQuery(
                parcel.readString(),
                if (parcel.readInt() == 0) null else mutableListOf<Long>().apply {
                    val size = parcel.readInt()
                    for (k in 0 until size) {
                        add(parcel.readLong())
                    }
                },
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<ChatSearchQuery?> {
            return arrayOfNulls(size)
        }
    }
}
