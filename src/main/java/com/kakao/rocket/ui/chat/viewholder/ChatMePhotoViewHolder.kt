/*
 * Shows a photo that the current user sent in a chat list row. bind copies URLs, size and metadata
 * from a received PhotoAttachment or from a pending SendingAttachment into fields, then sizes the
 * photo and dim views. A photo still being sent loads straight from its local URI; any other photo
 * goes through loadThumbnail, which checks files on disk and starts downloadThumbnail only as a
 * last step. itemView.tag holds the id of the log now shown, so a download that finishes after the
 * row is rebound is ignored. The fields hold state for the current bind and are read by the
 * download path, so bind must set them before any loading starts.
 */
package com.kakao.rocket.ui.chat.viewholder

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Point
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.kakao.rocket.R
import com.kakao.rocket.api.ApiSingle
import com.kakao.rocket.chat.ChatLog
import com.kakao.rocket.chat.ChatLogClickEvent
import com.kakao.rocket.chat.attachment.Attachment
import com.kakao.rocket.chat.attachment.PhotoAttachment
import com.kakao.rocket.chat.attachment.SendingAttachment
import com.kakao.rocket.databinding.ChatMePhotoItemBinding
import com.kakao.rocket.ui.chat.viewholder.delegates.MeDefaultChatLogLayoutBinder
import com.kakao.rocket.ui.chat.viewholder.delegates.MeDefaultGroupBinder
import com.kakao.rocket.util.Downloader
import com.kakao.rocket.util.FileUtils
import com.kakao.rocket.util.ImageUtils
import com.kakao.rocket.util.Repository
import com.kakao.rocket.util.Strings
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import org.greenrobot.eventbus.EventBus

/**
 * The nullable context is asserted non-null before it goes to the base class, so building this
 * holder with a null context throws.
 */
class ChatMePhotoViewHolder(context: Context?, private val binding: ChatMePhotoItemBinding, onChatLogClick: ((ChatLogClickEvent) -> Unit)?) :
        ChatLogMeViewHolder(context!!, binding.root, onChatLogClick) {

    /**
     * Set at the start of each bind and read by the photo click listener, so a click reports the
     * log bound now, not the one bound when the listener was made.
     */
    private var chatLogId: Long = 0
    /**
     * True only for a SendingAttachment; it chooses local URI loading over the thumbnail path and
     * skips the thumbnail URL resizing.
     */
    private var isSending: Boolean = false
    private var uri: Uri? = null
    /**
     * Holds the remote original URL for received photos and the local path for photos being sent;
     * it is part of the cache key of the original file.
     */
    private var url: String? = null
    /**
     * bind rewrites this to include the computed view size, so the thumbnail cache key and
     * download depend on the display size.
     */
    private var thumbUrl: String? = null
    private var width: Int = 0
    private var height: Int = 0
    private var secureThumbUrl: String? = null
    private var secureUrl: String? = null
    private var mimeType: String? = null
    private var comment: String? = null

    override val chatLogLayoutBinder: MeDefaultChatLogLayoutBinder =
            MeDefaultChatLogLayoutBinder(
                    binding.chatInfo.infoView,
                    binding.chatInfo.indicator,
                    binding.chatInfo.resendView,
                    binding.chatInfo.time,
                    binding.chatInfo.unreadCount
            )

    override val groupBinder: MeDefaultGroupBinder = MeDefaultGroupBinder(binding.name, binding.chatInfo.time)

    /**
     * Holds the running thumbnail download; loadThumbnail disposes it before starting another.
     */
    private var downloadSubscription: Disposable? = null

    init {
        binding.name.isVisible = false
        // Clicks go to the callback when one was given, and otherwise are posted on the default
        // EventBus with the adapter position and log id.
        binding.photo.setOnClickListener {
            if(onChatLogClick != null) {
                onChatLogClick.invoke(ChatLogClickEvent.PhotoClickEvent(chatLogId))
            } else {
                EventBus.getDefault().post(ChatLogViewHolder.ChatLogViewClickEvent(ChatLogViewHolder.ChatLogViewClickEvent.Type.photoClick, bindingAdapterPosition, chatLogId = chatLogId))
            }
        }
        binding.chatInfo.resendView.setOnClickListener {
            if (onChatLogClick != null) {
                onChatLogClick.invoke(ChatLogClickEvent.ResendViewClickEvent(bindingAdapterPosition))
            } else {
                EventBus.getDefault().post(ChatLogViewHolder.ChatLogViewClickEvent(ChatLogViewHolder.ChatLogViewClickEvent.Type.resendViewClick, adapterPosition))
            }
        }
    }

    // Downloads the thumbnail (or the original when the thumbnail is gone) and shows it if this holder still shows the same log
    private fun downloadThumbnail(chatLog: ChatLog, width: Int, height: Int, isOriginal: Boolean = false) {
        // The original uses the "PHOTO" key with url and the thumbnail uses "PHOTO_THUMB" with
        // thumbUrl; the same key names the file that the download writes into.
        val key = if (isOriginal) {
            Attachment.getUriForKey("PHOTO", chatLog.chatRoomId.toString(), chatLog.id.toString(), url)
        } else {
            Attachment.getUriForKey("PHOTO_THUMB", chatLog.chatRoomId.toString(), chatLog.id.toString(), thumbUrl)
        }
        val fileInContent = Repository.getFileInContent(key, chatLog.chatRoomId.toString())
        val downloadUrl = if (isOriginal) url else thumbUrl
        val downloadSecureUrl = if (isOriginal) secureUrl else secureThumbUrl
        Downloader.download(
                FileUtils.FileParams(FileUtils.FileParams.Type.PHOTO, key, downloadUrl, downloadSecureUrl, chatLog.chatRoomId, 0L),
                fileInContent!!
        ).observeOn(AndroidSchedulers.mainThread())
                .subscribe(ApiSingle.result({ downloadedFile ->
                    if (itemView.tag is Long && itemView.tag as Long == chatLog.id) {
                        // Reached only when itemView.tag still equals this log's id; a row rebound
                        // to another log has a different tag, so the late image is not drawn
                        // there.
                        loadImage(binding.photo, downloadedFile.absolutePath, R.drawable.chat_photo_secret_icon, 0, false, ImageSizeTransformation(width, height))
                    }
                }, {
                    // Only 404 and 410 are handled. A missing thumbnail triggers one retry for the
                    // original; if the original is missing too, the attachment is reported as
                    // expired. Other errors leave the view as it is.
                    val httpErrorCode = it.httpErrorCode
                    if (httpErrorCode == 404 || httpErrorCode == 410) {
                        if (!isOriginal) {
                            downloadThumbnail(chatLog, width, height, true)
                        } else {
                            onAttachmentExpired(chatLog)
                        }
                    }
                }, {
                    // Overwritten by the retry for the original, so only the latest request can be
                    // cancelled.
                    downloadSubscription = it
                }))
    }

    /**
     * Picks the best image source in order: original on disk, then expired handling, then
     * thumbnail on disk, then a download.
     */
    private fun loadThumbnail(chatLog: ChatLog, thumbScaleWidth: Int, thumbScaleHeight: Int) {
        // Set first so the download callbacks can tell whether this row still shows the same log.
        itemView.tag = chatLog.id
        val originalFile = Repository.getFileInContent(
                Attachment.getUriForKey("PHOTO", chatLog.chatRoomId.toString(), chatLog.id.toString(), url),
                chatLog.chatRoomId.toString()
        )
        // The original is checked before expiry, so a downloaded original still shows even when
        // the attachment is expired.
        if (FileUtils.isFileExist(originalFile)) {
            loadImage(binding.photo, originalFile.absolutePath, R.drawable.chat_photo_secret_icon, 0, false, ImageSizeTransformation(thumbScaleWidth, thumbScaleHeight))
            return
        }
        val thumbFile = Repository.getFileInContent(
                Attachment.getUriForKey("PHOTO_THUMB", chatLog.chatRoomId.toString(), chatLog.id.toString(), thumbUrl),
                chatLog.chatRoomId.toString()
        )
        // An expired attachment shows a cached thumbnail without a placeholder, or an empty path
        // with a no-op transformation, then hides the dim, shows the expired icon and tints the
        // foreground.
        if(chatLog.vField.isAttachmentExpired()) {
            if (FileUtils.isFileExist(thumbFile)) {
                loadImage(binding.photo, thumbFile.absolutePath, 0, 0, false, ImageSizeTransformation(thumbScaleWidth, thumbScaleHeight))
            } else {
                loadImage(binding.photo, "", 0, 0, false, com.bumptech.glide.load.resource.UnitTransformation.get<Bitmap>())
            }
            binding.dim.visibility = View.GONE
            binding.expiredIcon.visibility = View.VISIBLE
            binding.photo.foreground = ColorDrawable(ContextCompat.getColor(context, R.color.bubble_media_background))
            return
        }
        if (FileUtils.isFileExist(thumbFile)) {
            loadImage(binding.photo, thumbFile.absolutePath, R.drawable.chat_photo_secret_icon, 0, false, ImageSizeTransformation(thumbScaleWidth, thumbScaleHeight))
            return
        }
        // Cancels a download started by an earlier bind of this recycled holder before a new one
        // begins.
        if (downloadSubscription != null && !downloadSubscription!!.isDisposed) {
            downloadSubscription!!.dispose()
            downloadSubscription = null
        }
        downloadThumbnail(chatLog, thumbScaleWidth, thumbScaleHeight)
    }

    /**
     * Clears the image, background and foreground first, so the previous row's photo does not
     * flash while the new one loads.
     */
    override fun bind(chatLog: ChatLog, isFriend: Boolean, userLastSeenLogId: Long) {
        chatLogId = chatLog.id
        binding.photo.setBackgroundResource(0)
        binding.photo.setImageResource(0)
        binding.photo.foreground = null

        val attachment = chatLog.attachmentObj
        if (attachment is PhotoAttachment) {
            val photoAttachment = attachment
            url = photoAttachment.url
            secureUrl = photoAttachment.secureUrl
            width = photoAttachment.width
            height = photoAttachment.height
            thumbUrl = photoAttachment.thumbnailUrl
            secureThumbUrl = photoAttachment.secureThumbnailUrl
            mimeType = photoAttachment.mimeType
            comment = photoAttachment.comment
            isSending = false
        } else if (attachment is SendingAttachment) {
            val photoAttachment = attachment
            url = photoAttachment.localPath
            uri = photoAttachment.localUriAsUri()
            width = photoAttachment.widthWrapper
            height = photoAttachment.heightWrapper
            mimeType = photoAttachment.mimeType
            comment = photoAttachment.comment
            isSending = true
        } else {
            url = null
            width = 0
            height = 0
        }

        setChatLogMeInfo(chatLog, userLastSeenLogId)

        // photo view
        binding.dim.isVisible = false
        binding.expiredIcon.isVisible = false

        // gif image check
        binding.gifIcon.isVisible = mimeType.orEmpty().contains("gif", true)
        // The comment icon shows only when the attachment carries a non-blank comment.
        binding.commentIcon.isVisible = Strings.isNotBlankOrNull(comment)

        // thumb view
        var thumbSize = Point()
        // Both dimensions must be nonzero; the raw size is first turned into a view size and then
        // adjusted into the final thumbnail size.
        if (width != 0 && height != 0) {
            val calculateThumbSize = ImageUtils.calculateThumbnailViewSize(width, height)
            thumbSize = ImageUtils.getAdjustedThumbnailSize(calculateThumbSize.x, calculateThumbSize.y)
        }

        // The dim overlay gets exactly the photo's size so it covers the photo.
        val thumbLayoutParams = binding.photo.layoutParams
        val photoViewLayoutParams = binding.dim.layoutParams
        val thumbWidth = thumbSize.x
        photoViewLayoutParams.width = thumbWidth
        thumbLayoutParams.width = thumbWidth
        val thumbHeight = thumbSize.y
        photoViewLayoutParams.height = thumbHeight
        thumbLayoutParams.height = thumbHeight

        // Thumbnail URLs are resized only for received photos that have a positive display size.
        if (!isSending && thumbWidth > 0 && thumbHeight > 0) {
            if (Strings.isNotEmptyOrNull(secureThumbUrl)) {
                secureThumbUrl = PhotoAttachment.convertThumbUriWithSize(secureThumbUrl!!, thumbSize.x, thumbSize.y, true)
            }

            if (Strings.isNotEmptyOrNull(thumbUrl)) {
                thumbUrl = PhotoAttachment.convertThumbUriWithSize(thumbUrl!!, thumbSize.x, thumbSize.y, true)
            }
        }

        // Assigning the params back makes the views take on the new sizes.
        binding.photo.layoutParams = thumbLayoutParams
        binding.dim.layoutParams = photoViewLayoutParams

        // A photo being sent has no server thumbnail yet, so it loads from its local URI at the
        // computed size.
        if(isSending) {
            loadImage(binding.photo, uri, R.drawable.chat_photo_secret_icon, R.drawable.icon_photo_expired, true, ImageSizeTransformation(thumbSize.x, thumbSize.y))
        } else {
            loadThumbnail(chatLog, thumbSize.x, thumbSize.y)
        }

        // Long-click is set on each bind so it applies to the log bound now.
        setLongClickListenerForChatLog(binding.photo)
    }
}
