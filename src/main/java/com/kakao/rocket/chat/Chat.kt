/*
 * Holds the state of one chat room as mutable fields that can cross component boundaries through
 * Parcelable or Serializable. Three constructors fill it: a positional one that takes a non-null
 * Author, a full one with defaults that the parcel Creator calls by name, and one that copies from
 * a ChatRoomEntity and an optional AuthorEntity. Equality and hashing use id alone, so two
 * instances with the same id but different fields count as the same entry in sets and maps.
 * writeToParcel and Creator.createFromParcel must handle the fields in exactly the same order,
 * with each nullable value preceded by a 0/1 presence flag.
 */
package com.kakao.rocket.chat

import android.os.Parcel
import android.os.Parcelable
import com.kakao.rocket.db.plusfriend.entity.AuthorEntity
import com.kakao.rocket.db.plusfriend.entity.ChatRoomEntity
import java.io.Serializable

class Chat : Serializable, Parcelable {
    @JvmField var id: Long
    @JvmField var name: String
    /**
     * Nullable; in a parcel it is preceded by a presence flag and written with Author's own parcel
     * format.
     */
    @JvmField var talkUser: Author? = null
    @JvmField var talkUserId: Long
    @JvmField var lastLogId: Long
    @JvmField var profileId: Long
    @JvmField var unreadCount: Int
    @JvmField var isFriend: Boolean
    @JvmField var isBlocked: Boolean
    @JvmField var isDone: Boolean
    @JvmField var isReplied: Boolean
    @JvmField var isUserLeft: Boolean
    @JvmField var assigneeId: Long
    @JvmField var isStarred: Boolean
    @JvmField var isRead: Boolean
    @JvmField var updatedAt: Long
    @JvmField var createdAt: Long
    @JvmField var lastSeenLogId: Long
    @JvmField var lastMessage: String
    /**
     * Starts at 0 until a constructor assigns it; every constructor shown does.
     */
    @JvmField var userLastSeenLogId: Long = 0
    @JvmField var memo: String?
    @JvmField var chatLabelIds: List<Long>
    @JvmField var checkAddFriendMessage: Boolean? = null
    /**
     * Only the full constructor and the parcel Creator set this; the other two constructors leave
     * it at 0.
     */
    @JvmField var version: Long = 0
    /**
     * Three states (null, true, false); the parcel keeps null apart from false with a separate
     * presence flag.
     */
    @JvmField var aiFlag: Boolean? = false
    /**
     * The only read-only field, so it can be set only while the object is constructed.
     */
    @JvmField val needManagerConfirm: Boolean

    /**
     * The parameter order differs from the full constructor (talkUser comes late, isStarred sits
     * before isReplied), so named arguments are the reliable way to call either one.
     */
    constructor(id: Long,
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
                needManagerConfirm: Boolean) {
        this.id = id
        this.name = name
        this.talkUserId = talkUserId
        this.lastLogId = lastLogId
        this.profileId = profileId
        this.unreadCount = unreadCount
        // This constructor has no isFriend parameter, so it always starts false; version and
        // aiFlag keep their field defaults.
        this.isFriend = false
        this.isBlocked = isBlocked
        this.isDone = isDone
        this.isReplied = isReplied
        this.isUserLeft = isUserLeft
        this.assigneeId = assigneeId
        this.isStarred = isStarred
        this.isRead = isRead
        this.updatedAt = updatedAt
        this.createdAt = createdAt
        this.lastSeenLogId = lastSeenLogId
        this.lastMessage = lastMessage
        this.memo = memo
        this.chatLabelIds = chatLabelIds
        this.talkUser = talkUser
        this.checkAddFriendMessage = checkAddFriendMessage
        this.userLastSeenLogId = userLastSeenLogId
        this.needManagerConfirm = needManagerConfirm
    }

    /**
     * The Creator calls this one. Defaults cover isFriend, version, aiFlag and needManagerConfirm
     * for callers that leave them out, and talkUser may be null here.
     */
    constructor(id: Long,
                name: String,
                talkUser: Author?,
                talkUserId: Long,
                lastLogId: Long,
                profileId: Long,
                unreadCount: Int,
                isFriend: Boolean = false,
                isBlocked: Boolean,
                isDone: Boolean,
                isReplied: Boolean,
                isUserLeft: Boolean,
                assigneeId: Long,
                isStarred: Boolean,
                isRead: Boolean,
                updatedAt: Long,
                createdAt: Long,
                lastSeenLogId: Long,
                lastMessage: String,
                memo: String?,
                chatLabelIds: List<Long>,
                checkAddFriendMessage: Boolean?,
                version: Long = 0L,
                aiFlag: Boolean? = false,
                userLastSeenLogId: Long,
                needManagerConfirm: Boolean = false) {
        this.id = id
        this.name = name
        this.talkUserId = talkUserId
        this.lastLogId = lastLogId
        this.profileId = profileId
        this.unreadCount = unreadCount
        this.isFriend = isFriend
        this.isBlocked = isBlocked
        this.isDone = isDone
        this.isReplied = isReplied
        this.isUserLeft = isUserLeft
        this.assigneeId = assigneeId
        this.isStarred = isStarred
        this.isRead = isRead
        this.updatedAt = updatedAt
        this.createdAt = createdAt
        this.lastSeenLogId = lastSeenLogId
        this.lastMessage = lastMessage
        this.memo = memo
        this.chatLabelIds = chatLabelIds
        this.talkUser = talkUser
        this.checkAddFriendMessage = checkAddFriendMessage
        this.userLastSeenLogId = userLastSeenLogId
        this.version = version
        this.aiFlag = aiFlag
        this.needManagerConfirm = needManagerConfirm
    }

    /**
     * Copies from the database entities. isFriend and isUserLeft are always false, and version and
     * aiFlag keep their defaults because the entity values are not read for them.
     */
    constructor(chatRoomEntity: ChatRoomEntity, authorEntity: AuthorEntity?) {
        this.id = chatRoomEntity.id
        this.name = chatRoomEntity.name
        this.talkUserId = chatRoomEntity.talkUserId
        this.lastLogId = chatRoomEntity.lastLogId
        this.profileId = chatRoomEntity.profileId
        this.unreadCount = chatRoomEntity.unreadCount
        this.isFriend = false
        this.isBlocked = chatRoomEntity.isBlocked
        this.isDone = chatRoomEntity.isDone
        this.isReplied = chatRoomEntity.isReplied
        this.isUserLeft = false
        this.assigneeId = chatRoomEntity.assigneeId
        this.isStarred = chatRoomEntity.isStarred
        this.isRead = chatRoomEntity.isRead
        this.updatedAt = chatRoomEntity.updatedAt
        this.createdAt = chatRoomEntity.createdAt
        this.lastSeenLogId = chatRoomEntity.lastSeenLogId
        this.lastMessage = chatRoomEntity.lastMessage
        this.memo = chatRoomEntity.memo
        this.chatLabelIds = chatRoomEntity.chatLabelIds
        // A missing author gives an empty Author instead of null, so talkUser is never null after
        // this constructor.
        this.talkUser = if (authorEntity != null) Author(authorEntity) else Author()
        this.checkAddFriendMessage = chatRoomEntity.checkAddFriendMessage
        this.userLastSeenLogId = chatRoomEntity.userLastSeenLogId
        this.needManagerConfirm = chatRoomEntity.needManagerConfirm
    }

    override fun describeContents(): Int {
        // 0 signals that the parcel carries no special objects such as file descriptors.
        return 0
    }

    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        // Comparing runtime classes means an instance of a subclass never equals a plain Chat,
        // even with the same id.
        if (o == null || javaClass != o.javaClass) return false

        val chat = o as Chat

        // Only id decides equality; name, counters and flags are ignored.
        return id == chat.id
    }

    override fun hashCode(): Int {
        // Keeps the low 32 bits of id, so ids 1 and 4294967297 share hash 1 and are still told
        // apart by equals.
        return id.toInt()
    }

    override fun toString(): String {
        // Lists a subset of the fields, with strings wrapped in single quotes, for logging.
        return "Chat{" +
                "id=" + id +
                ", name='" + name + '\''.toString() +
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
                ", lastMessage='" + lastMessage + '\''.toString() +
                ", memo='" + memo + '\''.toString() +
                ", userLastSeenLogId='" + userLastSeenLogId +'\''.toString() +
                '}'.toString()
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(id)
        out.writeString(name)
        // Presence flag first: 0 means no author follows, 1 means Author's parcel data follows
        // right after it.
        if (talkUser == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            talkUser!!.writeToParcel(out, flags)
        }
        out.writeLong(talkUserId)
        out.writeLong(lastLogId)
        out.writeLong(profileId)
        out.writeInt(unreadCount)
        // Booleans are written as 1 or 0 and read back as true for any nonzero value.
        out.writeInt(if (isFriend) 1 else 0)
        out.writeInt(if (isBlocked) 1 else 0)
        out.writeInt(if (isDone) 1 else 0)
        out.writeInt(if (isReplied) 1 else 0)
        out.writeInt(if (isUserLeft) 1 else 0)
        out.writeLong(assigneeId)
        out.writeInt(if (isStarred) 1 else 0)
        out.writeInt(if (isRead) 1 else 0)
        out.writeLong(updatedAt)
        out.writeLong(createdAt)
        out.writeLong(lastSeenLogId)
        out.writeString(lastMessage)
        // memo may be null; Parcel.writeString accepts null, and readString returns it as null.
        out.writeString(memo)
        // Writes the count and then each id, so labels [3, 7] become 2, 3, 7; the Creator repeats
        // its read as many times as the count says.
        out.writeInt(chatLabelIds.size)
        for (chatLabelId in chatLabelIds) {
            out.writeLong(chatLabelId)
        }
        // Two ints encode three states: null gives 0, true gives 1 then 1, false gives 1 then 0.
        if (checkAddFriendMessage == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (checkAddFriendMessage!!) 1 else 0)
        }
        out.writeLong(version)
        // Uses the same flag-then-value encoding as checkAddFriendMessage.
        if (aiFlag == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (aiFlag!!) 1 else 0)
        }
        out.writeLong(userLastSeenLogId)
        // Last value in the parcel; a new field has to be added at the same position both here and
        // in the Creator.
        out.writeInt(if (needManagerConfirm) 1 else 0)
    }

    /**
     * Rebuilds a Chat by reading values in exactly the order writeToParcel writes them.
     */
    class Creator : Parcelable.Creator<Chat> {
        override fun createFromParcel(parcel: Parcel): Chat {
            // Kotlin evaluates named arguments in the order they are written, so each read happens
            // in parcel order; reordering these lines would shift every following value. The
            // non-null assertions on name and lastMessage match the fact that those fields are
            // non-null when written.
            return Chat(id = parcel.readLong(),
                        name = parcel.readString()!!,
                        talkUser = if (parcel.readInt() == 0) null else Author.CREATOR.createFromParcel(parcel),
                        talkUserId = parcel.readLong(),
                        lastLogId = parcel.readLong(),
                        profileId = parcel.readLong(),
                        unreadCount = parcel.readInt(),
                        isFriend = parcel.readInt() != 0,
                        isBlocked = parcel.readInt() != 0,
                        isDone = parcel.readInt() != 0,
                        isReplied = parcel.readInt() != 0,
                        isUserLeft = parcel.readInt() != 0,
                        assigneeId = parcel.readLong(),
                        isStarred = parcel.readInt() != 0,
                        isRead = parcel.readInt() != 0,
                        updatedAt = parcel.readLong(),
                        createdAt = parcel.readLong(),
                        lastSeenLogId = parcel.readLong(),
                        lastMessage = parcel.readString()!!,
                        memo = parcel.readString(),
                        chatLabelIds = mutableListOf<Long>().also { list -> repeat(parcel.readInt()) { list.add(parcel.readLong()) } },
                        checkAddFriendMessage = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                        version = parcel.readLong(),
                        aiFlag = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                        userLastSeenLogId = parcel.readLong(),
                        needManagerConfirm = parcel.readInt() != 0)
        }

        /**
         * Gives an empty array of the requested size for the Parcelable framework to fill.
         */
        override fun newArray(size: Int): Array<Chat?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Chat> = Creator()
    }

}
