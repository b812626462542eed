/*
 * Queues outgoing chat logs and sends them one at a time. Text logs share one queue per chat room,
 * and attachment logs get one queue per chat room and attachment type. invoke preprocesses a log
 * through the repository and hands it to ObservableMultiQueue.add unless preprocessing fails or
 * leaves it FAIL. Polling an attachment queue records the log in pendingAttachments and starts its
 * upload. The completion comes back through AttachmentUploadCompleteFlow, collected in init, which
 * then sends the message or marks it failed. Each queue's AtomicLong holds the start time of its
 * current send: zero means idle, and a stamp older than RESEND_TIME also reads as idle.
 */
package com.kakao.rocket.chatroom.domain

import com.kakao.rocket.chat.ChatLog
import com.kakao.rocket.chat.ChatMessageType
import com.kakao.rocket.chat.SendingChatLog
import com.kakao.rocket.chat.attachment.SendingAttachment
import com.kakao.rocket.chatroom.core.AttachmentUploadCompleteFlow
import com.kakao.rocket.chatroom.core.SendingChatLogFlow
import com.kakao.rocket.chatroom.data.SendingRepository
import com.kakao.rocket.log.Logger
import com.kakao.rocket.message.UploadMediaManager
import com.kakao.rocket.v4.Error
import com.kakao.rocket.v4.Result
import com.kakao.rocket.v4.handleError
import com.kakao.rocket.v4.onFailure
import com.kakao.rocket.v4.onSuccess
import java.io.UnsupportedEncodingException
import java.util.ArrayDeque
import java.util.Queue
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * One shared instance, so every caller feeds the same queues and pending-upload map.
 */
@Singleton
class SendChatLogUseCase @Inject constructor(
    private val repository: SendingRepository,
    private val uploadMediaManager: UploadMediaManager,
) {
    companion object {
        /**
         * Ten seconds. It limits both how long a send keeps a queue busy and how long a pending
         * upload blocks re-adding the same log.
         */
        private const val RESEND_TIME = 10_000L
    }

    /**
     * A MultiPhoto log with id 42 gets the key (PHOTO, 42).
     */
    private fun getPendingKey(chatLog: SendingChatLog): Pair<AttachmentType, Long> {
        val attachmentType = chatLog.toAttachmentType()
        return attachmentType to chatLog.id
    }

    /**
     * Only an attachmentObj that is a SendingAttachment routes a log to the attachment queues;
     * null or any other object goes to the text queue.
     */
    private fun hasAttachment(chatLog: SendingChatLog) = chatLog.attachmentObj != null && chatLog.attachmentObj is SendingAttachment
    private fun isFail(chatLog: SendingChatLog) = chatLog.status == ChatLog.Status.FAIL

    /**
     * Uploads, sends and the completion collector all run in this IO scope.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.IO + Job())
    private val sendingQueues = ObservableMultiQueue()

    // Attachments whose upload is under way, with the time it was started.
    internal val pendingAttachments: MutableMap<Pair<AttachmentType, Long>, Pair<SendingChatLog, Long>> = ConcurrentHashMap()
    /**
     * Callers know only the id, so each type is tried in turn (photo, video, file). The first
     * match is removed and returned, or null if none matches.
     */
    internal fun removePending(id: Long): Pair<SendingChatLog, Long>? = pendingAttachments.remove(AttachmentType.PHOTO to id)
        ?: pendingAttachments.remove(AttachmentType.VIDEO to id) ?: pendingAttachments.remove(AttachmentType.FILE to id)

    /**
     * Photo and MultiPhoto share the PHOTO queue. Every type that is not a photo or video lands in
     * FILE.
     */
    private fun SendingChatLog.toAttachmentType(): AttachmentType = when (ChatMessageType.convert(this.type)) {
        ChatMessageType.Photo, ChatMessageType.MultiPhoto -> AttachmentType.PHOTO
        ChatMessageType.Video -> AttachmentType.VIDEO
        else -> AttachmentType.FILE
    }

    @Throws(UnsupportedEncodingException::class)
    internal suspend fun uploadAttachment(sendingChatLog: SendingChatLog) {
        // The manager reports the end of an upload through its callback; a failed upload comes
        // back marked FAIL with its message.
        uploadMediaManager.uploadAttachment(sendingChatLog) { uploaded, errorMsg ->
            coroutineScope.launch {
                // The error is set only when the uploaded log came back FAIL, and it carries the
                // manager's message.
                AttachmentUploadCompleteFlow.emit(uploaded, if (uploaded.status == ChatLog.Status.FAIL) Error(message = errorMsg) else null)
            }
        }
    }

    internal inner class ObservableMultiQueue {
        private val textQueueMap = mutableMapOf<Long, Queue<SendingChatLog>>()
        /**
         * Per-queue send stamp in epoch millis, created at 0 on first poll.
         */
        private val textSendingStates = mutableMapOf<Long, AtomicLong>()
        private val attachmentQueueMap = mutableMapOf<Pair<Long, AttachmentType>, Queue<SendingChatLog>>()
        private val attachmentSendingStates = mutableMapOf<Pair<Long, AttachmentType>, AtomicLong>()

        private fun getAttachmentQueueKey(chatRoomId: Long, chatLog: SendingChatLog) = chatRoomId to chatLog.toAttachmentType()

        // A queue counts as busy until RESEND_TIME has passed since its last send started.
        private fun isSending(sendState: AtomicLong) = sendState.get() > System.currentTimeMillis() - RESEND_TIME

        /**
         * Attachment logs are skipped if their upload is recent, if a video with the same id is
         * still uploading, or if the same id is already queued. Text logs are skipped only as
         * duplicates.
         */
        @Synchronized
        fun add(chatLog: SendingChatLog) {
            val chatRoomId = chatLog.chatRoomId
            if (hasAttachment(chatLog)) {
                val queueKey = getAttachmentQueueKey(chatRoomId, chatLog)
                val pendingKey = getPendingKey(chatLog)
                val pending = pendingAttachments[pendingKey]
                if (pending != null) {
                    val enqueuedTime = pending.second
                    // With a pending upload started 4 s ago, 4000 < 10000 and the log is ignored.
                    // At 12 s the stale entry is dropped and the queue's stamp reset so it can be
                    // polled again.
                    if (System.currentTimeMillis() - enqueuedTime < RESEND_TIME) return

                    pendingAttachments.remove(pendingKey)
                    attachmentSendingStates[queueKey]?.let(::reset)
                }
                if (chatLog.toAttachmentType() == AttachmentType.VIDEO && uploadMediaManager.isVideoUploadInProgress(chatLog.id)) {
                    return
                }

                val queue = attachmentQueueMap.getOrPut(queueKey) { ArrayDeque() }
                // Duplicates are matched by id only, so re-adding a waiting log is a no-op.
                if (queue.any { it.id == chatLog.id }) return

                queue.add(chatLog)
                onAttachmentQueueChanged(queueKey)
            } else {
                val queue = textQueueMap.getOrPut(chatRoomId) { ArrayDeque() }
                if (queue.any { it.id == chatLog.id }) return

                queue.add(chatLog)
                onTextQueueChanged(chatRoomId)
            }
        }

        /**
         * Takes the head only when the queue is idle and stamps it busy. The stamp stays set after
         * uploadAttachment returns, because the send continues in sendAfterAttachmentComplete once
         * the upload completes.
         */
        @Synchronized
        internal fun onAttachmentQueueChanged(queueKey: Pair<Long, AttachmentType>) {
            val queue = attachmentQueueMap[queueKey] ?: return
            val sendState = attachmentSendingStates.getOrPut(queueKey) { AtomicLong(0) }
            if (queue.isEmpty() || isSending(sendState)) return

            val target = queue.poll() ?: return

            sendState.set(System.currentTimeMillis())
            coroutineScope.launch {
                try {
                    // Recorded before the upload starts so the completion collector can find it.
                    pendingAttachments[getPendingKey(target)] = target to System.currentTimeMillis()
                    uploadAttachment(target)
                } catch (e: CancellationException) {
                    removePending(target.id)
                    repository.updateFail(target)
                    SendingChatLogFlow.emit(target, Error(message = e.message, throwable = e))
                    reset(sendState)
                    // Moves on to the next queued log so one failed upload does not stall the
                    // queue.
                    onAttachmentQueueChanged(queueKey)
                    throw e
                } catch (e: Exception) {
                    removePending(target.id)
                    repository.updateFail(target)
                    SendingChatLogFlow.emit(target, e.handleError())
                    reset(sendState)
                    onAttachmentQueueChanged(queueKey)
                }
            }
        }

        /**
         * Same gating as attachments, but the whole send happens in sendTextMessage, which frees
         * the queue when it ends.
         */
        @Synchronized
        internal fun onTextQueueChanged(chatRoomId: Long) {
            val queue = textQueueMap[chatRoomId] ?: return
            val sendState = textSendingStates.getOrPut(chatRoomId) { AtomicLong(0) }
            if (queue.isEmpty() || isSending(sendState)) return

            val target = queue.poll() ?: return

            sendState.set(System.currentTimeMillis())
            coroutineScope.launch { sendTextMessage(target, sendState, chatRoomId) }
        }

        /**
         * 0 is never greater than now minus RESEND_TIME, so isSending reads false right away.
         */
        internal fun reset(sendState: AtomicLong) {
            sendState.set(0L)
        }

        /**
         * Exceptions from repository.send become Result.Fail. Either way the queue is freed and
         * re-polled, but only a failure is emitted on SendingChatLogFlow.
         */
        private suspend fun sendTextMessage(target: SendingChatLog, sendState: AtomicLong, chatRoomId: Long) {
            val result: Result<ChatLog> = try {
                Result.Success(repository.send(target))
            } catch (e: Exception) {
                Logger.e(e)
                Result.Fail(e.handleError())
            }
            result
                .onSuccess {
                    reset(sendState)
                    onTextQueueChanged(chatRoomId)
                }
                .onFailure { error ->
                    SendingChatLogFlow.emit(target, error)
                    reset(sendState)
                    onTextQueueChanged(chatRoomId)
                }
        }

        /**
         * Attachment counterpart of sendTextMessage, reached only through
         * sendAfterAttachmentComplete.
         */
        private suspend fun sendAttachmentMessage(
            target: SendingChatLog,
            sendState: AtomicLong,
            queueKey: Pair<Long, AttachmentType>,
        ) {
            val result: Result<ChatLog> = try {
                Result.Success(repository.send(target))
            } catch (e: Exception) {
                Logger.e(e)
                Result.Fail(e.handleError())
            }
            result
                .onSuccess {
                    reset(sendState)
                    onAttachmentQueueChanged(queueKey)
                }
                .onFailure { error ->
                    SendingChatLogFlow.emit(target, error)
                    reset(sendState)
                    onAttachmentQueueChanged(queueKey)
                }
        }

        /**
         * Sends only if this room and type already has a send stamp; otherwise it returns without
         * sending. Unlike the upload path, cancellation caught here is not rethrown.
         */
        suspend fun sendAfterAttachmentComplete(sendingChatLog: SendingChatLog) {
            val queueKey = getAttachmentQueueKey(sendingChatLog.chatRoomId, sendingChatLog)
            val sendState = synchronized(this) { attachmentSendingStates[queueKey] } ?: return

            try {
                sendAttachmentMessage(sendingChatLog, sendState, queueKey)
            } catch (e: CancellationException) {
                repository.updateFail(sendingChatLog)
                SendingChatLogFlow.emit(sendingChatLog, Error(message = e.message, throwable = e))
                reset(sendState)
                onAttachmentQueueChanged(queueKey)
            } catch (e: Exception) {
                repository.updateFail(sendingChatLog)
                SendingChatLogFlow.emit(sendingChatLog, e.handleError())
                reset(sendState)
                onAttachmentQueueChanged(queueKey)
            }
        }

        /**
         * Counts waiting logs only; a polled, in-flight log is not included. With 2 text, 1 photo
         * and 1 file waiting, the result is 4.
         */
        @Synchronized
        fun getQueueSize(chatRoomId: Long): Int {
            val textSize = textQueueMap[chatRoomId]?.size ?: 0
            val attachmentSize = AttachmentType.entries.sumOf { attachmentQueueMap[chatRoomId to it]?.size ?: 0 }
            return textSize + attachmentSize
        }

        @Synchronized
        fun getQueueStatus(): Map<Long, Int> {
            // Adding a list to a key Set gives a Set, so a room with both kinds of queue appears
            // once. The nested getQueueSize call re-enters the same lock.
            val allChatRoomIds = textQueueMap.keys + attachmentQueueMap.keys.map { it.first }
            return allChatRoomIds.associateWith { getQueueSize(it) }
        }

        @Synchronized
        fun isAllEmpty(): Boolean =
            textQueueMap.values.all { it.isEmpty() } &&
                attachmentQueueMap.values.all { it.isEmpty() }

        /**
         * A room with no queue of a kind counts as empty for that kind; the elvis binds before &&.
         */
        @Synchronized
        fun isEmpty(chatRoomId: Long): Boolean =
            textQueueMap[chatRoomId]?.isEmpty() ?: true &&
                AttachmentType.entries.all { attachmentQueueMap[chatRoomId to it]?.isEmpty() ?: true }

        /**
         * Clears the busy stamp of each attachment queue this room has used and polls it. Types
         * never polled have no stamp and are skipped. The stamp is cleared even while an upload is
         * still under way.
         */
        @Synchronized
        fun resumeAttachmentQueue(chatRoomId: Long) {
            AttachmentType.entries.forEach { type ->
                val queueKey = chatRoomId to type
                val sendState = attachmentSendingStates[queueKey]
                if (sendState != null) {
                    reset(sendState)
                    onAttachmentQueueChanged(queueKey)
                }
            }
        }
    }

    /**
     * Collects upload completions for the whole life of the scope.
     */
    init {
        coroutineScope.launch {
            AttachmentUploadCompleteFlow.collect { (uploaded, error) ->
                val pending = removePending(uploaded.id) ?: return@collect
                if (error != null) {
                    repository.updateFail(pending.first)
                    SendingChatLogFlow.emit(pending.first, error)
                    // The queue reads as idle once RESEND_TIME has passed since this upload started.
                    val queueKey = pending.first.chatRoomId to pending.first.toAttachmentType()
                    coroutineScope.launch {
                        // An upload started at t=1000 that fails at t=4000 waits 1000 + 10000 −
                        // 4000 = 7000 ms and polls at t=11000, when the queue first reads idle. A
                        // negative delay returns at once.
                        delay(pending.second + RESEND_TIME - System.currentTimeMillis())
                        sendingQueues.onAttachmentQueueChanged(queueKey)
                    }
                    return@collect
                }
                // On success the queue stays stamped busy until sendAttachmentMessage resets it.
                sendingQueues.sendAfterAttachmentComplete(pending.first)
            }
        }
    }

    /**
     * Success means the log was queued. A failed preprocess, or a log left FAIL by it (offline),
     * returns Fail and is not queued.
     */
    suspend operator fun invoke(sendingChatLog: SendingChatLog): Result<Unit> {
        val result: Result<SendingChatLog> = try {
            Result.Success(repository.preprocess(sendingChatLog))
        } catch (e: Exception) {
            Logger.e(e)
            Result.Fail(e.handleError())
        }
        result
            .onSuccess {}
            .onFailure { error -> SendingChatLogFlow.emit(sendingChatLog, error) }
        // A preprocess failure was already emitted above. A log left FAIL returns a NETWORK error
        // without being emitted.
        if (result is Result.Fail) return result
        if (isFail(sendingChatLog)) return Result.Fail(Error(kind = Error.Kind.NETWORK))

        // Sending happens later, so Success means only that the log was queued.
        sendingQueues.add(sendingChatLog)
        return Result.Success(Unit)
    }
}
