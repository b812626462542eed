/*
 * Chat room model shared by the local database entities, kotlinx serialization, Java serialization
 * and Android parcels. A room is built through the full primary constructor, a positional
 * secondary constructor, or from a ChatRoomEntity with an optional AuthorEntity; the last two pin
 * isFriend, version and isDeleted to fixed values. Identity is the id alone, so comparing
 * individual fields is left to needExtraInfo. writeToParcel and Creator.createFromParcel share one
 * field order and must stay in step.
 */
package com.kakao.rocket.chat

import android.os.Parcel
import android.os.Parcelable
import com.kakao.rocket.db.plusfriend.entity.AuthorEntity
import com.kakao.rocket.db.plusfriend.entity.ChatRoomEntity
import java.io.Serializable
import kotlinx.serialization.Serializable as KSerializable

/**
 * True when there is no talkUser, or its deactivatedAt is null or positive. Only a non-null value
 * of zero or less gives false, e.g. 0 gives false and 5 gives true.
 */
val ChatRoom.hasDeactivatedTalkUser: Boolean
    get() = talkUser?.deactivatedAt?.let { it > 0 } ?: true

/**
 * Compares only assignee, label ids and done state. Label lists compare element by element in
 * order, so [1, 2] against [2, 1] returns true.
 */
fun ChatRoom.needExtraInfo(other: ChatRoom): Boolean {
    return assigneeId != other.assigneeId
            || chatLabelIds != other.chatLabelIds
            || isDone != other.isDone
}

/**
 * Mutable room whose fields all have defaults, so it can be built with no arguments; equals and
 * hashCode below look only at id.
 */
@KSerializable
class ChatRoom(
    var id: Long = 0,
    var name: String = "",
    var talkUser: Author? = null,
    var talkUserId: Long = 0,
    var lastLogId: Long = 0,
    var profileId: Long = 0,
    var unreadCount: Int = 0,
    var isFriend: Boolean = false,
    var isBlocked: Boolean = false,
    var isDone: Boolean = false,
    var isReplied: Boolean = false,
    var isUserLeft: Boolean = false,
    var assigneeId: Long = 0,
    var isStarred: Boolean = false,
    var isRead: Boolean = false,
    var updatedAt: Long = 0,
    var createdAt: Long = 0,
    var lastSeenLogId: Long = 0,
    var lastMessage: String = "",
    var memo: String? = null,
    var chatLabelIds: List<Long> = emptyList(),
    var checkAddFriendMessage: Boolean? = null,
    /**
     * 채팅방 Version
     */
    var version: Long = 0,
    var aiFlag: Boolean? = false,
    var userLastSeenLogId: Long = 0,
    @Deprecated(message = "managerCall 로 대체됨. DB 컬럼을 지울 수 없어 매핑만 남아 있다(MIGRATION_9_10 주석 참고)")
    val needManagerConfirm: Boolean = false,
    val managerCall: Boolean = false,
    val isDeleted: Boolean = false,
    var lastLogDeleted: Boolean = false,
) : Serializable, Parcelable {

    /**
     * Positional constructor that fixes isFriend and isDeleted to false and version to 0, leaves
     * aiFlag at its default, and needs a non-null talkUser.
     */
    constructor(
        id: Long,
        name: String,
        talkUserId: Long,
        lastLogId: Long,
        profileId: Long,
        unreadCount: Int,
        isBlocked: Boolean,
        isDone: Boolean,
        isStarred: Boolean,
        isReplied: Boolean,
        isUserLeft: Boolean,
        isRead: Boolean,
        assigneeId: Long,
        updatedAt: Long,
        createdAt: Long,
        lastSeenLogId: Long,
        lastMessage: String,
        memo: String?,
        talkUser: Author,
        chatLabelIds: List<Long>,
        checkAddFriendMessage: Boolean?,
        userLastSeenLogId: Long,
        needManagerConfirm: Boolean,
        managerCall: Boolean = false,
        lastLogDeleted: Boolean = false,
    ) : this(
        id = id,
        name = name,
        talkUser = talkUser,
        talkUserId = talkUserId,
        lastLogId = lastLogId,
        profileId = profileId,
        unreadCount = unreadCount,
        isFriend = false,
        isBlocked = isBlocked,
        isDone = isDone,
        isReplied = isReplied,
        isUserLeft = isUserLeft,
        assigneeId = assigneeId,
        isStarred = isStarred,
        isRead = isRead,
        updatedAt = updatedAt,
        createdAt = createdAt,
        lastSeenLogId = lastSeenLogId,
        lastMessage = lastMessage,
        memo = memo,
        chatLabelIds = chatLabelIds,
        checkAddFriendMessage = checkAddFriendMessage,
        version = 0L,
        userLastSeenLogId = userLastSeenLogId,
        needManagerConfirm = needManagerConfirm,
        managerCall = managerCall,
        isDeleted = false,
        lastLogDeleted = lastLogDeleted,
    )

    /**
     * Maps stored rows to a room. A missing authorEntity becomes an empty Author() rather than
     * null, so talkUser is always set. isUserLeft, isFriend and isDeleted come out false and
     * version 0 regardless of the entity.
     */
    constructor(chatRoomEntity: ChatRoomEntity, authorEntity: AuthorEntity?) : this(
        id = chatRoomEntity.id,
        name = chatRoomEntity.name,
        talkUserId = chatRoomEntity.talkUserId,
        lastLogId = chatRoomEntity.lastLogId,
        profileId = chatRoomEntity.profileId,
        unreadCount = chatRoomEntity.unreadCount,
        isBlocked = chatRoomEntity.isBlocked,
        isDone = chatRoomEntity.isDone,
        isStarred = chatRoomEntity.isStarred,
        isReplied = chatRoomEntity.isReplied,
        isUserLeft = false,
        assigneeId = chatRoomEntity.assigneeId,
        isRead = chatRoomEntity.isRead,
        updatedAt = chatRoomEntity.updatedAt,
        createdAt = chatRoomEntity.createdAt,
        lastSeenLogId = chatRoomEntity.lastSeenLogId,
        lastMessage = chatRoomEntity.encryptedLastMessage.value,
        memo = chatRoomEntity.memo,
        talkUser = authorEntity?.let { Author(it) } ?: Author(),
        chatLabelIds = chatRoomEntity.chatLabelIds,
        checkAddFriendMessage = chatRoomEntity.checkAddFriendMessage,
        userLastSeenLogId = chatRoomEntity.userLastSeenLogId,
        needManagerConfirm = chatRoomEntity.needManagerConfirm,
        managerCall = chatRoomEntity.managerCall,
        lastLogDeleted = chatRoomEntity.lastLogDeleted,
    )

    /**
     * No file descriptors are written, so the content flag is 0.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Rooms are equal when their ids match and the runtime class is exactly ChatRoom, even if
     * every other field differs, so collections treat an updated copy as the same room.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || ChatRoom::class.java != other.javaClass) return false
        val chatRoom = other as ChatRoom
        return id == chatRoom.id
    }

    /**
     * Keeps only the low 32 bits of id, e.g. ids 1 and 4294967297 both hash to 1; equal ids still
     * give equal hashes, as equals requires.
     */
    override fun hashCode(): Int {
        return id.toInt()
    }

    /**
     * Prints a subset of fields under a Chat prefix; labels, isFriend, aiFlag, version and the
     * manager fields are left out.
     */
    override fun toString(): String {
        return "Chat{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", talkUser=" + talkUser +
                ", talkUserId=" + talkUserId +
                ", lastLogId=" + lastLogId +
                ", profileId=" + profileId +
                ", unreadCount=" + unreadCount +
                ", isBlocked=" + isBlocked +
                ", isDone=" + isDone +
                ", isStarred=" + isStarred +
                ", isReplied=" + isReplied +
                ", isUserLeft=" + isUserLeft +
                ", assigneeId=" + assigneeId +
                ", updatedAt=" + updatedAt +
                ", createdAt=" + createdAt +
                ", lastSeenLogId=" + lastSeenLogId +
                ", lastMessage='" + lastMessage + '\'' +
                ", memo='" + memo + '\'' +
                ", userLastSeenLogId='" + userLastSeenLogId + '\'' +
                '}'
    }

    /**
     * Writes fields in a fixed order that createFromParcel reads back one for one. Adding or
     * reordering a write without the matching read shifts every later value. Booleans are written
     * as ints 1 or 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(name)

        // A 0 or 1 marker tells the reader whether an Author payload follows.
        if (talkUser == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            talkUser!!.writeToParcel(dest, flags)
        }

        dest.writeLong(talkUserId)
        dest.writeLong(lastLogId)
        dest.writeLong(profileId)
        dest.writeInt(unreadCount)
        dest.writeInt(if (isFriend) 1 else 0)
        dest.writeInt(if (isBlocked) 1 else 0)
        dest.writeInt(if (isDone) 1 else 0)
        dest.writeInt(if (isReplied) 1 else 0)
        dest.writeInt(if (isUserLeft) 1 else 0)
        dest.writeLong(assigneeId)
        dest.writeInt(if (isStarred) 1 else 0)
        dest.writeInt(if (isRead) 1 else 0)
        dest.writeLong(updatedAt)
        dest.writeLong(createdAt)
        dest.writeLong(lastSeenLogId)
        dest.writeString(lastMessage)
        dest.writeString(memo)
        // Length prefix followed by each id, e.g. [5, 9] writes 2, 5, 9.
        dest.writeInt(chatLabelIds.size)
        for (i in chatLabelIds) {
            dest.writeLong(i)
        }
        // A nullable boolean is written as a presence marker, then the value: null writes 0, true
        // writes 1 then 1, false writes 1 then 0.
        dest.writeInt(if (checkAddFriendMessage == null) 0 else 1)
        if (checkAddFriendMessage != null) {
            dest.writeInt(if (checkAddFriendMessage!!) 1 else 0)
        }
        dest.writeLong(version)
        // Same presence-then-value layout as checkAddFriendMessage.
        dest.writeInt(if (aiFlag == null) 0 else 1)
        if (aiFlag != null) {
            dest.writeInt(if (aiFlag!!) 1 else 0)
        }
        dest.writeLong(userLastSeenLogId)
        // The deprecated needManagerConfirm is still written so that later slots stay aligned with
        // the reader.
        dest.writeInt(if (needManagerConfirm) 1 else 0)
        dest.writeInt(if (managerCall) 1 else 0)
        dest.writeInt(if (isDeleted) 1 else 0)
        dest.writeInt(if (lastLogDeleted) 1 else 0)
    }

    class Creator : Parcelable.Creator<ChatRoom> {
        /**
         * Reads values in the order writeToParcel wrote them. Kotlin evaluates named arguments
         * left to right as written, so the argument order below is the read order and must not be
         * rearranged. name and lastMessage are asserted non-null and throw if the parcel holds
         * null. For label ids, a count of 0 gives the empty range 1..0 and an empty list, while a
         * count of 2 reads two longs.
         */
        override fun createFromParcel(`in`: Parcel): ChatRoom {
            return ChatRoom(
                id = `in`.readLong(),
                name = `in`.readString()!!,
                talkUser = if (`in`.readInt() == 0) null else Author.CREATOR.createFromParcel(`in`),
                talkUserId = `in`.readLong(),
                lastLogId = `in`.readLong(),
                profileId = `in`.readLong(),
                unreadCount = `in`.readInt(),
                isFriend = `in`.readInt() != 0,
                isBlocked = `in`.readInt() != 0,
                isDone = `in`.readInt() != 0,
                isReplied = `in`.readInt() != 0,
                isUserLeft = `in`.readInt() != 0,
                assigneeId = `in`.readLong(),
                isStarred = `in`.readInt() != 0,
                isRead = `in`.readInt() != 0,
                updatedAt = `in`.readLong(),
                createdAt = `in`.readLong(),
                lastSeenLogId = `in`.readLong(),
                lastMessage = `in`.readString()!!,
                memo = `in`.readString(),
                chatLabelIds = IntRange(
                    1,
                    `in`.readInt()
                )
                    .map { `in`.readLong() }
                    .toList(),
                checkAddFriendMessage = if (`in`.readInt() == 0) null else `in`.readInt() != 0,
                version = `in`.readLong(),
                aiFlag = if (`in`.readInt() == 0) null else `in`.readInt() != 0,
                userLastSeenLogId = `in`.readLong(),
                needManagerConfirm = `in`.readInt() != 0,
                managerCall = `in`.readInt() != 0,
                isDeleted = `in`.readInt() != 0,
                lastLogDeleted = `in`.readInt() != 0,
            )
        }

        /**
         * Allocates the typed array the parcel framework fills, with every slot starting as null.
         */
        override fun newArray(size: Int): Array<ChatRoom?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        /**
         * JvmField exposes CREATOR as a static Java field, which is where the Parcelable machinery
         * looks for it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ChatRoom> = Creator()
    }
}
