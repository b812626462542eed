/*
 * Renders an incoming video message bubble. bind copies the VideoAttachment's fields into this
 * holder's mutable fields, sizes the thumbnail and overlay views, and then calls loadThumbnail,
 * which reads those fields. loadThumbnail shows a cached thumbnail file when one exists; otherwise
 * it makes one from the local video file or, after the remote video answers HTTP 200, from the
 * remote URL, and handles the result on the main thread. itemView.tag is set to the log id before
 * loading starts, and results are applied only when hasValidChatLogId(chatLog.id) returns true.
 * Taps on the thumbnail, the overlay and the progress circle all go through onVideoClick with the
 * stored chatLogId.
 */
package com.kakao.rocket.ui.chat.viewholder

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.graphics.component1
import androidx.core.graphics.component2
import com.kakao.rocket.R
import com.kakao.rocket.api.ApiException
import com.kakao.rocket.api.ApiSingle
import com.kakao.rocket.chat.ChatLog
import com.kakao.rocket.chat.ChatLogClickEvent
import com.kakao.rocket.chat.attachment.Attachment
import com.kakao.rocket.chat.attachment.VideoAttachment
import com.kakao.rocket.databinding.ChatOtherVideoItemBinding
import com.kakao.rocket.ui.chat.viewholder.delegates.EmptyChatLogLayoutBinder
import com.kakao.rocket.ui.chat.viewholder.delegates.OtherDefaultGroupBinder
import com.kakao.rocket.util.Downloader
import com.kakao.rocket.util.FileUtils
import com.kakao.rocket.util.ImageUtils
import com.kakao.rocket.util.KStringUtils
import com.kakao.rocket.util.Repository
import com.kakao.rocket.util.Strings
import com.kakao.rocket.util.ThumbnailHelper
import com.kakao.rocket.widget.CircleDownloadView
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import java.io.File
import java.net.HttpURLConnection
import org.greenrobot.eventbus.EventBus

class ChatOtherVideoViewHolder(
    context: Context,
    private val binding: ChatOtherVideoItemBinding,
    private val onChatLogClick: ((ChatLogClickEvent) -> Unit)?
) : ChatLogOtherViewHolder(context, binding.root, onChatLogClick) {

    override val chatLogLayoutBinder = EmptyChatLogLayoutBinder
    override val groupBinder =
        OtherDefaultGroupBinder(
            binding.profile,
            binding.name,
            binding.friendStatus,
            binding.time,
            nameContainer = binding.nameContainer
        ) { chatLog: ChatLog ->
            loadProfileImage(chatLog.author, binding.profile)
        }

    /**
     * Set at the start of every bind and read by the click handlers; it stays 0 until the first
     * bind.
     */
    private var chatLogId: Long = 0
    /**
     * When the attachment is not a VideoAttachment, bind resets only url, width and height, so
     * secureUrl, thumbUrl, duration and comment keep the values from the previous bind of this
     * holder.
     */
    private var url: String? = null
    private var secureUrl: String? = null
    private var thumbUrl: String? = null
    private var width: Int = 0
    private var height: Int = 0
    private var duration: Long = 0
    private var comment: String? = null

    /**
     * All three click targets share onVideoClick, so each tap reports whichever chatLogId the
     * latest bind stored.
     */
    init {
        binding.videoThumbnail.setOnClickListener { onVideoClick() }
        binding.overlay.setOnClickListener { onVideoClick() }
        binding.circleProgressView.setOnCircleClickListener(object : CircleDownloadView.OnCircleClickListener {
            override fun onActionButtonClick(status: CircleDownloadView.DownloadStatus?) {
                onVideoClick()
            }
        })
    }

    /**
     * Tries three sources in order: the cached thumbnail file, then a thumbnail made from the
     * local video, then one made from the remote video. width and height are the view size and go
     * into ImageSizeTransformation.
     */
    private fun loadThumbnail(chatLog: ChatLog, width: Int, height: Int) {
        itemView.tag = chatLog.id
        // The cache key combines "VIDEO_THUMB", the room id, the log id and thumbUrl, so each chat
        // log gets its own thumbnail file.
        val thumbFile = Repository.getFileInContent(Attachment.getUriForKey("VIDEO_THUMB", chatLog.chatRoomId.toString(), chatLog.id.toString(), thumbUrl), chatLog.chatRoomId.toString())
        if (FileUtils.isFileExist(thumbFile)) {
            loadImage(binding.videoThumbnail, thumbFile.absolutePath, R.drawable.icon_video_expired, 0, false, ImageSizeTransformation(width, height))

            // A cached thumbnail is still drawn, but an expired attachment shows the expired state
            // instead of the duration badge.
            if (chatLog.vField.isAttachmentExpired()) {
                updateExpired(true)
            } else {
                // Progress 1 of 1 marks the download as complete, and the circle then shows the
                // video length from duration.
                binding.circleProgressView.updateProgressUI(CircleDownloadView.DownloadStatus.DOWNLOADED, 1, 1)
                binding.circleProgressView.setProgressText(KStringUtils.displayDurationHHMMSS(duration.toInt()))
                binding.circleProgressView.visibility = View.VISIBLE
            }
            // Returning here skips making the thumbnail again.
            return
        }

        val uri = Attachment.getUriForKey("VIDEO", chatLog.chatRoomId.toString(), chatLog.id.toString(), url)
        val videoFile = Repository.getFileInContent(uri, chatLog.chatRoomId.toString())
        val videoExist = FileUtils.isFileExist(videoFile)
        // single is null only in the expired branch, and then nothing is subscribed.
        val single = when {
            videoExist -> {
                val sourcePath = videoFile.absolutePath
                ThumbnailHelper.makeThumbnailByVideo(sourcePath, thumbFile)
            }
            chatLog.vField.isAttachmentExpired() -> {
                updateExpired(true)
                null
            }
            else -> {
                // The expired-video drawable stays in place while the server check runs.
                binding.videoThumbnail.setImageResource(R.drawable.icon_video_expired)
                val param = FileUtils.FileParams(FileUtils.FileParams.Type.VIDEO, uri, url, secureUrl, chatLog.chatRoomId, 0)
                // Build the thumbnail from the remote video only when the server still serves it
                Downloader.isExpired(param)
                    .flatMap {
                        when {
                            // Only HTTP 200 leads to extraction from it.url. Any other code
                            // becomes an ApiException with httpErrorCode set, so the error
                            // callback can pick out 404 and 410.
                            it.responseCode == HttpURLConnection.HTTP_OK -> {
                                ThumbnailHelper.makeThumbnailByVideo(it.url, thumbFile)
                            }
                            else -> {
                                Single.error(ApiException(context.getString(R.string.error_message_for_unknown_server_code)).also { exception ->
                                    exception.httpErrorCode = it.responseCode
                                })
                            }
                        }
                    }
            }
        }

        // Results arrive on the main thread because both callbacks touch views.
        single?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(
                ApiSingle.result<File>(
                    {
                        if (hasValidChatLogId(chatLog.id)) {
                            loadImage(binding.videoThumbnail, it.absolutePath, R.drawable.icon_video_expired, 0, false, ImageSizeTransformation(width, height))

                            binding.circleProgressView.updateProgressUI(CircleDownloadView.DownloadStatus.DOWNLOADED, 1, 1)
                            binding.circleProgressView.setProgressText(KStringUtils.displayDurationHHMMSS(duration.toInt()))
                            binding.circleProgressView.visibility = View.VISIBLE
                        }
                    },
                    {
                        // A 404 or 410 from the server hands the log to onAttachmentExpired. Any
                        // other error only calls hasValidChatLogId and changes no view.
                        if (listOf(
                            HttpURLConnection.HTTP_NOT_FOUND,
                            HttpURLConnection.HTTP_GONE
                            ).contains(it.httpErrorCode)) {
                            onAttachmentExpired(chatLog)
                        } else {
                            hasValidChatLogId(chatLog.id)
                        }
                    }
                )
            )
    }

    /**
     * Uses the constructor callback when one was given. Otherwise it posts a videoClick
     * ChatLogViewClickEvent on the default EventBus, carrying adapterPosition and chatLogId.
     */
    private fun onVideoClick() {
        onChatLogClick?.let {
            it.invoke(ChatLogClickEvent.VideoClickEvent(chatLogId))
        } ?: EventBus.getDefault().post(ChatLogViewHolder.ChatLogViewClickEvent(ChatLogViewHolder.ChatLogViewClickEvent.Type.videoClick, adapterPosition, chatLogId = chatLogId))
    }

    /**
     * Switches between the expired icon and the play overlay. When expired, a
     * bubble_media_background foreground covers the thumbnail and bringToFront keeps the icon
     * above it. The bubble is then relaid out.
     */
    private fun updateExpired(expired: Boolean) {
        binding.expiredIcon.visibility = if (expired) View.VISIBLE else View.INVISIBLE
        binding.overlay.visibility = if (expired) View.INVISIBLE else View.VISIBLE
        binding.videoThumbnail.foreground =
            if (expired) ColorDrawable(ContextCompat.getColor(context, R.color.bubble_media_background)) else null
        if (expired) {
            binding.expiredIcon.bringToFront()
        }
        binding.bubble.invalidate()
        binding.bubble.requestLayout()
    }

    /**
     * The thumbnail is cleared first so that a recycled holder does not show the previous image.
     * The fields are filled before loadThumbnail reads them.
     */
    override fun bind(chatLog: ChatLog, isFriend: Boolean, userLastSeenLogId: Long) {
        chatLogId = chatLog.id
        binding.videoThumbnail.setBackgroundResource(0)
        binding.videoThumbnail.setImageResource(0)
        binding.videoThumbnail.foreground = null

        if (chatLog.attachmentObj is VideoAttachment) {
            val attachment = (chatLog.attachmentObj as VideoAttachment)
            // The high-quality URL is used when present, with the plain url as the fallback.
            url = attachment.urlHq ?: attachment.url
            secureUrl = attachment.secureUrl
            // Appending ":thumbnail" gives the thumbnail a cache key separate from the video's.
            thumbUrl = attachment.url + ":thumbnail"
            width = attachment.width ?: 0
            height = attachment.height ?: 0
            duration = attachment.duration?.toLong() ?: 0L
            comment = attachment.comment
        } else {
            url = null
            width = 0
            height = 0
        }

        setChatLogOtherInfo(chatLog, isFriend)
        updateExpired(false)
        binding.circleProgressView.visibility = View.GONE
        binding.commentIcon.visibility = if (Strings.isNotBlankOrNull(comment)) View.VISIBLE else View.GONE

        // When url is null, the view size falls back to the raw width and height, which are 0 for
        // a non-video attachment.
        var viewWidth = width
        var viewHeight = height

        if (url != null) {
            // The source size is turned into a view size, and the adjusted size is applied to both
            // the thumbnail and the overlay so they stay the same size.
            val (calcWidth, calcHeight) = ImageUtils.calculateThumbnailViewSize(width, height)
            val thumbSize = ImageUtils.getAdjustedThumbnailSize(calcWidth, calcHeight)
            val overlayLayoutParams = binding.overlay.layoutParams
            val thumbLayoutParams = binding.videoThumbnail.layoutParams

            viewWidth = thumbSize.x
            overlayLayoutParams.width = viewWidth
            thumbLayoutParams.width = viewWidth
            viewHeight = thumbSize.y
            overlayLayoutParams.height = viewHeight
            thumbLayoutParams.height = viewHeight

            binding.videoThumbnail.layoutParams = thumbLayoutParams
            binding.overlay.layoutParams = overlayLayoutParams
        }

        // Runs after the layout params are set, so ImageSizeTransformation gets the final view
        // size.
        loadThumbnail(chatLog, viewWidth, viewHeight)

        setLongClickListenerForChatLog(binding.overlay)
        // A long click on the progress circle reuses the chat log long-click handler, passing the
        // circle as the view.
        binding.circleProgressView.setOnCircleLongClickListener(object : CircleDownloadView.OnCircleLongClickListener {
            override fun onActionButtonLongClick() {
                onLongClickListenerForChatLog.onLongClick(binding.circleProgressView)
            }
        })
    }
}
