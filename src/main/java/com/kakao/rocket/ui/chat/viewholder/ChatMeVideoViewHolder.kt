/*
 * Renders one outgoing video message in a chat list row: a thumbnail sized to the video, a
 * progress ring that shows either upload progress or the duration, an expired state, and click and
 * long-click wiring. bind() resets per-row state and reads either a sent VideoAttachment or a
 * SendingAttachment. For a sending attachment it uses the local URI, retriever metadata and
 * optional edit info with trim, rotation and filter. bind() then sizes the thumbnail and overlay
 * views and hands off to loadThumbnail or loadThumbnailForSending. Thumbnails are cached as files
 * under a VIDEO_THUMB key; a sent log tries the cached file, then a local video file, then a
 * remote expiry check, while a sending log grabs a frame on an IO coroutine, filters it, saves it
 * and posts it to the UI thread. The chatLogId field is the shared guard that lets asynchronous
 * results draw only while the holder still shows the log they were started for.
 */
package com.kakao.rocket.ui.chat.viewholder

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Point
import android.graphics.drawable.ColorDrawable
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.view.View

import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide
import com.kakao.rocket.R
import com.kakao.rocket.api.ApiException
import com.kakao.rocket.api.ApiSingle
import com.kakao.rocket.api.ProgressInfo
import com.kakao.rocket.api.RocketApi
import com.kakao.rocket.chat.ChatLog
import com.kakao.rocket.chat.ChatLogClickEvent
import com.kakao.rocket.chat.SendingChatLog
import com.kakao.rocket.chat.attachment.Attachment
import com.kakao.rocket.chat.attachment.SendingAttachment
import com.kakao.rocket.chat.attachment.VideoAttachment
import com.kakao.rocket.core.common.util.DateUtil
import com.kakao.rocket.core.serialization.RocketJson
import com.kakao.rocket.databinding.ChatMeVideoItemBinding
import com.kakao.rocket.di.AppModuleAccessor
import com.kakao.rocket.message.UploadMediaManager
import com.kakao.rocket.ui.chat.viewholder.delegates.MeDefaultGroupBinder
import com.kakao.rocket.ui.chat.viewholder.delegates.MeVideoChatLogLayoutBinder
import com.kakao.rocket.ui.picker.editor.VideoEncoder
import com.kakao.rocket.ui.picker.filter.FilterHelper
import com.kakao.rocket.util.Downloader
import com.kakao.rocket.util.FileUtils
import com.kakao.rocket.util.ImageUtils
import com.kakao.rocket.util.KStringUtils
import com.kakao.rocket.util.Repository
import com.kakao.rocket.util.Strings
import com.kakao.rocket.util.ThumbnailHelper
import com.kakao.rocket.widget.CircleDownloadView

import com.trello.rxlifecycle2.android.RxLifecycleAndroid

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers

import java.io.File
import java.util.concurrent.TimeUnit

import io.reactivex.disposables.Disposable

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import net.daum.mf.imagefilter.MobileImageFilterLibrary

import org.apache.commons.lang3.StringUtils
import org.greenrobot.eventbus.EventBus


class ChatMeVideoViewHolder(context: Context?, private val binding: ChatMeVideoItemBinding, onChatLogClick: ((ChatLogClickEvent) -> Unit)?)
    : ChatLogMeViewHolder(context!!, binding.root, onChatLogClick) {
    /**
     * For a sent log this is the remote URL; for a sending log it is the local path; for any other
     * attachment it is null. It feeds the cache keys and the download parameters.
     */
    private var url: String? = null
    private var secureUrl: String? = null
    /**
     * Assigned only in the SendingAttachment branch of bind, and the sending thumbnail path
     * requires it to be non-null.
     */
    private var uri: Uri? = null
    /**
     * Decoded from the log's "videoEditInfo" JSON. It supplies the trim window in microseconds,
     * the rotation in degrees, and the filter id and intensity for the sending thumbnail.
     */
    private var videoEditInfo: VideoEncoder.VideoEditInfo? = null
    /**
     * Length in whole seconds, shown on the ring and on the mm:ss badge.
     */
    private var duration: Int = 0
    /**
     * Source size in pixels. While width or height is 0, bind gives the thumbnail and overlay
     * views a 0x0 size.
     */
    private var width: Int = 0
    private var height: Int = 0
    private var comment: String? = null
    /**
     * True while the bound log still holds a SendingAttachment; the video click listeners ignore
     * taps while it is true.
     */
    private var isSending = false
    /**
     * Id of the log currently bound, set to -1 by initData before each bind. Upload, Rx and
     * coroutine callbacks compare against it before touching views.
     */
    private var chatLogId: Long = 0
    /**
     * Frame-extraction coroutine for a sending log. It is cancelled at the next bind if still
     * active, and the id check in loadImageForSendingIfBound keeps a frame that still finishes out
     * of the wrong row.
     */
    private var sendingImageLoaderJob: Job? = null

    /**
     * Receives the Disposable of the sent-thumbnail pipeline through the third callback passed to
     * ApiSingle.result.
     */
    private var downloadSubscription: Disposable? = null

    private val api: RocketApi
        get() = AppModuleAccessor.rocketApi

    /**
     * Resolved from AppModuleAccessor on every access; used only to register the upload progress
     * watcher.
     */
    private val uploadMediaManager: UploadMediaManager
        get() = AppModuleAccessor.uploadMediaManager

    /**
     * Cache key for a sent log's thumbnail, built from the room id and log id with no URL.
     * loadThumbnail and setThumbnailSize share it, so the row's size and image come from the same
     * file.
     */
    private fun getSentLogThumbKey(chatLog: ChatLog): String =
        Attachment.getUriForKey("VIDEO_THUMB", chatLog.chatRoomId.toString(), chatLog.id.toString(), null)

    /**
     * Gives the base holder's layout binder the status widgets and the progress ring.
     */
    override val chatLogLayoutBinder: MeVideoChatLogLayoutBinder = MeVideoChatLogLayoutBinder(
        binding.chatInfo.indicator, binding.chatInfo.infoView, binding.chatInfo.resendView,
        binding.chatInfo.time, binding.chatInfo.unreadCount, binding.circleProgressView
    )

    override val groupBinder: MeDefaultGroupBinder = MeDefaultGroupBinder(binding.name, binding.chatInfo.time)

    /**
     * Each listener prefers the onChatLogClick callback. invoke returns a non-null Unit, so the
     * EventBus post after ?: runs only when no callback was supplied.
     */
    init {
        binding.videoThumbnail.setOnClickListener {
            // Gating on isSending keeps an upload in progress from being opened as a video.
            if (!isSending) {
                onChatLogClick?.invoke(ChatLogClickEvent.VideoClickEvent(chatLogId))
                    ?: EventBus.getDefault().post(
                        ChatLogViewHolder.ChatLogViewClickEvent(
                            ChatLogViewHolder.ChatLogViewClickEvent.Type.videoClick,
                            adapterPosition,
                            chatLogId = chatLogId
                        )
                    )
            }
        }
        // Resend is not gated by isSending. The callback receives bindingAdapterPosition while the
        // bus event carries adapterPosition.
        binding.chatInfo.resendView.setOnClickListener {
            onChatLogClick?.invoke(ChatLogClickEvent.ResendViewClickEvent(bindingAdapterPosition))
                ?: EventBus.getDefault().post(
                    ChatLogViewHolder.ChatLogViewClickEvent(
                        ChatLogViewHolder.ChatLogViewClickEvent.Type.resendViewClick,
                        adapterPosition
                    )
                )
        }
        binding.overlay.setOnClickListener {
            if (!isSending) {
                onChatLogClick?.invoke(ChatLogClickEvent.VideoClickEvent(chatLogId))
                    ?: EventBus.getDefault().post(
                        ChatLogViewHolder.ChatLogViewClickEvent(
                            ChatLogViewHolder.ChatLogViewClickEvent.Type.videoClick,
                            adapterPosition,
                            chatLogId = chatLogId
                        )
                    )
            }
        }
        // The ring's action button opens the video just as the thumbnail and overlay do.
        binding.circleProgressView.setOnCircleClickListener(object : CircleDownloadView.OnCircleClickListener {
            override fun onActionButtonClick(status: CircleDownloadView.DownloadStatus?) {
                if (!isSending) {
                    onChatLogClick?.invoke(ChatLogClickEvent.VideoClickEvent(chatLogId))
                        ?: EventBus.getDefault().post(
                            ChatLogViewHolder.ChatLogViewClickEvent(
                                ChatLogViewHolder.ChatLogViewClickEvent.Type.videoClick,
                                adapterPosition,
                                chatLogId = chatLogId
                            )
                        )
                }
            }
        })
    }

    private fun dispose() {}

    /**
     * Runs first in bind so a recycled holder starts from duration 0 and id -1 before the new
     * values are read.
     */
    private fun initData() {
        duration = 0
        chatLogId = -1
    }

    override fun bind(chatLog: ChatLog, isFriend: Boolean, userLastSeenLogId: Long) {
        initData()
        this.chatLogId = chatLog.id

        // stop dynamic thumbnail generating job
        sendingImageLoaderJob?.let {
            if (it.isActive) {
                it.cancel()
            }
        }

        // Clears the previous row's image, background and foreground so a recycled holder shows
        // nothing stale while the new load is pending.
        binding.videoThumbnail.setBackgroundResource(0)
        binding.videoThumbnail.setImageResource(0)
        binding.videoThumbnail.foreground = null

        when (val attachment = chatLog.attachmentObj) {
            is VideoAttachment -> {
                url = attachment.url
                secureUrl = attachment.secureUrl
                // The size of a cached thumbnail file takes precedence. The attachment's width and
                // height are used only when no usable cached file exists, with null read as 0.
                if (!setThumbnailSize(chatLog)) {
                    width = attachment.width ?: 0
                    height = attachment.height ?: 0
                }
                duration = attachment.duration ?: 0
                comment = attachment.comment
                isSending = false
            }
            is SendingAttachment -> {
                // Decoded before setLocalVideoInfo runs, because that method reads the edit
                // rotation to decide whether to swap width and height.
                videoEditInfo = chatLog.vField.getString("videoEditInfo")?.let {
                    RocketJson.get().decodeFromString(VideoEncoder.VideoEditInfo.serializer(), it)
                }
                url = attachment.localPath
                uri = attachment.localUriAsUri()
                uri?.let {
                    setLocalVideoInfo(it)
                }
                videoEditInfo?.let { editInfo ->
                    if (editInfo.hasTrimInfo()) {
                        // A trim overrides the metadata duration. For example, trimStartUS
                        // 2_000_000 and trimEndUS 9_500_000 give 7_500_000 µs, which toSeconds
                        // truncates to 7.
                        duration = TimeUnit.MICROSECONDS.toSeconds(editInfo.trimEndUS - editInfo.trimStartUS).toInt()
                    }
                }
                comment = attachment.comment
                isSending = true

                // The ring starts at PREPARING with 0 percent. Later updates come from the upload
                // manager's watcher for this log id.
                if (chatLog.needShowingProgress) {
                    setSendingProgress(ChatLog.Status.PREPARING, ProgressInfo(0))
                    uploadMediaManager.putWatcherListener(chatLog.id, true) { logId, status, progressInfo, uploadToken ->
                        if (chatLog.attachmentObj is SendingAttachment && chatLogId == logId.toLong()) {
                            setSendingProgress(status, progressInfo)
                        }
                    }
                }
            }
            else -> {
                url = null
                width = 0
                height = 0
            }
        }

        setChatLogMeInfo(chatLog, userLastSeenLogId)
        // Clears any expired state left from a previous row; the thumbnail loaders set it again
        // when needed.
        updateExpired(false)

        // A default Point is 0,0, so unknown dimensions collapse the views. Known dimensions are
        // turned into a view size and then adjusted by ImageUtils.
        var pThumbSize = Point()
        if (width != 0 && height != 0) {
            pThumbSize = ImageUtils.calculateThumbnailViewSize(width, height).let {
                ImageUtils.getAdjustedThumbnailSize(it.x, it.y)
            }
        }

        // The overlay and the thumbnail get identical sizes so the overlay exactly covers the
        // image; reassigning layoutParams makes the views lay out again.
        val overlayLParam = binding.overlay.layoutParams
        val imageLParam = binding.videoThumbnail.layoutParams
        overlayLParam.height = pThumbSize.y
        overlayLParam.width = pThumbSize.x
        imageLParam.height = pThumbSize.y
        imageLParam.width = pThumbSize.x
        binding.videoThumbnail.layoutParams = imageLParam
        binding.overlay.layoutParams = overlayLParam

        binding.circleProgressView.setDuration(duration)
        binding.commentIcon.visibility = if (Strings.isNotBlankOrNull(comment)) View.VISIBLE else View.GONE
        if (isSending) {
            // Relies on uri having been set in the SendingAttachment branch above.
            loadThumbnailForSending(chatLog, uri!!, chatLog.id, pThumbSize.x, pThumbSize.y)
        } else {
            loadThumbnail(chatLog, pThumbSize.x, pThumbSize.y, url)
        }

        // A failed send with a known length shows the duration badge instead of the progress ring.
        // Only a SendingChatLog carries this status.
        if ((chatLog as? SendingChatLog)?.status == ChatLog.Status.FAIL && duration > 0) {
            showVideoIcon()
        }

        setLongClickListenerForChatLog(binding.overlay)
    }

    /**
     * Works through three sources in order. A cached thumbnail file is shown directly. Otherwise a
     * thumbnail is generated from a locally stored video file. Otherwise, for an attachment not
     * yet expired, the remote file is checked and a thumbnail is generated from the URL it
     * returns. An expired attachment with no cache only shows the expired state.
     */
    private fun loadThumbnail(chatLog: ChatLog, width: Int, height: Int, url: String?) {
        itemView.tag = chatLog.id
        val tmpThumbFile = Repository.getFileInContent(getSentLogThumbKey(chatLog), chatLog.chatRoomId.toString())
        if (FileUtils.isFileExist(tmpThumbFile)) {
            loadImage(
                binding.videoThumbnail,
                tmpThumbFile.absolutePath,
                R.drawable.icon_video_expired,
                0,
                false,
                ImageSizeTransformation(width, height)
            )
            // Even with a cached image, an expired attachment gets the expired overlay and no
            // ring, instead of the duration badge.
            if (chatLog.vField.isAttachmentExpired()) {
                binding.circleProgressView.visibility = View.GONE
                updateExpired(true)
            } else {
                showVideoIcon()
            }
        } else {
            val videoUri = Attachment.getUriForKey("VIDEO", chatLog.chatRoomId.toString(), chatLog.id.toString(), url)
            val videoFile = Repository.getFileInContent(videoUri, chatLog.chatRoomId.toString())

            @Suppress("NestedLambdaShadowedImplicitParameter")
            val singleThumbnail = if (FileUtils.isFileExist(videoFile)) {
                ThumbnailHelper.makeThumbnailByVideo(videoFile.absolutePath, tmpThumbFile)
            } else if (!chatLog.vField.isAttachmentExpired()) {
                // Placeholder shown while the remote check is in flight.
                binding.videoThumbnail.setImageResource(R.drawable.icon_video_expired)
                val videoFileParam = FileUtils.FileParams(
                    FileUtils.FileParams.Type.VIDEO,
                    videoUri,
                    url,
                    secureUrl, chatLog.chatRoomId, 0
                )
                // Only a 200 response goes on to generate a thumbnail. Any other code, for example
                // 404, becomes an ApiException carrying that code, which the error handler below
                // inspects.
                Downloader.isExpired(videoFileParam)
                    .flatMap { result ->
                        if (result.responseCode == 200) {
                            ThumbnailHelper.makeThumbnailByVideo(result.url, tmpThumbFile)
                        } else {
                            binding.circleProgressView.visibility = View.GONE
                            Single.error(ApiException(context.getString(R.string.error_message_for_unknown_server_code)).apply {
                                httpErrorCode = result.responseCode
                            })
                        }
                    }
            } else {
                // Expired with nothing cached: no pipeline is built, and the null Single skips the
                // subscription below.
                binding.circleProgressView.visibility = View.GONE
                updateExpired(true)
                null
            }

            // bindView ties the pipeline to the row view's attachment. observeOn moves the results
            // to the main thread because both callbacks touch views.
            singleThumbnail?.compose(RxLifecycleAndroid.bindView(itemView))
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(ApiSingle.result({
                    // Draws only when hasValidChatLogId accepts the log id this load was started
                    // for.
                    if (hasValidChatLogId(chatLog.id)) {
                        loadImage(binding.videoThumbnail, it.absolutePath, R.drawable.icon_video_expired, 0, false, ImageSizeTransformation(width, height))
                        showVideoIcon()
                    }
                    dispose()
                }, { error ->
                    error.printStackTrace()

                    binding.circleProgressView.visibility = View.GONE

                    // 404 and 410 are handled as an expired attachment; every other error only
                    // calls hasValidChatLogId.
                    if (error.httpErrorCode in arrayOf(404, 410)) {
                        onAttachmentExpired(chatLog)
                    } else {
                        hasValidChatLogId(chatLog.id)
                    }
                    dispose()
                }, { subscription ->
                    downloadSubscription = subscription
                }))
        }
    }

    private fun loadThumbnailForSending(chatLog: ChatLog, uri: Uri, logId: Long, width: Int, height: Int) {
        // A room id of 0 or less is replaced by the log id in the cache key, while the directory
        // argument still uses chatLog.chatRoomId.
        val roomId = if (chatLog.chatRoomId <= 0) logId else chatLog.chatRoomId
        val thumbFile = Repository.getFileInContent(
            Attachment.getUriForKey("VIDEO_THUMB", roomId.toString(), logId.toString(), url),
            chatLog.chatRoomId.toString()
        )

        if (FileUtils.isFileExist(thumbFile)) {
            loadImage(
                binding.videoThumbnail,
                thumbFile.absolutePath,
                R.drawable.icon_video_expired,
                0,
                false,
                ImageSizeTransformation(width, height)
            )
        } else {
            // No cached frame, so extraction runs off the main thread; the resulting image reaches
            // the view later through loadImageForSendingIfBound.
            sendingImageLoaderJob = CoroutineScope(Dispatchers.IO).launch {
                val metaRetriever = MediaMetadataRetriever()
                try {
                    metaRetriever.setDataSource(context, uri)
                    // Asks for the frame closest to the trim start, or passes -1 when there is no
                    // edit info. A null frame saves nothing and leaves the view empty.
                    metaRetriever.getFrameAtTime(videoEditInfo?.trimStartUS ?: -1, MediaMetadataRetriever.OPTION_CLOSEST)?.run {
                        // Runs on the IO thread, so applyFilter and the file write happen there
                        // too.
                        applyFilter(this, chatLog as SendingChatLog, thumbFile!!)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                } finally {
                    // Released in finally so the retriever is freed even when setDataSource or
                    // frame extraction throws.
                    metaRetriever.release()
                }
            }
        }

        // Converts duration from seconds to the milliseconds DateUtil formats with the mm:ss
        // pattern.
        binding.videoIcon.text = DateUtil.getDateString(1000L * duration, "mm:ss")
    }

    /**
     * Without edit info the raw frame is saved as is. With edit info the frame is first
     * re-oriented by the edit rotation, then saved as is for the "ORIGINAL" filter or passed
     * through the image filter library. In every branch the file is written before it is
     * displayed, so the view loads from disk.
     */
    private fun applyFilter(bitmap: Bitmap, sendingChatLog: SendingChatLog, thumbFile: File) {
        val editInfo = videoEditInfo ?: run {
            saveBitmapToFile(bitmap, thumbFile)
            loadImageForSendingIfBound(thumbFile, sendingChatLog.id)
            return
        }

        val scaledBitmap = if (editInfo.rotation > 0) {
            // The rotation in degrees is converted to an EXIF orientation value, which ImageUtils
            // then applies to the bitmap.
            ImageUtils.changeOrientation(bitmap, ImageUtils.getExifOrientationFromDegree(editInfo.rotation))
        } else {
            bitmap
        }
        if (StringUtils.equals(editInfo.filterId, "ORIGINAL")) {
            saveBitmapToFile(scaledBitmap, thumbFile)
            loadImageForSendingIfBound(thumbFile, sendingChatLog.id)
        } else {

            val filter = FilterHelper.get(editInfo.filterId)
            // Filtering is asynchronous, so saving and displaying happen in the completion
            // callback with the filtered bitmap.
            MobileImageFilterLibrary.getInstance().filterAsyncWithImage(
                scaledBitmap, filter, editInfo.filterIntensity, binding.videoThumbnail
            ) { _, filtered, _ ->
                saveBitmapToFile(filtered, thumbFile)
                loadImageForSendingIfBound(thumbFile, sendingChatLog.id)
            }
        }
    }

    private fun saveBitmapToFile(bitmap: Bitmap?, out: File) {
        bitmap?.run {
            // A bitmap with alpha is written as PNG so transparency survives; otherwise it is
            // written as JPEG at quality 80.
            ImageUtils.dumpToFile(
                out,
                this,
                if (this.hasAlpha()) Bitmap.CompressFormat.PNG else Bitmap.CompressFormat.JPEG,
                80
            )
        }
    }

    /**
     * Glide loads the file on the UI thread only while the activity is alive. The runnable checks
     * isDestroyed again because the activity can be destroyed between posting and running.
     */
    private fun loadImageForSending(file: File) {
        val runnable = Runnable {
            if (!(context as Activity).isDestroyed) {
                try {
                    Glide.with(context as Activity)
                        .load(file)
                        .into(binding.videoThumbnail)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        val activity = context as? Activity
        if (activity?.isDestroyed == false) {
            activity.runOnUiThread(runnable)
        }
    }

    private fun loadImageForSendingIfBound(file: File, logId: Long) {
        val activity = context as? Activity
        if (activity?.isDestroyed == false) {
            // The id comparison runs on the UI thread, the same thread that rebinds holders, so it
            // sees the latest bound log before the image is loaded.
            activity.runOnUiThread { if (chatLogId == logId) loadImageForSending(file) }
        }
    }

    /**
     * Returns true and sets width and height only when a cached thumbnail exists and
     * ImageUtils.getSizeWithExif reports both dimensions positive. Any exception is printed and
     * reported as false.
     */
    private fun setThumbnailSize(chatLog: ChatLog): Boolean {
        val thumbFile = Repository.getFileInContent(getSentLogThumbKey(chatLog), chatLog.chatRoomId.toString())
        try {
            if (thumbFile?.exists() == true) {
                ImageUtils.getSizeWithExif(thumbFile.absolutePath)?.let {
                    if (it.x > 0 && it.y > 0) {
                        width = it.x
                        height = it.y
                        return true
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    private fun setLocalVideoInfo(uri: Uri) {
        val retriever = MediaMetadataRetriever()
        try {
            retriever.setDataSource(context, uri)
            // Missing metadata reads as "0". A non-numeric value throws, and the catch leaves
            // duration, width and height unchanged, because they are assigned only after all four
            // values parse.
            val videoWidth = (retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH) ?: "0").toInt()
            val videoHeight = (retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT) ?: "0").toInt()
            val rotation = (retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION) ?: "0").toInt()
            val sDuration = (retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION) ?: "0").toLong()
            // width and height are swapped when exactly one of stream rotation and edit rotation is a quarter turn
            val size = if (rotation in arrayOf(90, 270)) {
                if (videoEditInfo?.rotation in arrayOf(90, 270)) {
                    Point(videoWidth, videoHeight)
                } else {
                    Point(videoHeight, videoWidth)
                }
            } else {
                if (videoEditInfo?.rotation in arrayOf(90, 270)) {
                    Point(videoHeight, videoWidth)
                } else {
                    Point(videoWidth, videoHeight)
                }
            }
            // Milliseconds are truncated to whole seconds, so 7_900 ms becomes 7.
            duration = if (sDuration > 0) TimeUnit.MILLISECONDS.toSeconds(sDuration).toInt() else 0
            width = size.x
            height = size.y
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            retriever.release()
        }
    }

    /**
     * The ring is made visible first, so statuses matched by the else branch still leave it shown.
     * FAIL hides it again.
     */
    private fun setSendingProgress(status: ChatLog.Status, progressInfo: ProgressInfo) {
        binding.circleProgressView.visibility = View.VISIBLE
        when (status) {
            ChatLog.Status.PREPARING -> binding.circleProgressView.updateTranscodingUI(CircleDownloadView.DownloadStatus.BEFORE_DOWNLOAD, progressInfo.percent)
            ChatLog.Status.TRANSFORM -> {
                // During TRANSFORM, a completedSize of 0 or less means transcoding is still
                // running and only a percent is shown. Once bytes are counted, the ring switches
                // to upload-style progress.
                if (progressInfo.completedSize <= 0) {
                    binding.circleProgressView.updateTranscodingUI(CircleDownloadView.DownloadStatus.TRANSCODING, progressInfo.percent)
                } else {
                    binding.circleProgressView.updateAfterUploading(0, progressInfo.completedSize, progressInfo.totalSize)
                }
            }
            ChatLog.Status.SENDING -> binding.circleProgressView.updateAfterUploading(0, progressInfo.completedSize, progressInfo.totalSize)
            ChatLog.Status.SENT -> binding.circleProgressView.updateProgressUI(CircleDownloadView.DownloadStatus.DOWNLOADED, progressInfo.completedSize, progressInfo.totalSize)
            ChatLog.Status.FAIL -> binding.circleProgressView.visibility = View.GONE
            else -> { // ignore
            }
        }
    }

    /**
     * Draws the ring as a finished transfer, 1 of 1, labelled with the duration, and clears its
     * sending log id. A long press on the ring goes to the chat-log long-click listener, so it
     * behaves like a long press on the bubble.
     */
    private fun showVideoIcon() {
        binding.circleProgressView.visibility = View.VISIBLE
        binding.circleProgressView.setSendingLogId(0L)
        binding.circleProgressView.updateProgressUI(CircleDownloadView.DownloadStatus.DOWNLOADED, 1, 1)
        binding.circleProgressView.setProgressText(KStringUtils.displayDurationHHMMSS(duration))
        binding.circleProgressView.hideVideoEncodingProgress()
        binding.circleProgressView.setOnCircleLongClickListener(object : CircleDownloadView.OnCircleLongClickListener {
            override fun onActionButtonLongClick() {
                getOnLongClickListenerForChatLog().onLongClick(binding.circleProgressView)
            }
        })
    }

    private fun updateExpired(expired: Boolean) {
        // The icon uses INVISIBLE rather than GONE, so hiding it does not change the layout.
        binding.expiredIcon.visibility = if (expired) View.VISIBLE else View.INVISIBLE
        binding.overlay.visibility = if (expired) View.INVISIBLE else View.VISIBLE
        binding.videoThumbnail.foreground = if (expired) ColorDrawable(ContextCompat.getColor(context, R.color.bubble_media_background)) else null

        if (expired) {
            // Moves the icon above its siblings in drawing order so the tinted thumbnail does not
            // cover it.
            binding.expiredIcon.bringToFront()
        }

        // Invalidates and re-lays out the container so the new visibility, foreground and order
        // are drawn.
        binding.contents.invalidate()
        binding.contents.requestLayout()
    }
}
