/*
 * Shows a single photo sent by another user, sized from the attachment's dimensions and loaded
 * from local files when possible. bind copies the attachment's URLs and size into fields, sizes
 * the photo and dim views, and rewrites the thumbnail URLs for that size. It then calls
 * loadThumbnail, which prefers a cached original, then a cached thumbnail, and otherwise starts
 * downloadThumbnail. A download writes to the view only if itemView.tag still holds the chat log
 * id it began with, because the holder may have been rebound in the meantime.
 */
package com.kakao.rocket.ui.chat.viewholder

import android.content.Context
import android.graphics.Point
import android.graphics.drawable.ColorDrawable
import android.view.View
import androidx.core.content.ContextCompat
import com.bumptech.glide.load.resource.UnitTransformation
import com.kakao.rocket.R
import com.kakao.rocket.api.ApiException
import com.kakao.rocket.api.ApiSingle
import com.kakao.rocket.chat.ChatLog
import com.kakao.rocket.chat.ChatLogClickEvent
import com.kakao.rocket.chat.attachment.Attachment
import com.kakao.rocket.chat.attachment.PhotoAttachment
import com.kakao.rocket.databinding.ChatOtherPhotoItemBinding
import com.kakao.rocket.ui.chat.viewholder.delegates.EmptyChatLogLayoutBinder
import com.kakao.rocket.ui.chat.viewholder.delegates.OtherDefaultGroupBinder
import com.kakao.rocket.util.Downloader
import com.kakao.rocket.util.FileUtils
import com.kakao.rocket.util.ImageUtils
import com.kakao.rocket.util.Repository
import com.kakao.rocket.util.Strings
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.io.File
import java.net.HttpURLConnection
import org.greenrobot.eventbus.EventBus

class ChatOtherPhotoViewHolder(
        context: Context,
        private val binding: ChatOtherPhotoItemBinding,
        onChatLogClick: ((ChatLogClickEvent) -> Unit)?
) : ChatLogOtherViewHolder(context, binding.root, onChatLogClick) {

    override val groupBinder: OtherDefaultGroupBinder = OtherDefaultGroupBinder(binding.profile, binding.name, binding.friendStatus, binding.time,
            nameContainer = binding.nameContainer) { loadProfileImage(it.author, binding.profile) }

    override val chatLogLayoutBinder: EmptyChatLogLayoutBinder = EmptyChatLogLayoutBinder

    private var chatLogId: Long = 0L
    private var downloadSubscription: Disposable? = null

    private var url: String? = null
    private var thumbUrl: String? = null
    private var secureUrl: String? = null
    private var secureThumbUrl: String? = null
    private var width = 0
    private var height = 0
    private var mimeType: String? = null
    private var comment: String? = null

    /**
     * The listener is set once, and it reads the chatLogId field that each bind updates. It uses
     * the callback when one is given and otherwise posts a click event on EventBus.
     */
    init {
        binding.photo.setOnClickListener {
            if (onChatLogClick != null) {
                onChatLogClick(ChatLogClickEvent.PhotoClickEvent(chatLogId))
            } else {
                EventBus.getDefault().post(ChatLogViewClickEvent(ChatLogViewClickEvent.Type.photoClick, adapterPosition, chatLogId = chatLogId))
            }
        }
    }

    /**
     * Downloads the thumbnail, or the original when isOriginal is true, into the room's content
     * file for that key.
     */
    private fun downloadThumbnail(chatLog: ChatLog, newWidth: Int, newHeight: Int, isOriginal: Boolean = false) {
        val uri = if (isOriginal) {
            Attachment.getUriForKey("PHOTO", chatLog.chatRoomId.toString(), chatLog.id.toString(), url)
        } else {
            Attachment.getUriForKey("PHOTO_THUMB", chatLog.chatRoomId.toString(), chatLog.id.toString(), thumbUrl)
        }

        val startFile = Repository.getFileInContent(uri, chatLog.chatRoomId.toString())
        val targetUrl = if (isOriginal) url else thumbUrl
        val targetSecureUrl = if (isOriginal) secureUrl else secureThumbUrl

        val fileParams = FileUtils.FileParams(FileUtils.FileParams.Type.PHOTO, uri, targetUrl, targetSecureUrl, chatLog.chatRoomId, 0L)

        Downloader.download(fileParams, startFile!!)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ApiSingle.result({ file: File ->
                    if (itemView.tag is Long && itemView.tag == chatLog.id) {
                        loadImage(binding.photo, file.absolutePath, R.drawable.chat_photo_secret_icon, 0, false, ImageSizeTransformation(newWidth, newHeight))
                    }
                }, { it: ApiException ->
                    when (it.httpErrorCode) {
                        // A thumbnail missing with 404 or 410 triggers one retry for the original.
                        // If the original is also missing, the attachment is reported as expired.
                        // Other error codes leave the placeholder as it is.
                        HttpURLConnection.HTTP_NOT_FOUND, HttpURLConnection.HTTP_GONE -> {
                            if (!isOriginal) {
                                downloadThumbnail(chatLog, newWidth, newHeight, true)
                            } else {
                                onAttachmentExpired(chatLog)
                            }
                        }
                    }
                }, {
                    // Keeps the subscription so that a later loadThumbnail can dispose of a
                    // download still in progress.
                    downloadSubscription = it
                }))
    }

    /**
     * Picks the image source in order: cached original, then cached thumbnail, then a download.
     * Expired attachments never download.
     */
    private fun loadThumbnail(chatLog: ChatLog, newWidth: Int, newHeight: Int) {
        itemView.tag = chatLog.id
        val uri = Attachment.getUriForKey("PHOTO", chatLog.chatRoomId.toString(), chatLog.id.toString(), url)
        val file = Repository.getFileInContent(uri, chatLog.chatRoomId.toString())
        if (FileUtils.isFileExist(file)) {
            loadImage(binding.photo, file.absolutePath, R.drawable.chat_photo_secret_icon, 0, false, ImageSizeTransformation(newWidth, newHeight))
        } else {
            val thumbUri = Attachment.getUriForKey("PHOTO_THUMB", chatLog.chatRoomId.toString(), chatLog.id.toString(), thumbUrl)
            val thumbFile = Repository.getFileInContent(thumbUri, chatLog.chatRoomId.toString())

            if (chatLog.vField.isAttachmentExpired()) {
                if (FileUtils.isFileExist(thumbFile)) {
                    loadImage(binding.photo, thumbFile.absolutePath, 0, 0, false, ImageSizeTransformation(newWidth, newHeight))
                } else {
                    // No cached thumbnail for an expired attachment. An empty path with no
                    // transformation shows nothing, and the expired icon below stands in for the
                    // photo.
                    loadImage(binding.photo, "", 0, 0, false, UnitTransformation.get())
                }
                binding.dim.visibility = View.GONE
                binding.expiredIcon.visibility = View.VISIBLE
                binding.photo.foreground = ColorDrawable(ContextCompat.getColor(context, R.color.bubble_media_background))
            } else {
                if (FileUtils.isFileExist(thumbFile)) {
                    loadImage(binding.photo, thumbFile.absolutePath, R.drawable.chat_photo_secret_icon, 0, false, ImageSizeTransformation(newWidth, newHeight))
                } else {
                    binding.photo.setImageResource(R.drawable.chat_photo_secret_icon)
                    // Cancels the previous bind's download before starting a new one, so only the
                    // latest request stays active.
                    if (downloadSubscription?.isDisposed == false) {
                        downloadSubscription?.dispose()
                        downloadSubscription = null
                    }
                    downloadThumbnail(chatLog, newWidth, newHeight)
                }
            }
        }
    }

    override fun bind(chatLog: ChatLog, isFriend: Boolean, userLastSeenLogId: Long) {
        chatLogId = chatLog.id
        // Clears the background, image and foreground left over from the previous log shown in
        // this recycled holder.
        binding.photo.setBackgroundResource(0)
        binding.photo.setImageResource(0)
        binding.photo.foreground = null

        chatLog.attachmentObj.let {
            if (it is PhotoAttachment) {
                url = it.url
                secureUrl = it.secureUrl
                thumbUrl = it.thumbnailUrl
                secureThumbUrl = it.secureThumbnailUrl
                width = it.width
                height = it.height
                mimeType = it.mimeType
                comment = it.comment
            } else {
                // reset values when the attachment is not a photo
                url = null
                // A null url makes the sizing block below skip. point then stays (0,0), and
                // loadThumbnail receives zero sizes.
                thumbUrl = null
                width = 0
                height = 0
            }
        }

        setChatLogOtherInfo(chatLog, isFriend)
        binding.dim.visibility = View.GONE
        binding.expiredIcon.visibility = View.GONE

        // The GIF badge shows when the mime type contains "gif", in any case.
        binding.gifIcon.visibility = if (mimeType?.contains("gif", true) == true) View.VISIBLE else View.GONE
        binding.commentIcon.visibility = if (!Strings.isNotBlankOrNull(comment)) View.GONE else View.VISIBLE

        var point = Point()
        if (url != null) {
            // Converts the attachment's pixel size to a bubble size. The photo and the dim overlay
            // get identical dimensions so that the overlay covers the photo exactly.
            val originSize = ImageUtils.calculateThumbnailViewSize(width, height)
            point = ImageUtils.getAdjustedThumbnailSize(originSize.x, originSize.y)
            val photoParams = binding.photo.layoutParams
            val dimParams = binding.dim.layoutParams
            photoParams.width = point.x
            dimParams.width = point.x
            photoParams.height = point.y
            dimParams.height = point.y
            // Rewrites both thumbnail URLs to request an image sized to the view. This happens
            // only when both sides are positive. The fields were reloaded from the attachment
            // above, so the rewrite does not stack across binds.
            if (chatLog.attachmentObj is PhotoAttachment && point.x > 0 && point.y > 0) {
                if (Strings.isNotEmptyOrNull(secureThumbUrl)) {
                    secureThumbUrl = PhotoAttachment.convertThumbUriWithSize(secureThumbUrl!!, point.x, point.y, true)
                }
                if (Strings.isNotEmptyOrNull(thumbUrl)) {
                    thumbUrl = PhotoAttachment.convertThumbUriWithSize(thumbUrl!!, point.x, point.y, true)
                }
            }
            binding.photo.layoutParams = photoParams
            binding.dim.layoutParams = dimParams
        }

        // Runs after the URLs are rewritten, so the sized thumbnail URL is the one used for the
        // cache key and the download.
        loadThumbnail(chatLog, point.x, point.y)

        setLongClickListenerForChatLog(binding.photo)
    }
}
