/*
 * Represents one chat message, built either from a stored entity or from raw fields, and answers
 * the display questions the chat screen asks about it: grouping, progress, resend, copy and delete
 * menus, bot or AI origin, and scrap previews. Both secondary constructors assign profileId and
 * enc before calling decrypt, because decrypt picks its crypto instance from those two fields.
 * They also build vField before copying its expiry onto the attachment. The scrap manager is
 * created on first use and then shared by useScrap and requestScrapManager.
 */
package com.kakao.rocket.chat

import com.kakao.rocket.chat.attachment.Attachment
import com.kakao.rocket.chat.attachment.MultiPhotoAttachment
import com.kakao.rocket.chat.attachment.SendingAttachment
import com.kakao.rocket.chat.attachment.TextAttachment
import com.kakao.rocket.db.plusfriend.entity.ChatLogEntity
import com.kakao.rocket.db.search.ChatLogSearchEntity
import com.kakao.rocket.log.ChatLogNonCrashMatrixLogException
import com.kakao.rocket.log.Logger
import com.kakao.rocket.manager.ScrapManager
import com.kakao.rocket.model.User
import com.kakao.rocket.search.ChatLogSearchHelper
import com.kakao.rocket.ui.chat.GroupingHelper
import com.kakao.rocket.util.CrashReporter
import com.kakao.rocket.util.DataBaseResourceCrypto
import java.util.EnumSet
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/**
 * kotlinx serialization goes through ChatLogSerializer, while java.io.Serializable lets instances
 * pass through Java serialization, with the companion's serialVersionUID fixing the stream
 * version.
 */
@Serializable(with = ChatLogSerializer::class)
open class ChatLog() : java.io.Serializable {
    @JvmField
    var id: Long = 0
    @JvmField
    var chatRoomId: Long = 0
    @JvmField
    var prevId: Long = 0
    @JvmField
    var sendAt: Long = 0
    @JvmField
    var type: Int = 0
    /**
     * Raw attachment text; isBot parses it as JSON, while attachmentObj holds the already parsed
     * model.
     */
    @JvmField
    var attachment: String? = null
    @JvmField
    var attachmentObj: Attachment? = null
    @JvmField
    var supplement: Supplement? = null
    @JvmField
    var profileId: Long = 0
    /**
     * Used only as the fallback author id in convertToChatLogSearchEntity when author is null.
     */
    @JvmField
    var authorId: Long = 0
    @JvmField
    var author: Author? = null
    @JvmField
    var manager: User? = null
    @JvmField
    var orderConfirmed = 0

    /**
     * Excluded from Java serialization and created lazily, so it is checked with isInitialized
     * before every use.
     */
    @Transient
    private lateinit var scrapManager: ScrapManager

    /**
     * Also transient; the default empty VField means instances built with the no-arg constructor
     * can still answer vField calls.
     */
    @Transient
    @JvmField
    var vField: VField = VField()

    @JvmField
    var status: Status? = null
    @JvmField
    var oldVfield: String? = null
    /**
     * Encryption type kept as a string; decrypt parses it to Int, and encrypt overwrites it with
     * the type it actually used, or "0".
     */
    @JvmField
    var enc: String? = null
    @JvmField
    var message: String? = null
    @JvmField
    var deleted: Boolean = false

    /**
     * True when the flag from the entity type is set, or when the decrypted message is a
     * DELETE_TO_ALL feed.
     */
    val isDeleted: Boolean
        get() = deleted || (FeedType.getFeedType(message) == FeedType.DELETE_TO_ALL)

    constructor(chatLogEntity: ChatLogEntity, author: Author?, attachmentObj: Attachment? = null, supplement: Supplement? = null, manager: User? = null) : this() {
        this.id = chatLogEntity.id
        this.chatRoomId = chatLogEntity.chatRoomId
        this.prevId = chatLogEntity.prevId
        this.sendAt = chatLogEntity.sendAt
        // The raw entity type can carry a delete-to-all marker: the stored type is the base type,
        // and the same raw value decides the deleted flag.
        this.type = chatLogEntity.type.let {
            val innerType = it
            ChatMessageType.getOriginalType(innerType).also {
                this.deleted = ChatMessageType.isDeletedAllChatType(innerType)
            }
        }
        // Copied as stored; unlike message, the attachment is not decrypted here.
        this.attachment = chatLogEntity.encryptedAttachment?.value
        this.attachmentObj = attachmentObj
        this.supplement = supplement
        this.profileId = chatLogEntity.profileId
        this.author = author
        this.manager = manager
        this.orderConfirmed = chatLogEntity.orderConfirmed
        this.status = Status.SENT
        this.oldVfield = chatLogEntity.vfield
        this.vField = VField(chatLogEntity.vfield2)
        this.enc = chatLogEntity.enc
        // Must follow the profileId and enc assignments above, since decrypt reads both.
        this.message = decrypt(chatLogEntity.message)
        this.attachmentObj?.isExpired = this.vField.isAttachmentExpired()
    }

    /**
     * The type is stored as given, with no base-type mapping, so deleted stays false here;
     * validate becomes orderConfirmed.
     */
    constructor(id: Long, chatId: Long, prevId: Long, sendAt: Long, type: Int, attachment: String?, attachmentObj: Attachment?, supplement: Supplement?, message: String?, profileId: Long, author: Author?, manager: User?, validate: Int, oldVfield: String?, vFieldJson: String?, enc: String?) : this() {
        this.id = id
        this.chatRoomId = chatId
        this.prevId = prevId
        this.sendAt = sendAt
        this.type = type
        this.attachment = attachment
        this.attachmentObj = attachmentObj
        this.supplement = supplement
        this.profileId = profileId
        this.author = author
        this.manager = manager
        this.orderConfirmed = validate
        this.status = Status.SENT
        this.oldVfield = oldVfield
        this.vField = VField(vFieldJson)
        this.enc = enc
        this.message = decrypt(message)
        this.attachmentObj?.isExpired = this.vField.isAttachmentExpired()
    }

    /**
     * A null message yields an empty string. Any exception, including a null or non-numeric enc,
     * is logged and reported as a non-crash, and the input is returned unchanged.
     */
    private fun decrypt(message: String?): String? {
        try {
            val d = DataBaseResourceCrypto.getInstance(profileId, enc!!.toInt())
            return if (message != null) {
                d.decrypt(message).also {
                    Logger.d("xxxxxx : " + " enc : " + enc)
                }
            } else {
                ""
            }
        } catch (e: Exception) {
            Logger.e(e)
            Logger.d("xxxxxx : " + e + " enc : " + enc)
            CrashReporter.report(ChatLogNonCrashMatrixLogException(e))
        }
        return message
    }

    /**
     * The author id falls back to authorId when author is null, and the searchable text comes from
     * ChatLogSearchHelper.
     */
    fun convertToChatLogSearchEntity(): ChatLogSearchEntity {
        return ChatLogSearchEntity(
            id,
            profileId,
            type,
            chatRoomId,
            author?.id ?: authorId,
            sendAt,
            ChatLogSearchHelper.extractSearchText(this)
        )
    }

    /**
     * Encryption runs only when profileId > 0. On success, enc records the crypto's encType so a
     * later decrypt uses the same type. On failure or a non-positive profile, enc becomes "0" and
     * the plain message is returned.
     */
    fun encrypt(message: String?): String? {
        if (profileId > 0) {
            try {
                val d = DataBaseResourceCrypto.getInstance(profileId)
                val e = d.encrypt(message)
                enc = d.encType.toString()
                return e
            } catch (ex: Exception) {
                Logger.e(ex)
            }
        }
        enc = "0"
        return message
    }

    fun getGroupingTypeSet(prevItem: ChatLog?, nextItem: ChatLog?): EnumSet<GroupingHelper.ChatLogGroupingType> {
        // A missing previous item always starts a group.
        val amIFirstItem: Boolean = prevItem == null || GroupingHelper.isFirstItem(this@ChatLog, prevItem)

        // A SendingChatLog that follows ends the group only if it failed; a pending one continues
        // it. Example: prevItem null and a pending sending nextItem give {First}.
        val amILastItem: Boolean = nextItem == null || (when (nextItem) {
            is SendingChatLog -> nextItem.status == Status.FAIL
            else -> GroupingHelper.isLastItem(this@ChatLog, nextItem)
        })

        return when {
            amIFirstItem && amILastItem -> EnumSet.of(GroupingHelper.ChatLogGroupingType.First, GroupingHelper.ChatLogGroupingType.Last)
            amIFirstItem -> EnumSet.of(GroupingHelper.ChatLogGroupingType.First)
            amILastItem -> EnumSet.of(GroupingHelper.ChatLogGroupingType.Last)
            else -> EnumSet.of(GroupingHelper.ChatLogGroupingType.Normal)
        }
    }

    @Serializable
    enum class Status(val value: Int) {
        UNKNOWN(0),
        SENT(1),
        SENDING(2),
        FAIL(3),
        TRANSFORM(4),
        PREPARING(5);

        companion object {
            @JvmStatic
            fun convert(i: Int): Status {
                return values().find { it.value == i } ?: UNKNOWN
            }
        }

        /**
         * True for UNKNOWN, SENDING, TRANSFORM and PREPARING, the four statuses that are neither
         * SENT nor FAIL.
         */
        val isSendingChatLog: Boolean
            get() = this != SENT && this != FAIL
    }

    fun setLogState(state: Status?) {
        this.status = state
    }

    /**
     * 딜리트 윈도우 타임을 별도로 한번 더 체크한다.
     */
    fun isDeletable(profileId: Long, nowMs: Long = System.currentTimeMillis()): Boolean {
        // Menu rules come first, then the time window is checked again against nowMs.
        if (!canShowDeleteMenu(profileId)) return false
        if (isDeleteWindowExpired(nowMs)) return false
        return true
    }

    /**
     * Expired only when strictly more than 86,400,000 ms have passed. With sendAt 0, now
     * 86,400,000 is still deletable and 86,400,001 is not; a future sendAt gives a negative diff,
     * which is not expired.
     */
    fun isDeleteWindowExpired(nowMs: Long = System.currentTimeMillis()): Boolean {
        val diff = nowMs - this.sendAt
        return diff > DELETABLE_WINDOW_MS
    }

    /**
     * For a sending log, a blank local path falls back to the local URI, and a blank result
     * becomes null. Any exception, such as an out-of-range position, gives null. Other logs read
     * the secure thumbnail list of a MultiPhotoAttachment; any other attachment gives null.
     */
    fun getMultiPhotoThumbnailPath(position: Int): String? {
        return if (this is SendingChatLog) {
            val sendingAttachment = attachmentObj as? SendingAttachment ?: return null // NPE 대응
            try {
                sendingAttachment.localPathList?.get(position)?.let {
                    it.ifBlank { sendingAttachment.localUriList?.get(position) }
                }?.ifBlank { null }
            } catch (e: Exception) {
                null
            }
        } else {
            (attachmentObj as? MultiPhotoAttachment)?.let {
                try {
                    it.secureThumbnailUrlList!![position]
                } catch (e: IndexOutOfBoundsException) {
                    null
                }
            }
        }
    }

    /**
     * Only a MultiPhotoAttachment yields a path, and an out-of-range position gives null.
     */
    fun getMultiPhotoOriginPath(position: Int): String? {
        return (attachmentObj as? MultiPhotoAttachment)?.let {
            try {
                it.secureImageUrlList!![position]
            } catch (e: IndexOutOfBoundsException) {
                null
            }
        }
    }

    val chatMessageType: ChatMessageType
        get() = ChatMessageType.convert(type)

    open fun isMine(profileId: Long): Boolean {
        // A null author gives null, which never equals profileId, so the result is false.
        return author?.id == profileId
    }

    val isAi: Boolean
        get() = manager?.id == AI_MANAGER_ID

    val isBot: Boolean
        get() {
            // A non-empty supplement trace key is enough to mark a bot.
            supplement?.traceKey?.takeIf { it.isNotEmpty() }?.let {
                return true
            }

            // Otherwise the attachment JSON decides: the "bot" key must hold "b". A missing key or
            // a parse failure falls through to false.
            attachment?.takeIf { it.isNotEmpty() }?.let {
                try {
                    val element: JsonObject = Json.parseToJsonElement(attachment!!).jsonObject
                    element["bot"]?.let {
                        return it.jsonPrimitive.content == "b"
                    }
                } catch (e: Exception) {
                }
            }
            return false
        }

    val sendingPhotoCount: Int
        get() {
            // Photo and Video count as 1. MultiPhoto reads the sending or received attachment's
            // size, and a missing attachment gives 0.
            return when (chatMessageType) {
                ChatMessageType.Photo, ChatMessageType.Video -> 1
                ChatMessageType.MultiPhoto -> (if (this is SendingChatLog) {
                    (attachmentObj as? SendingAttachment)?.multiPhotoSize
                } else {
                    (attachmentObj as? MultiPhotoAttachment)?.getPhotoSize()
                }) ?: 0
                else -> 0
            }
        }


    val isHiddenCompanionFeed: Boolean
        get() = chatMessageType == ChatMessageType.Feed && FeedType.isHiddenOrDeleteToAllFeed(message)

    /**
     * Only the Feed type skips quick view.
     */
    fun needQuickView(): Boolean = type != ChatMessageType.Feed.id


    open val displayName: String?
        get() {
            // The manager's name wins when non-empty, then the author's nickname, then a fixed
            // placeholder string.
            return manager?.run {
                name.takeIf { !it.isNullOrEmpty() }
            } ?: author?.run {
                nickname.takeIf { !it.isNullOrEmpty() }
            } ?: "(알수없음)"
        }

    open val userId: Long
        get() = ((if (manager?.id != 0L) manager?.id else null)
            ?: author?.id)
            ?: 0L


    /**
     * Long means strictly more than 500 characters; a null message is not long.
     */
    fun hasLongMessage() = (message?.let { it.length > LONG_MESSAGE_LIMIT_LENGTH }) ?: false


    /**
     * Only Text messages whose TextAttachment has valid scrap data count.
     */
    open fun hasScrap(): Boolean {
        return if (type == ChatMessageType.Text.id) {
            val textAttachment = attachmentObj as? TextAttachment
            val scrapData = textAttachment?.scrapData
            scrapData?.isValid() == true
        } else {
            false
        }
    }

    open fun useScrap(): Boolean {
        // The manager is built from the message as it is on first call, so later message changes
        // are not seen by it.
        if (!this::scrapManager.isInitialized) {
            scrapManager = ScrapManager(profileId, this, message)
        }

        // All five conditions must hold: Text type, not a long message, not SENDING or FAIL, a
        // usable scrap URL, and not a file type.
        return if (type == ChatMessageType.Text.id &&
            !hasLongMessage() &&
            !arrayOf(ChatLog.Status.SENDING, ChatLog.Status.FAIL).contains(status) &&
            scrapManager.canUseScrapUrl() &&
            !scrapManager.isFileType
        ) {
            return true
        } else {
            false
        }
    }

    /**
     * Shares the same lazily created manager with useScrap.
     */
    fun requestScrapManager() {
        if (!this::scrapManager.isInitialized) {
            scrapManager = ScrapManager(profileId, this, message)
        }

        scrapManager.request()
    }

    /**
     * A null status shows no progress.
     */
    val needShowingProgress: Boolean
        get() = arrayOf(Status.SENDING, Status.TRANSFORM, Status.PREPARING).contains(this.status)

    val needResendView: Boolean
        get() = isSending || isFail

    val isSending: Boolean
        get() = status == Status.SENDING

    val isFail: Boolean
        get() = status == Status.FAIL

    fun canShowCopyMenu(): Boolean {
        return !NON_COPYABLE_TYPES.contains(chatMessageType)
    }

    /**
     * Deletion needs all of these: own message, not deleted, not a bot, status SENT or null, and a
     * type outside NON_DELETABLE_TYPES. isBot may parse the attachment JSON.
     */
    fun canShowDeleteMenu(profileId: Long): Boolean {
        if (!isMine(profileId)) return false
        if (this.isDeleted) return false
        if (this.isBot) return false
        if (this.status != Status.SENT && this.status != null) return false
        val type = this.chatMessageType
        if (NON_DELETABLE_TYPES.contains(type)) return false
        return true
    }

    /**
     * Includes the decrypted message and the raw attachment text.
     */
    override fun toString(): String {
        return "ChatLog{" +
                "id=" + id +
                ", sendAt=" + sendAt +
                ", chatId=" + chatRoomId +
                ", prevId=" + prevId +
                ", type=" + type +
                ", attachment='" + attachment + '\'' +
                ", attachmentObj=" + attachmentObj +
                ", supplement='" + supplement + '\'' +
                ", message='" + message + '\'' +
                ", profileId=" + profileId +
                ", author=" + author +
                ", manager=" + manager +
                ", orderConfirmed=" + orderConfirmed +
                ", status=" + status +
                ", vField=" + (vField?.toString() ?: "null") +
                ", enc='" + enc + '\'' +
                '}'
    }

    fun toDebugString(): String {
        return """
            ChatLog
            @id
            $id
            @sendAt
            $sendAt
            @chatId
            $chatRoomId
            @prevId
            $prevId
            @type
            $type
            @attachment
            '$attachment'
            @attachmentObj
            $attachmentObj
            @supplement
            '$supplement'
            @message
            '$message'
            @profileId
            $profileId
            @author
            $author
            @manager
            $manager
            @orderConfirmed
            $orderConfirmed
            @status
            $status
            @vField
            '${vField?.toString() ?: "null"}
            @enc='$enc'
            """.trimIndent()
    }

    companion object {
        private const val serialVersionUID = -8376299040269352496L;
        /**
         * 24 * 60 * 60 * 1000 = 86,400,000 is computed as an Int, which fits, and then widened to
         * Long.
         */
        private const val DELETABLE_WINDOW_MS = (24 * 60 * 60 * 1000).toLong()
        private const val AI_MANAGER_ID = 1L

        val LONG_MESSAGE_LIMIT_LENGTH = 500
        private val NON_DELETABLE_TYPES: Set<ChatMessageType> = setOf(
            ChatMessageType.UNDEFINED,
            ChatMessageType.TimeLine,
            ChatMessageType.LastRead,
            ChatMessageType.LostChatLogsFeed,
            ChatMessageType.Feed,
            ChatMessageType.Leverage,
            ChatMessageType.PlusLeverage
        )
        private val NON_COPYABLE_TYPES: Set<ChatMessageType> = setOf(
            ChatMessageType.Photo,
            ChatMessageType.MultiPhoto,
            ChatMessageType.Video,
            ChatMessageType.Audio,
            ChatMessageType.File
        )

        @JvmStatic
        fun createLostChatLog(chatRoomId: Long): ChatLog {
            return ChatLog().apply {
                this.chatRoomId = chatRoomId
                this.type = ChatMessageType.LostChatLogsFeed.id
            }
        }

        /**
         * Minimal instance for callers that need only ordering fields; the room id defaults to 0.
         */
        fun newInstance(id: Long, type: ChatMessageType, sendAt: Long, chatRoomId: Long = 0L): ChatLog {
            return ChatLog().apply {
                this.id = id
                this.chatRoomId = chatRoomId
                this.type = type.id
                this.sendAt = sendAt
            }
        }
    }
}
