/*
 * Takes outgoing chat logs from local storage to the server and keeps the database and the
 * in-memory lists in step with the result. Each log is first stored through prePutSendingChatLog,
 * which sets its status and database id. It then goes either through uploadMediaManager, when the
 * attachment still needs uploading, or straight to send. On success, send replaces the pending row
 * with the server's log and copies attachment files to keys built from that log. On error, send
 * either deletes the pending log or keeps it as FAIL depending on the error code, and tells
 * listeners through SendingErrorEvent on the default EventBus.
 */
package com.kakao.rocket.manager

import android.text.TextUtils
import com.kakao.rocket.R
import com.kakao.rocket.api.ApiException
import com.kakao.rocket.api.ApiSingle
import com.kakao.rocket.api.RocketApi
import com.kakao.rocket.application.GlobalApplication
import com.kakao.rocket.chat.ChatLog
import com.kakao.rocket.chat.ChatLog.Status.FAIL
import com.kakao.rocket.chat.ChatLog.Status.PREPARING
import com.kakao.rocket.chat.ChatLog.Status.SENDING
import com.kakao.rocket.chat.ChatMessageType
import com.kakao.rocket.chat.SendingChatLog
import com.kakao.rocket.chat.attachment.Attachment
import com.kakao.rocket.chat.attachment.FileAttachment
import com.kakao.rocket.chat.attachment.SendingAttachment
import com.kakao.rocket.db.plusfriend.PlusFriendDaoHelper
import com.kakao.rocket.db.plusfriend.SendingChatLogParamsForFind
import com.kakao.rocket.message.UploadMediaManager
import com.kakao.rocket.util.FileUtils
import com.kakao.rocket.util.Repository
import com.kakao.rocket.util.Strings
import io.reactivex.android.schedulers.AndroidSchedulers
import java.io.File
import java.io.IOException
import org.greenrobot.eventbus.EventBus
import com.kakao.rocket.extension.extension
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class SendingLogManager @Inject constructor() {
    @Inject lateinit var api: RocketApi
    @Inject lateinit var uploadMediaManager: UploadMediaManager

    /**
     * Age limits for logs left unfinished in storage: 300000 ms for non-video media, judged by
     * sendAt, and 600000 ms for video, judged by lastUpdateTime.
     */
    private val MEDIA_SENDING_FAIL_TIME = 300000L // 5 minutes
    private val VIDEO_SENDING_FAIL_TIME = 600000L // 10 minutes

    /**
     * Loads the stored sending logs for chatId and fails the stale ones in memory and in the
     * database. The callback runs on the main thread, and the whole list, changed or not, is then
     * handed to ChatLogDataManager.
     */
    fun initLoadSendingLogList(chatId: Long) {
        PlusFriendDaoHelper.find(SendingChatLogParamsForFind(chatId))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ApiSingle.result { chatLogList ->
                    // 전송 중(SENDING, PREPARING, TRANSFORM)으로 남아있는 로그 중 텍스트이거나 제한 시간이 지난 로그는 FAIL로 처리한다.
                    for (chatLog in chatLogList!!) {
                        when (chatLog.status) {
                            ChatLog.Status.SENDING, ChatLog.Status.PREPARING, ChatLog.Status.TRANSFORM -> {
                                // Text logs in an in-progress status always fail, whatever their
                                // age. For example, a photo log with sendAt 6 minutes ago exceeds
                                // 300000 ms and fails, while a video log last updated 6 minutes
                                // ago is still inside 600000 ms and is kept.
                                if (chatLog.type == ChatMessageType.Text.id || when (chatLog.type) {
                                        ChatMessageType.Video.id -> chatLog.lastUpdateTime < System.currentTimeMillis() - VIDEO_SENDING_FAIL_TIME
                                        else -> chatLog.sendAt < System.currentTimeMillis() - MEDIA_SENDING_FAIL_TIME
                                    }) {
                                    chatLog.status = FAIL
                                    PlusFriendDaoHelper.update(chatLog)
                                }
                            }
                            else -> {}
                        }
                    }
                    // Every loaded log is added, including those just set to FAIL.
                    ChatLogDataManager.addAllSendingChatLog(chatLogList, ChatLogDataUpdatedEvent.Type.none)
                })
    }

    /**
     * Stores the log first; only when the device is online does it then pick a route. A
     * SendingAttachment with an empty path is uploaded before posting, and anything else,
     * including a log with no attachment, is posted directly. action runs only after a successful
     * post.
     */
    fun sendChatLog(sendingChatLog: SendingChatLog, action: () -> Unit) {
        sendingChatLog.prePutSendingChatLog {
            val attachment = sendingChatLog.attachmentObj
            if (attachment is SendingAttachment && TextUtils.isEmpty(attachment.path)) {
                uploadAttachment(sendingChatLog, action)
            } else {
                send(sendingChatLog, action)
            }
        }
    }

    /**
     * Each log is stored and sent on its own, so the same action may run once for every log that
     * succeeds.
     */
    fun sendChatLogs(sendingChatLogs: List<SendingChatLog>, action: () -> Unit) {
        for (chatLog in sendingChatLogs) {
            sendChatLog(chatLog, action)
        }
    }

    /**
     * Unlike sendChatLog, this always uploads a SendingAttachment whatever its path, and does
     * nothing more for other attachment types.
     */
    fun sendingChatLogForMultiPhoto(sendingChatLog: SendingChatLog, action: () -> Unit) {
        sendingChatLog.prePutSendingChatLog {
            val attachment = sendingChatLog.attachmentObj
            if (attachment is SendingAttachment) {
                uploadAttachment(sendingChatLog, action)
            }
        }
    }

    /**
     * Copies the sent log's local files to locations keyed by the server's log, so the server
     * log's key resolves to the same file. An IOException from copying reaches send, which catches
     * it.
     */
    @Throws(IOException::class)
    private fun saveSendingAttachObject(sendingChatLog: SendingChatLog, chatLog: ChatLog) {
        val type = sendingChatLog.type
        if (type == ChatMessageType.File.id) {
            if (chatLog.attachmentObj is FileAttachment) {
                if (sendingChatLog.attachmentObj is SendingAttachment) {
                    val sendingFile = sendingChatLog.attachmentObj as SendingAttachment

                    val extension = sendingFile.fileName?.extension
                    val sendingFilePath = sendingFile.localPath

                    // 전송한 파일을 서버에서 받은 채팅로그 기준의 경로로 복사한다.
                    if (sendingFilePath != null) {
                        // The key uses the server log's room, id and url. Copying is skipped when
                        // localPath is null or when no destination file resolves.
                        var key = Attachment.getUriForKey("FILE", chatLog.chatRoomId.toString(), chatLog.id.toString(), (chatLog.attachmentObj as FileAttachment).url)
                        val destRoot = Repository.getFileInContent(key, "default", extension)
                        if (destRoot != null) {
                            val sourceFile = File(sendingFilePath)
                            FileUtils.fileCopy(sourceFile, destRoot)
                        }
                    }
                }
            }
        } else if (type == ChatMessageType.Photo.id) {
            // 사진은 별도 복사 처리를 하지 않는다.
        } else if (type == ChatMessageType.Video.id) {
            if (sendingChatLog.attachmentObj is SendingAttachment) {
                val sendingMedia = sendingChatLog.attachmentObj as SendingAttachment

                // The source thumbnail is looked up with the sending log's id and local path. The
                // destination uses the server log's id with a null path, and both are stored under
                // the chat room id.
                var key = Attachment.getUriForKey("VIDEO_THUMB", sendingChatLog.chatRoomId.toString(), sendingChatLog.id.toString(), sendingMedia.localPath)
                val sourceThumb: File? = Repository.getFileInContent(key, chatLog.chatRoomId.toString())
                if (sourceThumb != null) {
                    key = Attachment.getUriForKey("VIDEO_THUMB", chatLog.chatRoomId.toString(), chatLog.id.toString(), null)
                    val destThumbRoot = Repository.getFileInContent(key, chatLog.chatRoomId.toString())

                    if (destThumbRoot != null) {
                        // A source thumbnail that does not exist on disk is skipped without error.
                        if (sourceThumb.exists()) {
                            FileUtils.fileCopy(sourceThumb, destThumbRoot)
                        }
                    }
                }
            }
        }
    }


    /**
     * Chooses the status before storing: PREPARING for video, SENDING for everything else, and
     * FAIL when offline. Because afterPut runs action only when online, an offline log is stored
     * and shown as FAIL and is never sent here.
     */
    private fun SendingChatLog.prePutSendingChatLog(action: () -> Unit) {
        val network = GlobalApplication.getInstance().isOnline()
        status = if (chatMessageType === ChatMessageType.Video) PREPARING else SENDING
        if (!network) status = FAIL

        val sendingChatLog = this@prePutSendingChatLog

        val afterPut = {
            ChatLogDataManager.addSendingChatLog(sendingChatLog, ChatLogDataUpdatedEvent.Type.forward)
            if (network) action()
        }

        // A log with id <= 0 is new, so it is inserted first and takes the generated id before it
        // is published.
        if (sendingChatLog.id <= 0) {
            PlusFriendDaoHelper.insert(sendingChatLog) { id ->
                try {
                    // If assigning the id throws, the id falls back to 0. afterPut runs in finally
                    // either way, so the log still appears in the list.
                    sendingChatLog.id = id
                } catch (e: Exception) {
                    sendingChatLog.id = 0
                } finally {
                    afterPut()
                }
            }
        } else afterPut()
    }

    private fun send(sendingChatLog: SendingChatLog, action: () -> Unit) {
        // A null result from the server does nothing, which leaves the pending log in its current
        // status.
        api.postChatLogsBySingle(sendingChatLog.profileId, sendingChatLog.chatRoomId, sendingChatLog)
                .subscribe(ApiSingle.result({ chatLog ->
                    if (chatLog != null) {
                        // 첨부파일이 있으면 받은 로그 기준의 경로로 복사한다.
                        if (sendingChatLog.attachmentObj != null) try {
                            // A copy failure is only printed, and the swap of logs goes on.
                            saveSendingAttachObject(sendingChatLog, chatLog)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                        // 받은 로그를 DB에 넣고 전송 중 로그는 지운다.
                        try { PlusFriendDaoHelper.insert(chatLog) } catch (e: Exception) {}
                        // Insert and delete failures are ignored, so the in-memory lists are
                        // updated even when a database step fails.
                        try { PlusFriendDaoHelper.delete(sendingChatLog) } catch (e: Exception) {}

                        // 전송된 로그를 데이터 목록에 반영
                        ChatLogDataManager.add(chatLog, ChatLogDataUpdatedEvent.Type.forward)
                        ChatLogDataManager.removeSendingChatLog(sendingChatLog)
                        // 완료 콜백 호출
                        action()
                    }
                },
                { error ->
                    if (error is ApiException) {
                        // These codes lead to two outcomes. For -50000, -50001 and -50002 the
                        // pending log is removed everywhere and an event is posted, with -50000
                        // using a local string resource as its message. For -50003, -50004 and all
                        // other codes the log stays as FAIL and is re-added to the list.
                        when(error.code) {
                            -50001,
                            -50002 -> {
                                try { PlusFriendDaoHelper.delete(sendingChatLog) } catch (e: Exception) { }
                                ChatLogDataManager.removeSendingChatLog(sendingChatLog)

                                EventBus.getDefault().post(SendingErrorEvent(error.code, error.message!!))
                            }
                            -50000 -> {
                                try { PlusFriendDaoHelper.delete(sendingChatLog) } catch (e: Exception) { }
                                ChatLogDataManager.removeSendingChatLog(sendingChatLog)

                                EventBus.getDefault().post(SendingErrorEvent(error.code,
                                        GlobalApplication.getInstance().getString(R.string.chat_log_sending_error_because_not_used)))
                            }
                            -50004,
                            -50003 -> {
                                sendingChatLog.status = FAIL
                                try { PlusFriendDaoHelper.update(sendingChatLog) } catch (e: Exception) { }
                                ChatLogDataManager.addSendingChatLog(sendingChatLog, ChatLogDataUpdatedEvent.Type.forward)

                                EventBus.getDefault().post(SendingErrorEvent(error.code, error.message!!))
                            }
                            else -> {
                                sendingChatLog.status = FAIL
                                try { PlusFriendDaoHelper.update(sendingChatLog) } catch (e: Exception) { }
                                ChatLogDataManager.addSendingChatLog(sendingChatLog, ChatLogDataUpdatedEvent.Type.forward)

                                // For service failures the event carries httpErrorCode and url
                                // instead of code and message. Otherwise an event is posted only
                                // when the message is non-empty, so some failures post nothing.
                                if (ApiException.checkServiceFailure(error)) {
                                    EventBus.getDefault().post(SendingErrorEvent(error.httpErrorCode, error.url))
                                } else if (Strings.isNotEmptyOrNull(error.message)) {
                                    EventBus.getDefault().post(SendingErrorEvent(error.code, error.message!!))
                                }
                            }
                        }
                    } else {
                        // An error that is not an ApiException marks the log FAIL and posts no
                        // event.
                        sendingChatLog.status = FAIL
                        try { PlusFriendDaoHelper.update(sendingChatLog) } catch (e: Exception) { }
                        ChatLogDataManager.addSendingChatLog(sendingChatLog, ChatLogDataUpdatedEvent.Type.forward)
                    }
                }))
    }

    private fun uploadAttachment(sendingChatLog: SendingChatLog, action: () -> Unit) {
        // When the upload callback reports FAIL, the database row is updated first, and only then
        // is the log re-added along with the callback's string. In any other status the original
        // sendingChatLog is posted through send.
        uploadMediaManager.uploadAttachment(sendingChatLog) { sendChatLog, string ->
            if (sendChatLog.status === FAIL) {
                try { PlusFriendDaoHelper.update(sendingChatLog) { ChatLogDataManager.addSendingChatLog(sendChatLog, ChatLogDataUpdatedEvent.Type.forward, string) } }
                catch (e: Exception) { }

            } else send(sendingChatLog, action)
        }
    }

    /**
     * Only cancels the upload; the log's status and its stored row are not changed here.
     */
    fun cancel(sendingChatLog: SendingChatLog ) {
        uploadMediaManager.cancelUploadAttachment(sendingChatLog)
    }

    /**
     * errorCode holds either the API code or the HTTP code, and message either the error text or
     * the url, depending on which branch of send posted the event.
     */
    inner class SendingErrorEvent(val errorCode: Int, val message: String)
}
