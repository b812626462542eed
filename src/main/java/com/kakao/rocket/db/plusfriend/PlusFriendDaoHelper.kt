package com.kakao.rocket.db.plusfriend

import com.kakao.rocket.chat.Author
import com.kakao.rocket.chat.Chat
import com.kakao.rocket.chat.ChatLog
import com.kakao.rocket.chat.ChatLogSerializer
import com.kakao.rocket.chat.ChatMessageType
import com.kakao.rocket.chat.ChatRoom
import com.kakao.rocket.chat.SendingChatLog
import com.kakao.rocket.chat.attachment.Attachment
import com.kakao.rocket.db.plusfriend.dao.AuthorDao
import com.kakao.rocket.db.plusfriend.dao.ChatLogDao
import com.kakao.rocket.db.plusfriend.dao.ChatRoomDao
import com.kakao.rocket.db.plusfriend.dao.ProfileDao
import com.kakao.rocket.db.plusfriend.dao.SendingChatLogDao
import com.kakao.rocket.db.plusfriend.dao.UserDao
import com.kakao.rocket.db.plusfriend.entity.ProfileEntity
import com.kakao.rocket.db.search.ChatLogSearchDaoHelper
import com.kakao.rocket.di.PreferenceAccessor
import com.kakao.rocket.ui.picker.thread.IOTaskQueue
import com.kakao.rocket.db.plusfriend.clearDatabase as clearDatabaseInDao
import com.kakao.rocket.db.plusfriend.delete as deleteInDao
import com.kakao.rocket.db.plusfriend.getChatLogCount as getChatLogCountInDao
import com.kakao.rocket.db.plusfriend.getWritingMessage as getWritingMessageInDao
import com.kakao.rocket.db.plusfriend.updateAttachment as updateAttachmentInDao

import io.reactivex.Single

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/**
 * The one entry to the plus-friend Room database for code outside this package. The DAOs are taken
 * from PlusFriendDataBase.getInstance() on each access. Writes and reads that return a value or may
 * throw run to the end before returning, so callers on plain threads and in coroutines see the
 * same result; sending logs go through the IO task queue and report back on the main thread.
 */
object PlusFriendDaoHelper {
    val db: PlusFriendDataBase
        get() = PlusFriendDataBase.getInstance()

    val chatLogDao: ChatLogDao
        get() = db.chatLogDao()

    val chatRoomDao: ChatRoomDao
        get() = db.chatRoomDao()

    val authorDao: AuthorDao
        get() = db.authorDao()

    val userDao: UserDao
        get() = db.userDao()

    val sendingChatLogDao: SendingChatLogDao
        get() = db.sendingChatLogDao()

    val profileDao: ProfileDao
        get() = db.profileDao()

    /**
     * Stores the log with its author and manager and adds it to the search index.
     */
    fun insert(chatLog: ChatLog) = runBlocking {
        InsertChatLogAction(chatLog)()
    }

    fun insertChatLogs(chatLogs: List<ChatLog>) = runBlocking {
        InsertChatLogsAction(chatLogs)()
    }

    /**
     * Stores the room and its talk user, keeping the stored add-friend flag and draft.
     */
    fun insert(chatRoom: ChatRoom) = runBlocking {
        InsertChatRoomAction(chatRoom)()
    }

    fun insertChatRooms(chatRooms: List<ChatRoom>) = runBlocking {
        com.kakao.rocket.db.plusfriend.insertChatRooms(chatRooms)
    }

    /**
     * Stores a new pending log on the IO task queue; onInserted gets its row id on the main thread.
     */
    fun insert(sendingChatLog: SendingChatLog, onInserted: (Long) -> Unit) {
        IOTaskQueue.getInstance().addIoTaskForResult(InsertSendingChatLogCallable(sendingChatLog)) { id -> onInserted(id) }
    }

    /**
     * Saves a pending log on the IO task queue; onUpdated, if any, runs on the main thread after.
     */
    fun update(sendingChatLog: SendingChatLog, onUpdated: (() -> Unit)? = null) {
        IOTaskQueue.getInstance().addIoTaskForResult(UpdateSendingChatLogCallable(sendingChatLog)) { onUpdated?.invoke() }
    }

    fun updateAttachment(chatLog: ChatLog, onSuccess: () -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            updateAttachmentInDao(chatLog, onSuccess)
        }
    }

    fun delete(chatRoom: ChatRoom) = runBlocking {
        deleteInDao(chatRoom)
    }

    fun delete(sendingChatLog: SendingChatLog) = runBlocking {
        deleteInDao(sendingChatLog)
    }

    fun leaveChat(chatRoom: ChatRoom) = runBlocking {
        com.kakao.rocket.db.plusfriend.leaveChat(chatRoom)
    }

    /**
     * The legacy chat model: the same rows as leaveChat(ChatRoom) go, by the chat's id.
     */
    fun leaveChat(chat: Chat) = runBlocking {
        chatLogDao.delete(chat.id)
        sendingChatLogDao.delete(chat.id)
        chatRoomDao.delete(chat.id)
        ChatLogSearchDaoHelper.delete(chat.id)
    }

    fun clearDatabase() = runBlocking {
        clearDatabaseInDao()
    }

    fun getChatLogCount(): Int = runBlocking {
        getChatLogCountInDao()
    }

    fun getWritingMessage(chatRoomId: Long): String = runBlocking {
        getWritingMessageInDao(chatRoomId)
    }

    fun setWritingMessage(chatRoomId: Long, value: String) = runBlocking {
        com.kakao.rocket.db.plusfriend.setWritingMessage(chatRoomId, value)
    }

    fun setUserLastSeenInfo(chatRoomId: Long, userLastSeenLogId: Long) = runBlocking {
        com.kakao.rocket.db.plusfriend.setUserLastSeenInfo(chatRoomId, userLastSeenLogId)
    }

    /**
     * False when the room has no stored flag.
     */
    fun getCheckAddFriendMessage(chatRoomId: Long): Boolean = runBlocking {
        chatRoomDao.getCheckAddFriendMessage(chatRoomId) == true
    }

    fun setCheckAddFriendMessage(chatRoomId: Long, value: Boolean) = runBlocking {
        chatRoomDao.setCheckAddFriendMessage(chatRoomId, if (value) 1 else 0)
    }

    /**
     * The room's add-friend flag now and after every write to chat_room.
     */
    fun observeAddFriendMessage(chatRoomId: Long): Flow<Boolean> =
        db.invalidationTracker.createFlow("chat_room").map {
            chatRoomDao.getCheckAddFriendMessage(chatRoomId) == true
        }

    /**
     * A room without a talk user drops the author stored for its former talk user.
     */
    suspend fun clearDeactivateAuthor(chatRoomId: Long) {
        chatRoomDao.findTalkUserId(chatRoomId)?.let { authorDao.delete(it) }
    }

    fun findAuthor(authorId: Long): Author? =
        authorDao.findAuthorByIdBlocking(authorId)?.let { Author(it) }

    fun getProfile(profileId: Long): ProfileEntity? = runBlocking {
        profileDao.getProfile(profileId)
    }

    fun upsertProfile(profileEntity: ProfileEntity) = runBlocking {
        com.kakao.rocket.db.plusfriend.upsertProfile(profileEntity)
    }

    /**
     * A profile never synchronized (no stored version) needs a full synchronization.
     */
    fun isNeedSynchronization(profileId: Long): Boolean = getProfile(profileId) == null

    /**
     * Pending logs of one chat, lowest id first.
     */
    fun find(params: SendingChatLogParamsForFind): Single<List<SendingChatLog>> =
        sendingChatLogDao.findBySingle(params.chatRoomId).map { entities ->
            val accountPreference = PreferenceAccessor.getAccountPreference()
            entities.map {
                SendingChatLog(
                    accountPreference,
                    it.id,
                    it.chatRoomId,
                    it.type,
                    it.attachment,
                    ChatLogSerializer.deserializeAttachment(ChatMessageType.convert(it.type), it.attachment, true),
                    it.message,
                    it.profileId,
                    ChatLog.Status.convert(it.status ?: 0),
                    it.sendAt,
                    it.vfield
                )
            }
        }

    /**
     * Ids and attachments of the logs of the given types from params.basisId on, for the preview
     * pager.
     */
    fun findForPreview(params: ChatLogParamsForFind): Single<List<Pair<Long, Attachment?>>> {
        val types = params.types ?: intArrayOf()
        val basisId = params.basisId
        val limit = params.limit
        val single = when {
            basisId != null && limit != null -> chatLogDao.findByTypeSingle(params.chatRoomId, params.direction, basisId, types, limit)
            basisId != null -> chatLogDao.findByTypeSingle(params.chatRoomId, params.direction, basisId, types)
            limit != null -> chatLogDao.findByTypeSingle(params.chatRoomId, params.direction, types, limit)
            else -> chatLogDao.findByTypeSingle(params.chatRoomId, params.direction, types)
        }
        return single.map { entities ->
            entities.map {
                it.id to ChatLogSerializer.deserializeAttachment(ChatMessageType.convert(it.type), it.encryptedAttachment?.value, false)
            }
        }
    }
}

fun PlusFriendDaoHelper.getChatLogDao(): ChatLogDao = chatLogDao

fun PlusFriendDaoHelper.getChatRoomDao(): ChatRoomDao = chatRoomDao

fun PlusFriendDaoHelper.getAuthorDao(): AuthorDao = authorDao

fun PlusFriendDaoHelper.getUserDao(): UserDao = userDao

fun PlusFriendDaoHelper.getSendingChatLogDao(): SendingChatLogDao = sendingChatLogDao
