/*
 * Tracks an outgoing chat message from the moment it is queued until the server accepts it.
 * preprocess gives the message a status and stores it in the local sending table, using the
 * returned row id as its identity. send posts the message through the API, copies any local
 * attachment data to a location keyed by the server's chat log, inserts that log and deletes the
 * pending one. update and updateFail rewrite the pending row. The DAO is looked up from the
 * database singleton on each use.
 */
package com.kakao.rocket.chatroom.data

import com.kakao.rocket.api.RocketApi
import com.kakao.rocket.application.GlobalApplication
import com.kakao.rocket.chat.ChatLog
import com.kakao.rocket.chat.ChatMessageType
import com.kakao.rocket.chat.SendingChatLog
import com.kakao.rocket.chat.attachment.Attachment
import com.kakao.rocket.chat.attachment.FileAttachment
import com.kakao.rocket.chat.attachment.SendingAttachment
import com.kakao.rocket.db.plusfriend.PlusFriendDaoHelper
import com.kakao.rocket.db.plusfriend.PlusFriendDataBase
import com.kakao.rocket.db.plusfriend.dao.SendingChatLogDao
import com.kakao.rocket.db.plusfriend.entity.SendingChatLogEntity
import com.kakao.rocket.log.Logger
import com.kakao.rocket.util.FileUtils
import com.kakao.rocket.util.Repository
import com.kakao.rocket.v4.Result
import com.kakao.rocket.v4.handleError
import java.io.File
import javax.inject.Inject
import javax.inject.Singleton
import com.kakao.rocket.extension.extension

@Singleton
class SendingRepository @Inject constructor(private val rocketApi: RocketApi) {

    /**
     * This getter runs on every access, so each call fetches the DAO from the database instance
     * again rather than holding one.
     */
    private val sendingChatLogDao: SendingChatLogDao
        get() = PlusFriendDataBase.getInstance().sendingChatLogDao()

    /**
     * Copies attachment data so that the sent chat log can find it. Picked files are copied from
     * their local path. Video thumbnails are moved from a key built from the pending message's id
     * to one built from the server log's id. Photos and any other types copy nothing.
     */
    private fun saveSendingAttachment(sendingChatLog: SendingChatLog, chatLog: ChatLog) {
        when (sendingChatLog.type) {
            ChatMessageType.File.id -> {
                // copy the locally picked file into the content location of the sent chat log
                if (chatLog.attachmentObj is FileAttachment && (sendingChatLog.attachmentObj is SendingAttachment)) {
                    val attachment = (sendingChatLog.attachmentObj as SendingAttachment)
                    val localPath = attachment.localPath
                    val fileName = attachment.fileName
                    val extension = fileName?.extension
                    localPath?.let {
                        val targetFile = Repository.getFileInContent(
                            Attachment.getUriForKey(
                                "FILE",
                                chatLog.chatRoomId.toString(),
                                chatLog.id.toString(),
                                (chatLog.attachmentObj as FileAttachment).url
                            ), "default", extension
                        )
                        targetFile?.let { file -> FileUtils.fileCopy(File(localPath), file) }
                    }
                }
            }
            ChatMessageType.Photo.id -> {
            } // do not anything
            ChatMessageType.Video.id -> {
                // The source key uses the pending room, the pending id and the local path. The
                // destination key uses the server room, the server id and no path. Both files are
                // resolved under the server room id, and the copy runs only if the source exists.
                if (sendingChatLog.attachmentObj is SendingAttachment) {
                    val videoThumbPath =
                        (sendingChatLog.attachmentObj as SendingAttachment).localPath
                    val thumbFile = Repository.getFileInContent(
                        Attachment.getUriForKey(
                            "VIDEO_THUMB",
                            sendingChatLog.chatRoomId.toString(),
                            sendingChatLog.id.toString(),
                            videoThumbPath
                        ), chatLog.chatRoomId.toString()
                    )
                    thumbFile?.let { file ->
                        val copyThumbTo = Repository.getFileInContent(
                            Attachment.getUriForKey(
                                "VIDEO_THUMB",
                                chatLog.chatRoomId.toString(),
                                chatLog.id.toString(),
                                null
                            ), chatLog.chatRoomId.toString()
                        )
                        copyThumbTo?.let { toFile ->
                            if (file.exists()) FileUtils.fileCopy(
                                thumbFile,
                                toFile
                            )
                        }
                    }
                }
            }
        }
    }

    suspend fun preprocess(sendingChatLog: SendingChatLog): SendingChatLog {
        // A video starts as PREPARING and everything else as SENDING, but being offline replaces
        // either with FAIL. For rows that are already stored, this status is not written back
        // here.
        if (sendingChatLog.chatMessageType.isVideo) {
            sendingChatLog.status = ChatLog.Status.PREPARING
        } else {
            sendingChatLog.status = ChatLog.Status.SENDING
        }
        if (!GlobalApplication.getInstance().isOnline()) {
            sendingChatLog.status = ChatLog.Status.FAIL
        }
        // A positive id means an earlier call already inserted the row, so inserting again would
        // duplicate it.
        if (sendingChatLog.id > 0) {
            // it's already inserted pass..
            return sendingChatLog
        }
        try {
            val entity =
                SendingChatLogEntity.Companion.newInstance(sendingChatLog)
            val id = sendingChatLogDao.insert(entity)
            sendingChatLog.id = id
        } catch (e: Exception) {
            sendingChatLog.id = 0
        }
        return sendingChatLog
    }

    suspend fun send(sendingChatLog: SendingChatLog): ChatLog {
        // An API error reaches the caller before any local state changes.
        val chatLog =
            rocketApi.postChatLog(sendingChatLog.profileId, sendingChatLog.chatRoomId, sendingChatLog)
        if (sendingChatLog.attachmentObj != null) {
            try {
                saveSendingAttachment(sendingChatLog, chatLog)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        sendingChatLog.status = ChatLog.Status.SENT
        // The server log is inserted before the pending row is deleted, so a failure between the
        // two leaves both rows rather than neither.
        PlusFriendDaoHelper.insert(chatLog)
        PlusFriendDaoHelper.delete(sendingChatLog)
        return chatLog
    }

    /**
     * Database errors are turned into Result.Fail here instead of being thrown.
     */
    suspend fun update(sendingChatLog: SendingChatLog): Result<Unit> {
        return try {
            val entity = SendingChatLogEntity.Companion.newInstance(sendingChatLog)
            sendingChatLogDao.update(entity)
            Result.Success(Unit)
        } catch (e: Exception) {
            Logger.e(e)
            Result.Fail(e.handleError())
        }
    }

    /**
     * Unlike update, this method does not catch DAO errors, so they reach the caller.
     */
    suspend fun updateFail(sendingChatLog: SendingChatLog) {
        sendingChatLog.status = ChatLog.Status.FAIL
        sendingChatLogDao.update(SendingChatLogEntity.Companion.newInstance(sendingChatLog))
    }

}
