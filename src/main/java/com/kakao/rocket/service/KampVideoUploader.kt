/*
 * Uploads a local video to an external media service and then publishes it as a post, reporting
 * progress, success and failure through callbacks. uploadVideoToKamp runs the whole chain on an IO
 * coroutine: it requests upload info, uploads the file as a multipart part, polls the media status
 * until it is published or fails, and then posts to the channel. postVideoToChannel runs only the
 * final posting step for media that is already uploaded. getVideoStatusErrorMessage turns a failed
 * status into a user-facing message.
 */
package com.kakao.rocket.service

import android.content.Context
import androidx.activity.ComponentActivity
import com.kakao.rocket.R
import com.kakao.rocket.api.BizGatewayApi
import com.kakao.rocket.api.RocketApi
import com.kakao.rocket.auth.AccessToken
import com.kakao.rocket.di.AppModuleAccessor
import com.kakao.rocket.log.Logger
import com.kakao.rocket.model.LocalVideoMedia
import com.kakao.rocket.model.PostUploadToChannelRequestParam
import com.kakao.rocket.model.ReservedVideo
import com.kakao.rocket.model.Video
import com.kakao.rocket.model.VideoUploadInfoRequestParam
import com.kakao.rocket.model.VodStatus
import java.net.UnknownHostException
import java.util.Date
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import org.apache.commons.lang3.time.FastDateFormat

object KampVideoUploader {
    /**
     * Resolved on first use, so the accessor is not queried until an upload or status call runs.
     */
    private val bizGatewayApi: BizGatewayApi by lazy {
        return@lazy AppModuleAccessor.getBizGatewayApi()
    }

    private val rocketApi: RocketApi by lazy {
        return@lazy AppModuleAccessor.getRocketApi()
    }

    // Polls the media item every second until it is published or fails; gives up after 60 seconds.
    private suspend fun pollVideoStatus(
        mediaId: Long,
        profileId: Long,
        activity: ComponentActivity,
        onProgressState: (ProgressState) -> Unit
    ) {
        onProgressState(ProgressState(activity.getString(R.string.post_ktv_video_state_movieInfo)))
        // The block ends with Unit after the break, so a null result can only mean the 60000 ms
        // limit passed. Exceptions thrown inside the block propagate to the caller unchanged.
        val result = withTimeoutOrNull(60000) {
            var mediaItem = bizGatewayApi.getMediaItem(mediaId, profileId)
            while (true) {
                // The status in vodDetail is used when it is present; otherwise the item's own
                // status is used.
                val status = mediaItem.vodDetail?.status ?: mediaItem.status

                when (status) {
                    VodStatus.PUBLIC, VodStatus.PRIVATE, VodStatus.SERVICE -> break
                    VodStatus.ILLEGAL -> throw PollVideoStatusException(activity.getString(R.string.post_ktv_video_error_illegal))
                    VodStatus.VIOLATION -> throw PollVideoStatusException(activity.getString(R.string.post_ktv_video_error_violation))
                    VodStatus.DELETED, VodStatus.KAMP_DELETED -> throw PollVideoStatusException(activity.getString(R.string.post_ktv_video_error_deleted))
                    VodStatus.ERROR -> throw PollVideoStatusException(activity.getString(R.string.post_ktv_video_error_encoding_failed))
                    else -> {
                        // The suspending delay lets the timeout cancel the loop between fetches.
                        delay(1000)
                        mediaItem = bizGatewayApi.getMediaItem(mediaId, profileId)
                    }
                }
            }
        }

        // A timeout is reported with the same message as an encoding failure.
        if (result == null) {
            throw PollVideoStatusException(activity.getString(R.string.post_ktv_video_error_encoding_failed))
        }
    }

    fun postVideoToChannel(
        profileId: Long,
        mediaId: Long,
        vid: String,
        title: String,
        onSuccess: (Video) -> Unit,
        onError: (Throwable) -> Unit
    ): Job {
        // Each call creates a new scope that is not tied to any lifecycle, so the returned Job is
        // the only way to cancel the work. Failures go to onError through the handler without
        // switching to Main, while onSuccess is switched to Main.
        val job = CoroutineScope(Dispatchers.IO + CoroutineExceptionHandler { _, e -> onError(e) }).launch {
            val requestParam = PostUploadToChannelRequestParam(
                    id = mediaId,
                    reservedVideo = ReservedVideo(vid),
                    title = title
            )
            val result = rocketApi.postVideos(requestParam)

            withContext(Dispatchers.Main) {
                onSuccess(result)
            }
        }

        return job
    }

    fun uploadVideoToKamp(
        profileId: Long,
        activity: ComponentActivity,
        media: LocalVideoMedia,
        onProgressState: (ProgressState) -> Unit,
        onSuccess: (Video) -> Unit,
        onError: (Throwable) -> Unit
    ): Job? {
        // A missing file returns null at once, and neither callback is called.
        val file = media.file ?: run {
            Logger.e("File not exist.")
            return null
        }

        val job = CoroutineScope(Dispatchers.IO + CoroutineExceptionHandler { _, e -> onError(e) }).launch {
            val dateFormatter = FastDateFormat.getInstance("yyyy.MM.dd HH:mm")
            // For example, a file named clip.mov keeps "mov", and a file with no extension gets
            // "mp4". The title is the current time in the pattern followed by that extension.
            val extension = file.extension.ifBlank { "mp4" }
            val title = "${dateFormatter.format(Date())}.$extension"
            val uploadInfoRequest = VideoUploadInfoRequestParam(
                    fileSize = file.length().toInt(),
                    profileId = profileId,
                    fileName = title
            )
            val uploadInfo = bizGatewayApi.getVideoUploadInfo(uploadInfoRequest)
            // Like every progress update in this coroutine, this callback runs on the IO thread,
            // not on Main.
            onProgressState(ProgressState(activity.getString(R.string.post_ktv_video_state_uploadRegister)))

            // The upload reports its progress through this callback as a second value next to the
            // upload message.
            val part = file.toMultipartBodyPart { progress ->
                onProgressState(ProgressState(activity.getString(R.string.post_ktv_video_state_upload), progress))
            }
            bizGatewayApi.uploadVideo(uploadInfo.uploadUrl, uploadInfo.uploadHeaders, part)

            // Posting waits until polling finishes. If polling throws, the post is never made and
            // onError receives the exception.
            pollVideoStatus(uploadInfo.mediaId, profileId, activity, onProgressState)
            onProgressState(ProgressState(activity.getString(R.string.post_ktv_video_state_uploadComplete)))

            // The post reuses the generated title and the media id and vid returned by the
            // upload-info call.
            val requestParam = PostUploadToChannelRequestParam(
                    id = uploadInfo.mediaId,
                    reservedVideo = ReservedVideo(uploadInfo.vid),
                    title = title
            )
            val result = rocketApi.postVideos(requestParam)

            withContext(Dispatchers.Main) {
                onSuccess(result)
            }
        }

        return job
    }

    suspend fun getVideoStatusErrorMessage(mediaId: Long, profileId: Long, context: Context): String? {
        return try {
            val mediaItem = bizGatewayApi.getMediaItem(mediaId, profileId)
            // Statuses that are still processing or already published map to null, the same as a
            // fetch that fails.
            return when (mediaItem.vodDetail?.status ?: mediaItem.status) {
                VodStatus.ILLEGAL -> context.getString(R.string.post_ktv_video_error_illegal)
                VodStatus.VIOLATION -> context.getString(R.string.post_ktv_video_error_violation)
                VodStatus.DELETED, VodStatus.KAMP_DELETED -> context.getString(R.string.post_ktv_video_error_deleted)
                VodStatus.ERROR -> context.getString(R.string.post_ktv_video_error_encoding_failed)
                else -> null
            }
        } catch (ignored: UnknownHostException) {
            // Only an unresolvable host gets the connection message; any other exception gives
            // null.
            context.getString(R.string.label_internet_connection_error)
        } catch (ignored: Exception) {
            null
        }
    }

    /**
     * Every read calls AccessToken.get() again instead of storing a value.
     */
    private val accessToken: String
        get() = AccessToken.get()
}
