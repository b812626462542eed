/*
 * Loads one page of a chat room's logs, preferring the local database and turning to the server
 * API when the local page is broken. loadChatLogs reads joined log and author rows from a DAO
 * cursor and checks them with the list validate. If that check fails, it fetches a page from the
 * API, merges it with the local rows by id, fills in missing authors, and writes the logs, authors
 * and search entries back. makePerfectChatLogs shapes every returned list. The class also reads
 * pending outgoing logs and updates single logs, and failures in loading and updating come back as
 * Result.Fail.
 */
package com.kakao.rocket.chatroom.data

import android.annotation.SuppressLint
import android.database.Cursor
import com.kakao.rocket.api.PageableNavi
import com.kakao.rocket.api.RocketApi
import com.kakao.rocket.chat.Author
import com.kakao.rocket.chat.ChatLog
import com.kakao.rocket.chat.ChatLogSerializer
import com.kakao.rocket.chat.ChatMessageType
import com.kakao.rocket.chat.SendingChatLog
import com.kakao.rocket.chat.Supplement
import com.kakao.rocket.chatroom.ui.ChatLogDirection
import com.kakao.rocket.core.serialization.RocketJson
import com.kakao.rocket.db.plusfriend.EncryptedString
import com.kakao.rocket.db.plusfriend.EncryptedStringConverter
import com.kakao.rocket.db.plusfriend.PlusFriendDataBase
import com.kakao.rocket.db.plusfriend.dao.AuthorDao
import com.kakao.rocket.db.plusfriend.dao.ChatLogDao
import com.kakao.rocket.db.plusfriend.dao.SendingChatLogDao
import com.kakao.rocket.db.plusfriend.entity.AuthorEntity
import com.kakao.rocket.db.plusfriend.entity.ChatLogEntity
import com.kakao.rocket.db.search.ChatLogSearchDao
import com.kakao.rocket.db.search.CryptoDatabase
import com.kakao.rocket.log.Logger
import com.kakao.rocket.manager.ChatLogLoader
import com.kakao.rocket.preference.AccountPreference
import com.kakao.rocket.v4.Result
import com.kakao.rocket.v4.handleError
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ChatLogRepository @Inject constructor(
        private val api: RocketApi,
        private val accountPreference: AccountPreference
) {

    /**
     * A local page passes only if it is non-empty, contains the basis log, has at least loadCount
     * rows, forms an unbroken chain where each row's prevId equals the previous row's id, and has
     * no row flagged NeedCheckApi. For example, ids 10, 11, 12 with prevIds 10 and 11 on the last
     * two rows pass; if 12's prevId were 9, the gap fails the page.
     */
    private fun validate(chatLogs: List<ChatLog>, basisId: Long, loadCount: Int): Boolean {
        if (chatLogs.isEmpty()) return false

        val firstLog = chatLogs.find { it.id == basisId }

        if (firstLog != null && chatLogs.size >= loadCount) {
            var last: ChatLog? = null

            for (chatLog in chatLogs) {
                if (last != null && chatLog.prevId != last.id) {
                    return false
                }

                // A row flagged as needing an API check forces a server fetch, even when the chain
                // is intact.
                if (chatLog.orderConfirmed == ChatLogLoader.ChatLogDataStatus.NeedCheckApi.value) {
                    return false
                }
                last = chatLog
            }
            return true
        } else {
            return false
        }
    }

    /**
     * Besides rejecting a null or empty page, this marks every API item's orderConfirmed as None,
     * changing the items in place.
     */
    private fun validate(navi: PageableNavi<ChatLog>): Boolean {
        if (navi.items == null || navi.items?.isEmpty() == true) {
            return false
        } else {
            for (item in navi.items ?: listOf()) {
                item.orderConfirmed = ChatLogLoader.ChatLogDataStatus.None.value
            }
        }
        return true
    }

    /**
     * Rewrites each log's prevId to the id of the log before it in the list; the first log keeps
     * its own prevId. When lastSeenLogId is not the newest log, a LastRead marker goes right after
     * the last-seen log. For example, ids 5, 6, 7 with lastSeen 6 and last 7 give 5, 6, marker, 7,
     * where the marker copies id 7 and its sendAt.
     */
    private fun createMarkChatLogIfNeed(chatLogList: List<ChatLog>, lastSeenLogId: Long, lastLogId: Long): List<ChatLog> {
        val newChatLogList = mutableListOf<ChatLog>()

        var prev: ChatLog? = null

        for (chatLog in chatLogList) {
            if (prev == null || chatLog.prevId != prev?.id) {
                prev?.let {
                    chatLog.prevId = it.id
                }
            }

            if (lastSeenLogId != lastLogId && prev != null && prev?.id == lastSeenLogId) {
                newChatLogList.add(
                        ChatLog.newInstance(chatLog.id, ChatMessageType.LastRead, chatLog.sendAt, chatLog.chatRoomId)
                )
            }

            newChatLogList.add(chatLog)

            prev = chatLog
        }

        // The new list is empty only for empty input, so this returns the input unchanged in that
        // case.
        return if (newChatLogList.isEmpty()) {
            chatLogList
        } else {
            newChatLogList
        }
    }

    /**
     * Each cursor row holds a chat log joined with its author. The code reads it by column name,
     * so the DAO query must expose exactly these column names.
     */
    @SuppressLint("Range")
    private fun extractChatLog(cursor: Cursor): MutableList<ChatLog> {
        val chatLogs = mutableListOf<ChatLog>()
        while (cursor.moveToNext()) {
            val value = cursor.getString(cursor.getColumnIndex("encrypted_attachment"))
            // An attachment that fails to convert is logged and treated as absent, so that row
            // still loads. A supplement that fails to decode is not caught here and fails the
            // whole load.
            val encryptedAttachment: EncryptedString? = if (value != null) {
                try {
                    EncryptedStringConverter().fromDatabaseValue(value)
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
            } else {
                null
            }


            val chatLogEntity = ChatLogEntity(
                id = cursor.getLong(cursor.getColumnIndex("ChatLogId")),
                chatRoomId = cursor.getLong(cursor.getColumnIndex("chat_id")),
                prevId = cursor.getLong(cursor.getColumnIndex("prev_id")),
                sendAt = cursor.getLong(cursor.getColumnIndex("send_at")),
                type = cursor.getInt(cursor.getColumnIndex("type")),
                attachment = null,
                supplement = cursor.getString(cursor.getColumnIndex("supplement")),
                message = cursor.getString(cursor.getColumnIndex("message")),
                profileId = cursor.getLong(cursor.getColumnIndex("profile_id")),
                authorId = cursor.getLong(cursor.getColumnIndex("author_id")),
                managerId = cursor.getLong(cursor.getColumnIndex("manager_id")),
                orderConfirmed = cursor.getInt(cursor.getColumnIndex("order_confirmed")),
                vfield = cursor.getString(cursor.getColumnIndex("vfield")),
                vfield2 = cursor.getString(cursor.getColumnIndex("vfield2")),
                enc = cursor.getString(cursor.getColumnIndex("enc")),
                encryptedAttachment = encryptedAttachment
            )

            val author = Author(
                AuthorEntity(
                    id = cursor.getLong(cursor.getColumnIndex("AuthorId")),
                    nickname = cursor.getString(cursor.getColumnIndex("nick_name")),
                    uuid = cursor.getString(cursor.getColumnIndex("uuid")),
                    profileImageUrl = cursor.getString(cursor.getColumnIndex("profile_image_url")),
                    fullProfileImageUrl = cursor.getString(cursor.getColumnIndex("full_profile_image_url")),
                    originalProfileImageUrl = cursor.getString(cursor.getColumnIndex("original_profile_image_url")),
                    deactivatedAt = cursor.getLong(cursor.getColumnIndex("deactivated_at"))
                )
            )

            chatLogs.add(
                    ChatLog(
                            chatLogEntity = chatLogEntity,
                            author = author,
                            attachmentObj = ChatLogSerializer.deserializeAttachment(
                                    messageType = ChatMessageType.convert(chatLogEntity.type),
                                    jsonString = chatLogEntity.encryptedAttachment?.value,
                                    isSendingAttachment = false
                            ),
                            supplement = chatLogEntity.supplement?.let { RocketJson.get().decodeFromString(Supplement.serializer(), it) }
                    )
            )
        }
        return chatLogs
    }

    /**
     * `use` closes the cursor after all rows are read. The direction is passed as its enum
     * ordinal, so the enum's order matters to the query.
     */
    private fun findChatLogs(chatId: Long, direction: ChatLogDirection, sinceChatLogId: Long, loadCount: Int): MutableList<ChatLog> {
        getChatLogDao().loadChatLogs(chatId, direction.ordinal, sinceChatLogId, loadCount).use {
            return extractChatLog(it)
        }
    }

    private fun getAuthorDao(): AuthorDao {
        return PlusFriendDataBase.getInstance().authorDao()
    }

    private fun getChatLogDao(): ChatLogDao {
        return PlusFriendDataBase.getInstance().chatLogDao()
    }

    private fun getChatLogSearchDao(): ChatLogSearchDao {
        return CryptoDatabase.getInstance().chatLogSearchDao()
    }

    private fun getSendingChatLogDao(): SendingChatLogDao {
        return PlusFriendDataBase.getInstance().sendingChatLogDao()
    }

    /**
     * The API logs always stay in the result. Local logs are added only outside the API's id
     * range, taking the first and last API items as the range bounds. If hasMore is set and the
     * API page is short, only logs beyond one end are added: lower ids for Next and higher ids
     * otherwise.
     */
    private fun joinToDbWithApi(chatLogs: List<ChatLog>, chatLogsFromApi: List<ChatLog>, direction: ChatLogDirection, loadCount: Int, hasMore: Boolean): List<ChatLog> {
        // With no local rows, the API list is returned as-is, without sorting or trimming.
        if (chatLogs.isEmpty()) {
            return chatLogsFromApi
        }

        val list = mutableListOf<ChatLog>().apply { addAll(chatLogsFromApi) }

        // The list is non-empty here because the caller has already rejected an empty API page.
        val startId = list[0].id
        val lastId = list[list.size - 1].id

        if (hasMore && list.size < loadCount) {
            if (direction == ChatLogDirection.Next) {
                for (chatLog in chatLogs) {
                    if (startId <= chatLog.id) continue

                    list.add(chatLog)
                }
            } else {
                for (chatLog in chatLogs) {
                    if (lastId >= chatLog.id) continue

                    list.add(chatLog)
                }
            }
        } else {
            // Otherwise local logs strictly outside the start-to-last range are kept, so local
            // copies of ids the API returned are dropped.
            for (chatLog in chatLogs) {
                if (startId > chatLog.id || lastId < chatLog.id) {
                    list.add(chatLog)
                }
            }
        }

        list.sortBy { it.id }

        // Trims to loadCount after sorting by ascending id: Next drops the highest ids and other
        // directions drop the lowest. For example, with loadCount 3, ids 18 to 21 lose 21 for Next
        // and 18 otherwise.
        while (list.size > loadCount) {
            if (direction == ChatLogDirection.Next) {
                list.removeAt(list.size - 1)
            } else {
                list.removeAt(0)
            }
        }

        return list
    }

    /**
     * Resets orderConfirmed to None on the passed logs in place. The LastRead marker is added only
     * when both ids are given.
     */
    private fun makePerfectChatLogs(chatLogs: List<ChatLog>, lastSeenLogId: Long?, lastChatLogId: Long?): List<ChatLog> {
        for (chatLog in chatLogs) {
            chatLog.orderConfirmed = ChatLogLoader.ChatLogDataStatus.None.value
        }

        return if (lastSeenLogId != null && lastChatLogId != null) {
            createMarkChatLogIfNeed(chatLogs, lastSeenLogId, lastChatLogId)
        } else {
            chatLogs
        }
    }

    /**
     * Keeps the first log seen for each author id. If that log has no author, the author table is
     * queried once and the result is set on every log with that id.
     */
    private suspend fun syncAuthorInChatLogFromApiIfNotExist(chatLogs: List<ChatLog>) {
        chatLogs
                .distinctBy { chatLog -> chatLog.authorId }
                .filter { it.author == null }
                .forEach { nullAuthorChatLog ->
                    getAuthorDao().find(nullAuthorChatLog.authorId)?.let { loadAuthor ->
                        chatLogs
                                .filter { it.authorId == loadAuthor.id }
                                .forEach { chatLog -> chatLog.author = Author(loadAuthor) }
                    }
                }
    }

    /**
     * On a failed local check the API is queried, and when that page is also unusable the failed
     * local rows are still returned as a success.
     */
    suspend fun loadChatLogs(profileId: Long, chatRoomId: Long, sinceChatLogId: Long, direction: ChatLogDirection, loadCount: Int, lastSeenLogId: Long? = null, lastChatLogId: Long? = null): Result<List<ChatLog>> {
        try {
            val chatLogs = findChatLogs(chatRoomId, direction, sinceChatLogId, loadCount)

            if (validate(chatLogs, sinceChatLogId, loadCount)) {
                return Result.Success(makePerfectChatLogs(chatLogs, lastSeenLogId, lastChatLogId))
            }

            // Shifts the API cursor one id against the direction. For example, Next from 100
            // requests from 99, and any other direction requests from 101.
            val chatLogId = if (direction == ChatLogDirection.Next) sinceChatLogId - 1 else sinceChatLogId + 1

            val navi = api.getChatLogs(profileId, chatRoomId, direction.name, chatLogId, loadCount)

            if (!validate(navi)) {
                return Result.Success(makePerfectChatLogs(chatLogs, lastSeenLogId, lastChatLogId))
            }


            // navi.items cannot be null after validate(navi), so this branch only satisfies the
            // nullable type.
            val mergeChatLogs = if (navi.items == null) {
                mutableListOf()
            } else {
                joinToDbWithApi(chatLogs, navi.items!!, direction, loadCount, navi.hasNext)
            }

            // Authors are filled in before the inserts, so the author rows written below include
            // those found locally.
            syncAuthorInChatLogFromApiIfNotExist(mergeChatLogs)
            getChatLogDao().insertAll(mergeChatLogs.map { ChatLogEntity.newInstance(it) })
            // Deduplication relies on Author equality; logs with a null author add no author row.
            getAuthorDao().insertAll(mergeChatLogs.distinctBy { it.author }.mapNotNull { it.author }.map { AuthorEntity.newInstance(it) })

            // Search entries go to the separate crypto database, not the chat log database.
            getChatLogSearchDao().insertAll(mergeChatLogs.map { it.convertToChatLogSearchEntity() })
            return Result.Success(makePerfectChatLogs(mergeChatLogs, lastSeenLogId, lastChatLogId))
        } catch (e: Exception) {
            Logger.e(e)
            return Result.Fail(e.handleError())
        }
    }

    /**
     * Builds sending logs from stored pending rows, decoding each attachment as a sending
     * attachment. A null status is read as 0. Exceptions are not caught here, unlike in
     * loadChatLogs.
     */
    suspend fun loadSendingChatLogs(profileId: Long, chatRoomId: Long): List<SendingChatLog> {
        return getSendingChatLogDao().find(profileId, chatRoomId).map {
            SendingChatLog(
                    accountPreference,
                    it.id,
                    it.chatRoomId,
                    it.type,
                    it.attachment,
                    ChatLogSerializer.deserializeAttachment(
                            messageType = ChatMessageType.convert(it.type),
                            jsonString = it.attachment,
                            isSendingAttachment = true
                    ),
                    it.message,
                    it.profileId,
                    ChatLog.Status.convert(it.status ?: 0),
                    it.sendAt,
                    it.vfield
            )
        }
    }

    /**
     * Overwrites the stored row with the log's current fields and reports any database error as
     * Result.Fail.
     */
    suspend fun update(chatLog: ChatLog): Result<Unit> {
        try {
            getChatLogDao().update(ChatLogEntity.newInstance(chatLog))
            return Result.Success(Unit)
        } catch (e: Exception) {
            Logger.e(e)
            return Result.Fail(e.handleError())
        }
    }
}
