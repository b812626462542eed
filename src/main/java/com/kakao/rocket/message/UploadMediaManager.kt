/*
 * Uploads a pending chat message's attachment (one photo, a set of photos, a generic file or a
 * video) through RocketApi, and reports progress and outcome to listeners keyed by the sending
 * chat log id. uploadAttachment picks a path by message type. Each path ends in one of two ways:
 * reqSendAction is called with a null error once the attachment JSON holds the server's results,
 * or uploadError marks the log FAIL. A video may first be transcoded locally. It then opens a
 * session, sends parts of at most VIDEO_MAX_SEND_SIZE_AT_ONCE bytes one request at a time, and
 * waits on a STOMP topic for the server to report completion. Listener callbacks are posted to the
 * main looper, and the last event per id is cached so a listener that registers late can be
 * replayed the current state.
 */
package com.kakao.rocket.message

import android.annotation.SuppressLint
import android.net.Uri
import android.os.Handler
import android.os.Looper

import com.kakao.rocket.api.ApiException
import com.kakao.rocket.api.ApiSingle.Companion.result
import com.kakao.rocket.api.ProgressInfo
import com.kakao.rocket.api.ProgressRequestBody
import com.kakao.rocket.api.RocketApi
import com.kakao.rocket.application.GlobalApplication
import com.kakao.rocket.chat.ChatLog
import com.kakao.rocket.chat.ChatMessageType
import com.kakao.rocket.chat.PfChatFileJson
import com.kakao.rocket.chat.PfChatVideoJson
import com.kakao.rocket.chat.SendingChatLog
import com.kakao.rocket.chat.attachment.SendingAttachment
import com.kakao.rocket.core.serialization.RocketJson
import com.kakao.rocket.db.plusfriend.PlusFriendDaoHelper
import com.kakao.rocket.log.Logger
import com.kakao.rocket.manager.ChatLogDataManager
import com.kakao.rocket.manager.ChatLogDataUpdatedEvent
import com.kakao.rocket.stomp.StompController
import com.kakao.rocket.ui.activity.AttachmentTokenUpdateEvent
import com.kakao.rocket.ui.picker.editor.VideoEncoder
import com.kakao.rocket.ui.picker.editor.VideoTranscoder
import com.kakao.rocket.ui.picker.singleton.LocalUser
import com.kakao.rocket.ui.picker.utils.MediaUtils
import com.kakao.rocket.util.LocalMediaUtil
import com.kakao.rocket.util.disposeIfNeeded

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withPermit
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

import okhttp3.Headers
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody

import org.greenrobot.eventbus.EventBus

import java.io.File
import java.io.FileNotFoundException
import java.net.URLEncoder
import java.net.UnknownHostException
import java.util.concurrent.CancellationException

import javax.inject.Inject
import javax.inject.Singleton

/**
 * The instance is a singleton, so every message shares these maps, the semaphore and the single
 * disposable and multiPhotoDisposable fields. A new multi-photo upload replaces the job references
 * left by an earlier one.
 */
@Singleton
class UploadMediaManager @Inject constructor() {

    /**
     * Both fields are set by injection after construction and must be in place before any upload
     * starts. Reading a lateinit field before it is set throws.
     */
    @Inject lateinit var stompController: StompController
    @Inject lateinit var rocketApi: RocketApi

    /**
     * Holds the newest event per sending id, written inside the block that sendEvent posts.
     * Removing a listener does not clear it. Only the photo, file and multi-photo success paths
     * remove entries, so a FAIL or video state stays readable by isVideoUploadInProgress.
     */
    private val lastEventInfos = HashMap<Long, LastEventObj>()
    /**
     * Full-status listeners, one per id. Registering again for the same id replaces the earlier
     * action.
     */
    private val listenerMap = HashMap<Long, ((sendingId: Long, status: ChatLog.Status, progressInfo: ProgressInfo, token: String) -> Unit)>()
    /**
     * Count-only listeners used for multi-photo progress. The progress-only sendEvent calls these
     * only when listenerMap has no entry for the id.
     */
    private val multiPhotoListenerMap = HashMap<Long, ((sendingId: Long, currentCount: Int) -> Unit)>()
    /**
     * Outer coroutine of the current multi-photo upload. cancelUploadAttachment disposes it, and
     * completion sets it back to null.
     */
    private var disposable: Job? = null
    /**
     * Per-image jobs of the current multi-photo upload. A failing image cancels every job in this
     * list, and completion resets it to null.
     */
    internal var multiPhotoDisposable: MutableList<Job?>? = null
    /**
     * Cancelled together with the per-image jobs in cancelUploadAttachment.
     */
    private var multiPhotoDeferred: MutableList<Deferred<Unit>>? = null

    /**
     * Limits multi-photo uploads to three postChatsImages requests in flight at once. The limit
     * applies to all messages together, because the manager is a singleton.
     */
    internal val uploadSemaphore = Semaphore(MAX_CONCURRENT_IMAGE_UPLOADS)

    /**
     * A cached event whose status and token are both null came from the progress-only sendEvent.
     * putWatcherListener uses that to pick which overload to replay.
     */
    private class LastEventObj(
        val status: ChatLog.Status?,
        val progressInfo: ProgressInfo,
        val token: String?
    )

    /**
     * Progress-only event. The caller gives no status, so one is derived from the percent: 99
     * gives SENDING and 100 gives SENT, and the token is empty. Listeners run on the main thread
     * because the work is posted to the main looper. The cached entry keeps no status or token.
     */
    internal fun sendEvent(key: Long, progressInfo: ProgressInfo) {
        Handler(Looper.getMainLooper())
            .post {
                if (listenerMap.containsKey(key)) {
                    val status = if(progressInfo.percent.toInt() < 100) ChatLog.Status.SENDING else ChatLog.Status.SENT
                    listenerMap[key]?.invoke(key, status, progressInfo, "")
                }
                else if (multiPhotoListenerMap.containsKey(key)) {
                    // A multi-photo listener receives only the completed-image count, and a null
                    // count becomes 0.
                    multiPhotoListenerMap[key]?.invoke(key, progressInfo.currentCount ?: 0)
                }
                lastEventInfos[key] = LastEventObj(null, progressInfo, null)
            }
    }

    /**
     * Registers a count listener and, if an event was cached for the key, replays it. The replay
     * goes through the posted sendEvent, so it arrives later on the main thread. If listenerMap
     * also has this key, that listener gets the replay instead.
     */
    fun putWatcherListener(key: Long, action: (key: Long, currentCount: Int) -> Unit) {
        multiPhotoListenerMap[key] = action
        if(lastEventInfos.containsKey(key)) {
            lastEventInfos[key]?.let {
                sendEvent(key, it.progressInfo)
            }
        }
    }

    /**
     * Sends the caller's status and token unchanged, and notifies listenerMap only. Count-only
     * listeners never see these events, although the event is still cached.
     */
    internal fun sendEvent(
        key: Long,
        status: ChatLog.Status,
        progressInfo: ProgressInfo,
        token: String
    ) {
        Handler(Looper.getMainLooper())
            .post {
                if (listenerMap.containsKey(key)) {
                    listenerMap[key]?.invoke(key, status, progressInfo, token)
                }
                lastEventInfos[key] = LastEventObj(status, progressInfo, token)
            }
    }

    /**
     * Replays the cached event only when needNowReply is true. A cache entry with both status and
     * token replays through the full overload. Otherwise it goes through the progress-only
     * overload, which derives SENDING or SENT from the percent.
     */
    fun putWatcherListener(key: Long, needNowReply: Boolean = false, action: (key: Long, status: ChatLog.Status, progressInfo: ProgressInfo, token: String) -> Unit) {
        listenerMap[key] = action
        if(needNowReply && lastEventInfos.containsKey(key)) {
            val lastEventObj = lastEventInfos[key]
            if(lastEventObj != null) {
                if(lastEventObj.status != null && lastEventObj.token != null) {
                    sendEvent(key, lastEventObj.status, lastEventObj.progressInfo, lastEventObj.token)
                }
                else {
                    sendEvent(key, lastEventObj.progressInfo)
                }
            }
        }
    }

    /**
     * Marks the message FAIL and serializes attachmentObj again, so the stored JSON includes any
     * multi-photo slots already filled. It then cancels the multi-photo jobs and outer coroutine,
     * persists the log and republishes it with type forward.
     */
    fun cancelUploadAttachment(sendingChatLog: SendingChatLog) {
        sendingChatLog.apply {
            status = ChatLog.Status.FAIL
            attachment = attachmentObj?.toJson()
        }
        multiPhotoDisposable?.forEach {
            // Job.cancel takes a CancellationException. Child jobs therefore land in their own
            // CancellationException catch and do not report an upload error.
            it?.cancel(IgnorableCancellationException())
        }
        multiPhotoDeferred?.forEach {
            it.cancel(IgnorableCancellationException())
        }
        disposable?.disposeIfNeeded()
        disposable = null

        try {
            // Database errors are ignored so the UI update below still runs.
            PlusFriendDaoHelper.update(sendingChatLog)
        } catch (e: Exception) {
        }
        ChatLogDataManager.addSendingChatLog(sendingChatLog, ChatLogDataUpdatedEvent.Type.forward)
    }

    /**
     * Drops every listener but keeps lastEventInfos, so a later registration can still be replayed
     * the last state.
     */
    fun removeAllWatchListener() {
        listenerMap.clear()
        multiPhotoListenerMap.clear()
    }

    /**
     * Removes the id from both listener maps, and does not touch the cached event.
     */
    fun removeWatcherListener(key: Long) {
        listenerMap.remove(key)
        multiPhotoListenerMap.remove(key)
    }

    /**
     * True while the last event kept for this sending id reports the upload as still SENDING.
     */
    fun isVideoUploadInProgress(key: Long): Boolean = lastEventInfos[key]?.status == ChatLog.Status.SENDING

    /**
     * Returns without any callback when there is no attachment or it is not a SendingAttachment.
     * When offline, it fails at once with the message ApiException builds for UnknownHostException
     * and makes no network call. Any message type other than the four listed throws
     * IllegalStateException.
     */
    fun uploadAttachment(sendingChatLog: SendingChatLog,
                         reqSendAction: (sendingChatLog: SendingChatLog, errorMsg: String?) -> Unit) {
        val na = sendingChatLog.attachmentObj ?: return
        if (na !is SendingAttachment) return

        if (!GlobalApplication.instance.isOnline()) {
            val message = ApiException.exception(UnknownHostException()).message
            uploadError(sendingChatLog, message, reqSendAction)
        } else {
            when (sendingChatLog.chatMessageType) {
                ChatMessageType.Photo -> uploadPhoto(sendingChatLog, na, reqSendAction)
                ChatMessageType.Video -> processUploadVideo(sendingChatLog, na, reqSendAction)
                ChatMessageType.File -> uploadFile(sendingChatLog, na, reqSendAction)
                ChatMessageType.MultiPhoto -> uploadMultiPhoto(sendingChatLog, na, reqSendAction)
                else -> throw IllegalStateException("${sendingChatLog.chatMessageType.name} is not assist type!")
            }
        }
    }

    /**
     * Works out where the video comes from, its extension and size, and whether it must be
     * transcoded. The video goes straight to createVideoSession only when no transcoding is needed
     * and vField has no videoEditInfo. Otherwise it is transcoded first on an IO coroutine, and
     * the result file is uploaded.
     */
    private fun processUploadVideo(sendingChatLog: SendingChatLog, sendingAttachment: SendingAttachment,
                                   reqSendAction: (sendingChatLog: SendingChatLog, errorMsg: String?) -> Unit) {
        var videoEditInfo: VideoEncoder.VideoEditInfo? = null
        // Any stored edit info forces the transcoding branch below, whatever the quality check
        // says.
        sendingChatLog.vField.getString("videoEditInfo")?.let {
            videoEditInfo = RocketJson.get().decodeFromString(VideoEncoder.VideoEditInfo.serializer(), it)
        }

        val localPath = sendingAttachment.localPath
        var videoFile: File? = null
        if (!localPath.isNullOrEmpty()) {
            videoFile = File(localPath)
        }

        // With neither a Uri nor a path, the method logs, drops the listeners and returns. It
        // calls neither reqSendAction nor uploadError, so the status is left unchanged.
        if (sendingAttachment.localUri == null && videoFile == null) {
            Logger.e("Upload Video Fail!!(Not Found File!!")
            removeWatcherListener(sendingChatLog.id)
            return
        }

        // The extension comes from fileName first, for example "clip.mp4" gives "mp4" and a name
        // without a dot gives "". Then it comes from the file, then from the content Uri.
        val videoExtension = when {
            sendingAttachment.fileName != null -> sendingAttachment.fileName!!.substringAfterLast('.', "")
            videoFile != null -> videoFile.extension
            sendingAttachment.localUri != null -> MediaUtils.getExtension(GlobalApplication.instance, sendingAttachment.localUri!!)
            else -> null
        }

        val videoSize = when {
            videoFile != null -> videoFile.length()
            sendingAttachment.localUri != null -> MediaUtils.getVideoFileSize(sendingAttachment.localUri!!)
            else -> {
                Logger.e("Upload Video Fail!!(Not Found File!!")
                return
            }
        }

        // A video with only a file path is always transcoded. For a content Uri, VideoTranscoder
        // decides from the extension and LocalUser.videoQuality.
        val isTranscodingVideo = if(sendingAttachment.localUri != null) {
            VideoTranscoder.isNeedTranscoding(sendingAttachment.localUri.toString(), videoExtension,
                LocalUser.videoQuality)
        } else {
            true
        }

        if(!isTranscodingVideo && videoEditInfo == null) {
            // A real file has its length read again here. A Uri-only source passes a null file, so
            // uploadVideo later streams from the content Uri.
            if (videoFile != null) {
                createVideoSession(sendingChatLog, videoFile, videoFile.length(), reqSendAction)
            } else {
                // The try only covers exceptions thrown while createVideoSession runs. Request
                // failures arrive through its error callback.
                try {
                    createVideoSession(sendingChatLog, null, videoSize, reqSendAction)
                } catch (e: Exception) {
                    uploadError(sendingChatLog, e.message, reqSendAction)
                }
            }
        }
        else {
            // Persists a fresh lastUpdateTime before the transcoding wait begins.
            updateVideoLastUpdateTime(sendingChatLog)

            val coroutineScope = CoroutineScope(Dispatchers.IO)
            coroutineScope.launch {
                // The content Uri comes first, then a file Uri, and Uri.EMPTY only when neither
                // exists.
                val localUri = sendingAttachment.localUriAsUri() ?: videoFile?.let { Uri.fromFile(it) } ?: Uri.EMPTY
                VideoTranscoder.transcodeByIoTaskQueue(
                    id = sendingChatLog.id,
                    sourceFileUri = localUri,
                    quality = LocalUser.videoQuality,
                    editInfo = videoEditInfo,
                    listener = object : VideoTranscoder.TranscodingListener {
                        override fun onError(e: Throwable) {
                            // A transcoding failure ends the upload as FAIL.
                            uploadError(sendingChatLog, e?.message, reqSendAction)
                            e?.printStackTrace()
                        }

                        override fun onProgress(progress: Int) {
                            // Transcoding progress is sent as TRANSFORM with an empty token. It
                            // reaches full-status listeners only.
                            sendEvent(
                                sendingChatLog.id,
                                ChatLog.Status.TRANSFORM,
                                ProgressInfo(progress),
                                ""
                            )
                        }

                        override fun onSuccess(resultFile: File) {
                            try {
                                // The transcoded output, not the source, is uploaded, and its size
                                // is its own length.
                                createVideoSession(sendingChatLog, resultFile, resultFile.length(), reqSendAction)
                            } catch (e: Exception) {
                                uploadError(sendingChatLog, e.message, reqSendAction)
                            }
                        }

                    }
                )
            }
        }
    }

    /**
     * Asks the server to open a video upload session. Its result decides whether parts are sent.
     * The file length wins over videoInputSize and is written to the attachment only when its size
     * is missing or not positive. The token passed to the API is the chat log's profileId. The
     * session's own upload token comes back in the response.
     */
    internal fun createVideoSession(sendingChatLog: SendingChatLog, file: File?, videoInputSize: Long,
                                   reqSendAction: (sendingChatLog: SendingChatLog, errorMsg: String?) -> Unit) {
        updateVideoLastUpdateTime(sendingChatLog)

        val uploadToken = sendingChatLog.profileId
        val sendingAttachment = sendingChatLog.attachmentObj as SendingAttachment

        val fileSize = file?.length() ?: videoInputSize
        if(sendingAttachment.size == null || sendingAttachment.size!! <= 0) {
            sendingAttachment.size = fileSize
        }

        rocketApi.postChatsVideosSessionBySingle(uploadToken, sendingChatLog.chatRoomId,
                buildJsonObject {
                    put("file_name", sendingAttachment.fileName ?: "")
                    put("file_size", fileSize)
                })
            .subscribe(
                result({
                    // The first SENDING event carries ProgressInfo(0, 0, fileSize) and the session
                    // token. The cached state therefore has a token before any bytes are sent.
                    sendEvent(
                        sendingChatLog.id,
                        ChatLog.Status.SENDING,
                        ProgressInfo(0, 0, fileSize),
                        it.uploadToken
                    )

                    // Broadcasts the new token for this sending id on the EventBus default bus.
                    EventBus.getDefault().post(
                        AttachmentTokenUpdateEvent(
                            sendingChatLog.id,
                            it.uploadToken
                        )
                    )

                    // The mime type is looked up from the file name through a parsed Uri. With no
                    // name it is "", which toMediaTypeOrNull turns into a null media type.
                    val mimeType = sendingAttachment.fileName?.let { name ->
                        LocalMediaUtil.getMimeType(Uri.parse(name))
                    } ?: ""
                    when (it.status) {
                        VIDEO_UPLOAD_STATUS_READY -> {
                            // The STOMP topic is subscribed before the first part is sent, so the
                            // server's completion message after the last part has a listener
                            // waiting.
                            val stompListener = transcodingCheckVideo(sendingChatLog, sendingAttachment, it, reqSendAction)
                            uploadVideo(sendingChatLog, sendingAttachment, VIDEO_MAX_SEND_SIZE_AT_ONCE,
                                file, mimeType, it, stompListener, reqSendAction)
                        }
                        else -> {
                            // Any session status other than ready fails with the server's
                            // errorMsg.
                            uploadError(sendingChatLog, it.errorMsg, reqSendAction)
                        }
                    }
                },
                    {
                        uploadError(sendingChatLog, it.message, reqSendAction)
                    })
            )
    }

    /**
     * Sends one part of the video and calls itself again for each following part. The body streams
     * at most maxSendSize bytes from uploadFile starting at nextOffset. It reads from the content
     * Uri only when uploadFile is null. Each reply's nextOffset and token drive the next call.
     */
    fun uploadVideo(sendingChatLog: SendingChatLog, attachment: SendingAttachment, maxSendSize: Long, uploadFile: File?,
                    mimeType: String, videoJson: PfChatVideoJson, stompListener: StompController.ChatLogVideoPartEventListener?,
                    reqSendAction: ((sendingChatLog: SendingChatLog, errorMsg: String?) -> Unit)? = null) {

        updateVideoLastUpdateTime(sendingChatLog)

        val uploadToken = sendingChatLog.profileId
        val videoContentUri = attachment.localUriAsUri()
        // The size comes from the file length, then the attachment size, then 0.
        val videoSize = uploadFile?.length() ?: attachment.size ?: 0

        val requestBody = ProgressRequestBody(mimeType.toMediaTypeOrNull(), uploadFile,
            if(uploadFile == null) videoContentUri else null,
            videoJson.nextOffset, maxSendSize) {
            // Byte progress of this part is sent as SENDING with the session token.
            sendEvent(
                sendingChatLog.id,
                ChatLog.Status.SENDING,
                it,
                videoJson.uploadToken
            )
        }

        // Example with a 12 MiB video and 5 MiB parts: offsets 0, 5 and 10 MiB give parts of 5, 5
        // and 2 MiB.
        val partSize = minOf(maxSendSize, videoSize - videoJson.nextOffset)
        // The file name is URL-encoded as UTF-8, so "a b.mp4" is sent as "a+b.mp4".
        val body = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("fileName", URLEncoder.encode(attachment.fileName ?: "", "UTF-8"))
            .addFormDataPart("fileSize", videoSize.toString())
            .addFormDataPart("partOffset", videoJson.nextOffset.toString())
            .addFormDataPart("partSize", partSize.toString())
            .addFormDataPart("uploadToken", videoJson.uploadToken)
            .addFormDataPart("video", URLEncoder.encode(attachment.fileName ?: "", "UTF-8"), requestBody)
            .build()

        // The request is started from a new IO coroutine and handled through its subscribe
        // callbacks.
        CoroutineScope(Dispatchers.IO).launch {
            rocketApi.postChatsVideoBySingle(uploadToken, sendingChatLog.chatRoomId, body)
                .subscribe(result({
                    when (it.status) {
                        // Transcoding on the server means every byte has arrived. The event
                        // reports 100% with size over size as TRANSFORM, and the final result
                        // comes through the STOMP listener.
                        VIDEO_UPLOAD_STATUS_TRANSCODING -> {
                            val progressInfo = ProgressInfo(100, videoSize, videoSize)
                            sendEvent(
                                sendingChatLog.id,
                                ChatLog.Status.TRANSFORM,
                                progressInfo,
                                videoJson.uploadToken
                            )
                        }
                        VIDEO_UPLOAD_STATUS_UPLOADING -> {
                            // The reply carries the next offset, so passing it as videoJson
                            // continues with the next part.
                            uploadVideo(sendingChatLog, attachment, maxSendSize, uploadFile,
                                mimeType, it, stompListener, reqSendAction)
                        }
                        VIDEO_UPLOAD_STATUS_FAILED -> {
                            // Unsubscribes the session topic before failing, so no later STOMP
                            // message acts on this upload.
                            stompController.removeProfileChatVideoPartTopic(
                                sendingChatLog.id,
                                it.uploadToken
                            )
                            uploadError(sendingChatLog, it.errorMsg, reqSendAction)
                        }
                    }
                },
                    {
                        it?.printStackTrace()
                        uploadError(sendingChatLog, it?.message, reqSendAction)
                    })
                )
        }
    }

    /**
     * Builds the STOMP listener that finishes a video upload once the server reports a final
     * status. It persists the log, subscribes the listener to the topic for this profile, room,
     * sending id and token, and returns the listener.
     */
    private fun transcodingCheckVideo(sendingChatLog: SendingChatLog, sendingAttachment: SendingAttachment,
                                      videoJson: PfChatVideoJson,
                                      reqSendAction: ((sendingChatLog: SendingChatLog, errorMsg: String?) -> Unit)? = null): StompController.ChatLogVideoPartEventListener {
        val listener = StompController.ChatLogVideoPartEventListener { message ->
            val newVideoJson = message.videoJson
            when (newVideoJson.status) {
                VIDEO_UPLOAD_STATUS_COMPLETED -> {
                    // Completed: the topic is removed first, then the server's metadata (duration,
                    // size, checksum field, mime type, token, name, dimensions) is copied onto the
                    // local attachment.
                    stompController.removeProfileChatVideoPartTopic(
                        sendingChatLog.id,
                        videoJson.uploadToken
                    )
                    newVideoJson.attachment?.let {
                        sendingAttachment.duration = it.duration
                        sendingAttachment.size = it.size
                        sendingAttachment.cs = it.cs
                        sendingAttachment.mimeType = it.mimeType
                        sendingAttachment.token = it.token
                        sendingAttachment.fileName = it.fileName
                        sendingAttachment.widthVideo = it.widthVideo
                        sendingAttachment.heightVideo = it.heightVideo

                        sendingChatLog.attachment = sendingAttachment.toJson()
                    }

                    try {
                        // Serialization runs again even when the message had no attachment. Its
                        // errors are ignored so reqSendAction is still called with a null error.
                        sendingChatLog.attachment = sendingAttachment.toJson()
                    }catch (e: Exception){
                    }
                    reqSendAction?.invoke(sendingChatLog, null)
                    // Success leaves lastEventInfos in place, so the last cached event for a video
                    // remains readable after completion.
                    removeWatcherListener(sendingChatLog.id)
                }
                VIDEO_UPLOAD_STATUS_FAILED -> {
                    // uploadError already removes the listeners, so the call after it does nothing
                    // more.
                    uploadError(sendingChatLog, newVideoJson.errorMsg, reqSendAction)
                    removeWatcherListener(sendingChatLog.id)
                }
            }
        }
        updateVideoLastUpdateTime(sendingChatLog)
        stompController.addProfileChatVideoPartTopic(sendingChatLog.profileId,
            sendingChatLog.chatRoomId, sendingChatLog.id, videoJson.uploadToken, listener)
        return listener
    }

    /**
     * Marks the log FAIL with a fresh timestamp and emits a FAIL event at 0% with an empty token.
     * When a callback is given, the caller handles persistence. Without one, the log is persisted
     * and republished with the error message. errorMsg can be null, so the FAIL status is what
     * marks the failure.
     */
    internal fun uploadError(sendingChatLog: SendingChatLog, errorMsg: String?,
                    reqSendAction: ((sendingChatLog: SendingChatLog, errorMsg: String?) -> Unit)? = null) {
        sendingChatLog.status = ChatLog.Status.FAIL
        sendingChatLog.lastUpdateTime = System.currentTimeMillis()

        sendEvent(sendingChatLog.id, ChatLog.Status.FAIL, ProgressInfo(0), "")
        if (reqSendAction != null) {
            reqSendAction(sendingChatLog, errorMsg)
        } else {
            try {
                PlusFriendDaoHelper.update(sendingChatLog) {
                    ChatLogDataManager.addSendingChatLog(
                        sendingChatLog,
                        ChatLogDataUpdatedEvent.Type.forward,
                        errorMsg
                    )
                }
            } catch (e: Exception) {
            }
        }
        // The cached FAIL event stays after the listeners are removed, so isVideoUploadInProgress
        // returns false for this id.
        removeWatcherListener(sendingChatLog.id)
    }

    /**
     * Called at each video stage: before transcoding, at session creation, at every part and at
     * subscription. It keeps lastUpdateTime current in storage and refreshes the cache without
     * updating the UI. Database errors are ignored.
     */
    private fun updateVideoLastUpdateTime(sendingChatLog: SendingChatLog) {
        sendingChatLog.lastUpdateTime = System.currentTimeMillis()
        try {
            PlusFriendDaoHelper.update(sendingChatLog) {
                ChatLogDataManager.updateSendingChatLogWithoutUi(sendingChatLog)
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Uploads one image in a single request. Progress goes through the progress-only sendEvent, so
     * listeners see SENDING until the body reports 100 and then SENT. With no Uri or path, it logs
     * and returns without marking FAIL.
     */
    private fun uploadPhoto(sendingChatLog: SendingChatLog, sendingAttachment: SendingAttachment,
                            reqSendAction: (sendingChatLog: SendingChatLog, errorMsg: String?) -> Unit) {
            val uploadToken = sendingChatLog.profileId
            val mimeType = sendingAttachment.mimeType ?: ""

            val localPath = sendingAttachment.localPath
            var file: File? = null
            if (!localPath.isNullOrEmpty()) {
                file = File(localPath)
            }

            if (sendingAttachment.localUri == null && file == null) {
                Logger.e("Upload File Fail!!(Not Found File!!")
                return
            }

            val requestFile = ProgressRequestBody(mimeType.toMediaTypeOrNull(), file,
                sendingAttachment.localUriAsUri()) {
                sendEvent(sendingChatLog.id, it)
            }

            rocketApi.postChatsImagesBySingle(uploadToken, sendingChatLog.chatRoomId, requestFile)
                .subscribe(
                    result({
                        // Stores the server's path and size, then serializes them into the message
                        // JSON.
                        sendingAttachment.path = it.path
                        sendingAttachment.size = it.s
                        try {
                            sendingChatLog.attachment = sendingAttachment.toJson()
                        }catch (e: Exception){
                        }
                        // The cached event is cleared before reqSendAction, so a later
                        // registration gets no stale replay.
                        lastEventInfos.remove(sendingChatLog.id)
                        reqSendAction(sendingChatLog, null)
                        removeWatcherListener(sendingChatLog.id)
                    },
                        {
                            uploadError(sendingChatLog, it?.message, reqSendAction)
                        })
                )
    }


    /**
     * Uploads several images and can resume a partial upload. Images that already have a non-blank
     * k and a non-zero size are skipped, and sendingCount carries over. Each remaining image runs
     * in its own IO coroutine under uploadSemaphore. Results are written into the attachment's
     * slot lists by index.
     */
    @SuppressLint("CheckResult")
    private fun uploadMultiPhoto(sendingChatLog: SendingChatLog, sendingAttachment: SendingAttachment,
                                 reqSendAction: (sendingChatLog: SendingChatLog, errorMsg: String?) -> Unit) {
        var allImagesUploaded = true   // 모든 이미지가 업로드되어 있는지를 먼저 확인
        val uploadToken = sendingChatLog.profileId
        val newSendingAttachmentList = sendingAttachment.createSendingAttachmentListForMultiPhoto() ?: return
        // Example: 2 of 5 images already sent gives 40% as the starting percent, with counts 2 and
        // 5.
        val newSendingAttachmentCount = sendingAttachment.sendingCount ?: 0
        if (sendingAttachment.sendingCount == null) sendingAttachment.sendingCount = 0

        val progressInfo = ProgressInfo(
            percent = ((newSendingAttachmentCount.toFloat() / newSendingAttachmentList.size) * 100).toInt(),
            currentCount = newSendingAttachmentCount,
            totalCount = newSendingAttachmentList.size
        )

        // The list is reset for this message before any job is launched.
        multiPhotoDisposable = MutableList(newSendingAttachmentList.size) { null }

        // The outer coroutine and every image job share this handler. Any exception they do not
        // catch becomes one uploadError plus a log entry.
        val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
            uploadError(sendingChatLog, throwable.message, reqSendAction)
            Logger.e(throwable)
        }
        // The outer coroutine only launches the image jobs and does not wait for them. Those jobs
        // use their own scopes, so they are not its children.
        disposable = CoroutineScope(Dispatchers.IO + exceptionHandler).launch {
            for ((idx, attachment) in newSendingAttachmentList.withIndex()) {
                if (!attachment.k.isNullOrBlank() && attachment.size != null && attachment.size != 0L) continue
                allImagesUploaded = false

                val mimeType = attachment.mimeType ?: ""
                var file: File? = null
                val localPath = attachment.localPath
                if (localPath?.isNotEmpty() == true) {
                    file = File(localPath)
                }
                if (attachment.localUri == null && file == null) {
                    Logger.e("Upload File Fail!!(Not Found File!!")
                    // A missing source fails the whole message through the handler. Image jobs
                    // launched before this point keep running.
                    throw FileNotFoundException()
                }

                val requestFile = ProgressRequestBody(mimeType.toMediaTypeOrNull(), file,
                    attachment.localUriAsUri()) {
                    // Only an image whose body reaches 100% sends an event. The shared
                    // progressInfo then takes sendingCount, which counts only server replies
                    // received so far.
                    if (it.percent >= 100) {
                        progressInfo.currentCount = (sendingChatLog.attachmentObj as? SendingAttachment)?.sendingCount
                        sendEvent(sendingChatLog.id, progressInfo)
                    }
                }
                // Each job is a root coroutine in its own scope. A failure here reaches the shared
                // handler instead of the outer coroutine.
                val job = CoroutineScope(Dispatchers.IO + exceptionHandler).launch {
                    try {
                        // The permit is held across the request and the bookkeeping, so at most
                        // three images are being processed at once.
                        uploadSemaphore.withPermit {
                            val json = rocketApi.postChatsImages(uploadToken, sendingChatLog.chatRoomId, requestFile)
                            // Locking the chat log keeps parallel jobs from racing on the slot
                            // lists and the count. Writing at idx keeps the original image order
                            // whatever order the replies arrive in.
                            synchronized(sendingChatLog) { (sendingChatLog.attachmentObj as? SendingAttachment)?.apply {
                                (kList as MutableList<String>).set(idx, json.path.toString())
                                (sizeList as MutableList<Long>).set(idx, json.s)
                                sendingCount = sendingCount?.plus(1)

                                // Completion runs once the count equals the list size. Example: 5
                                // images with 2 already done start at 2, and the third new success
                                // brings the count to 5.
                                if (sendingCount == newSendingAttachmentList.size) uploadMultiPhotoOnComplete(sendingChatLog, reqSendAction)
                            } }
                        }
                    }
                    catch (e: CancellationException) {
                        // 취소된 업로드는 조용히 종료
                    }
                    catch (e: Exception) {
                        // Any other failure cancels every sibling, each of which ends in its own
                        // cancellation catch. The wrapped exception is then rethrown, so the
                        // handler reports a single uploadError.
                        multiPhotoDisposable?.forEach {
                            it?.cancel()
                        }
                        throw ApiException.exception(e)
                    }
                }
                // Recording the job lets cancelUploadAttachment and a failing sibling cancel it.
                multiPhotoDisposable?.add(job)
            }

            // 모든 컨텐츠가 이미 업로드된 경우 onComplete 가 불리지 않으므로 직접 호출해 줌
            if (allImagesUploaded) {
                // Reached only when every image was skipped. No job exists then, so nothing else
                // would call completion.
                removeWatcherListener(sendingChatLog.id)
                uploadMultiPhotoOnComplete(sendingChatLog, reqSendAction)
            }
        }
    }

    /**
     * Serializes the filled slot lists, clears the listeners, the cached event and both job
     * references, then calls reqSendAction with a null error. An exception during cleanup is
     * ignored, so the callback still runs. When the last image job calls this, it runs inside that
     * job's lock and permit.
     */
    private fun uploadMultiPhotoOnComplete(sendingChatLog: SendingChatLog,
                                           reqSendAction: (sendingChatLog: SendingChatLog, errorMsg: String?) -> Unit) {
        try {
            sendingChatLog.attachment = sendingChatLog.attachmentObj?.toJson()
            removeWatcherListener(sendingChatLog.id)
            lastEventInfos.remove(sendingChatLog.id)
            disposable = null
            multiPhotoDisposable = null
        }
        catch (e: Exception){
        }

        reqSendAction(sendingChatLog, null)
    }

    /**
     * Uploads a generic file as one multipart part. Its Content-Disposition header is built by
     * hand so it can carry a fileSize parameter next to name and filename. Progress goes through
     * the progress-only sendEvent.
     */
    private fun uploadFile(sendingChatLog: SendingChatLog, sendingAttachment: SendingAttachment,
                           reqSendAction: (sendingChatLog: SendingChatLog, errorMsg: String?) -> Unit) {
        val uploadToken = sendingChatLog.profileId
        val mimeType = sendingAttachment.mimeType ?: ""

        val localPath = sendingAttachment.localPath
        var file: File? = null
        if (!localPath.isNullOrEmpty()) {
            file = File(localPath)
        }

        if (sendingAttachment.localUri == null && file == null) {
            Logger.e("Upload File Fail!!(Not Found File!!")
            return
        }

        val requestFile = ProgressRequestBody(mimeType.toMediaTypeOrNull(), file,
            sendingAttachment.localUriAsUri()) {
            sendEvent(sendingChatLog.id, it)
        }

        // Content-Disposition 헤더를 직접 구성
        val formData = StringBuilder().apply {
            append("form-data; name=")
            appendQuotedString("file")
            append("; filename=")
            // The file name is URL-encoded before quoting, for example "report 1.pdf" becomes
            // filename="report+1.pdf".
            appendQuotedString(URLEncoder.encode(sendingAttachment.fileName ?: "", "UTF-8"))
            append("; fileSize=")
            appendQuotedString(sendingAttachment.size.toString())
        }.toString()

        // addUnsafeNonAscii adds the header without OkHttp's check that the value is ASCII.
        val newHeaders = Headers.Builder()
            .addUnsafeNonAscii("Content-Disposition", formData)
            .add("Content-Transfer-Encoding", "binary")
            .build()

        val body = MultipartBody.Part.create(newHeaders, requestFile)
        rocketApi.postChatsFilesBySingle(uploadToken, sendingChatLog.chatRoomId, body)
            .subscribe(result<PfChatFileJson>({
                // The server's k is stored both as the path and as k, and s becomes the size.
                sendingAttachment.path = it.k
                sendingAttachment.k = it.k
                sendingAttachment.size = it.s
                try {
                    sendingChatLog.attachment = sendingAttachment.toJson()
                }catch (e: Exception){
                }

                lastEventInfos.remove(sendingChatLog.id)
                reqSendAction(sendingChatLog, null)
                removeWatcherListener(sendingChatLog.id)
            },
                {
                    uploadError(sendingChatLog, it?.message, reqSendAction)
                }))
    }


    /**
     * Wraps a value in double quotes and percent-escapes line feed, carriage return and the double
     * quote, so a"b becomes "a%22b". Every other character is kept as it is. Because this
     * extension is a member, it can only be called where an UploadMediaManager is the receiver in
     * scope.
     */
    internal fun StringBuilder.appendQuotedString(key: String) {
        append('"')
        for (ch in key) {
            when (ch) {
                '\n' -> append("%0A")
                '\r' -> append("%0D")
                '"' -> append("%22")
                else -> append(ch)
            }
        }
        append('"')
    }

    companion object {
        private const val MAX_CONCURRENT_IMAGE_UPLOADS = 3
        /**
         * 5 * 1024 * 1024 = 5,242,880 bytes is the largest part sent per video request.
         */
        const val VIDEO_MAX_SEND_SIZE_AT_ONCE = 5 * 1024 * 1024L

        /**
         * These strings are compared with the status field of the server's video JSON. A status
         * not listed in a given when block triggers no action there.
         */
        const val VIDEO_UPLOAD_STATUS_READY = "ready"
        const val VIDEO_UPLOAD_STATUS_TRANSCODING = "transcoding"
        const val VIDEO_UPLOAD_STATUS_UPLOADING = "uploading"
        const val VIDEO_UPLOAD_STATUS_COMPLETED = "completed"
        const val VIDEO_UPLOAD_STATUS_FAILED = "failed"
    }
}
