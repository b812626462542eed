/*
 * Binds a chat row for a photo the current user sent. The photo is either a delivered
 * PhotoAttachment or a SendingAttachment that is still in flight. Both bind entry points first set
 * the status area, then call onBind, which copies the attachment into the holder's fields, sizes
 * the photo and dim overlay, and either loads the local image or calls loadThumbnail.
 * loadThumbnail tries cached files, shows the expired state, or downloads the thumbnail, and uses
 * itemView.tag to ignore results that arrive after the view is rebound. The grouping callbacks
 * only toggle the name and time labels, and clicks are posted on EventBus with the adapter
 * position.
 */
package com.kakao.rocket.ui.chat.viewholder

import android.content.Context
import android.graphics.Point
import android.net.Uri
import android.view.View
import com.bumptech.glide.load.resource.UnitTransformation
import com.kakao.rocket.R
import com.kakao.rocket.api.ApiException
import com.kakao.rocket.api.ApiSingle
import com.kakao.rocket.chat.ChatLog
import com.kakao.rocket.chat.SendingChatLog
import com.kakao.rocket.chat.attachment.Attachment
import com.kakao.rocket.chat.attachment.PhotoAttachment
import com.kakao.rocket.chat.attachment.SendingAttachment
import com.kakao.rocket.databinding.ChatMePhotoItemBinding
import com.kakao.rocket.ui.chat.GroupingHelper
import com.kakao.rocket.util.DateUtil
import com.kakao.rocket.util.Downloader
import com.kakao.rocket.util.FileUtils
import com.kakao.rocket.util.ImageUtils
import com.kakao.rocket.util.Repository
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import org.greenrobot.eventbus.EventBus
import java.io.File
import java.net.HttpURLConnection
import java.util.EnumSet

class ChatMePhotoVH(
    context: Context?,
    val V: ChatMePhotoItemBinding
) : ChatLogVH(context!!, V.root) {

    /**
     * Attachment state copied on each bind; onBind sets it and loadThumbnail reads url and
     * thumbUrl when building cache keys.
     */
    private var url: String? = null
    private var thumbUrl: String? = null
    private var uri: Uri? = null
    private var width: Int = 0
    private var height: Int = 0
    private var mimeType: String? = null
    private var isSending: Boolean = false

    /**
     * Holds the in-flight thumbnail download so the next loadThumbnail call can dispose it before
     * starting another.
     */
    private var downloadSubscription: Disposable? = null
    private var isChatBot: Boolean = false

    init {
        // The name starts hidden; only onGroupingFirst and onGroupingFirstAndLast can show it.
        V.name.visibility = View.GONE

        V.photo.setOnClickListener {
            // adapterPosition is read when the click happens, so the event carries the row's
            // current position rather than the one at creation.
            EventBus.getDefault().post(ChatLogClickEvent(ChatLogClickEvent.Type.photoClick, adapterPosition))
        }

        V.chatInfo.resendView.setOnClickListener {
            EventBus.getDefault().post(ChatLogClickEvent(ChatLogClickEvent.Type.resendClick, adapterPosition))
        }

        V.name.setOnClickListener {
            // isChatBot is rewritten on every bind, so the event type follows the most recently
            // bound log.
            val type = if (isChatBot) ChatLogClickEvent.Type.nameClickForChatBot else ChatLogClickEvent.Type.nameClick
            EventBus.getDefault().post(ChatLogClickEvent(type, adapterPosition))
        }
    }

    private fun onBind(log: ChatLog?, types: EnumSet<GroupingHelper.ChatLogGroupingType>?, animation: Boolean) {
        isChatBot = log?.isBot ?: false

        // Clears the recycled view so the previous row's picture does not show before the new
        // load.
        V.photo.setBackgroundResource(0)
        V.photo.setImageResource(0)

        val attachment = log!!.attachmentObj
        if (attachment is PhotoAttachment) {
            url = attachment.url
            width = attachment.width
            height = attachment.height
            thumbUrl = attachment.thumbnailUrl
            mimeType = attachment.mimeType
            isSending = false
        } else if (attachment is SendingAttachment) {
            url = attachment.localPath
            uri = attachment.localUriAsUri()
            width = attachment.widthWrapper
            height = attachment.heightWrapper
            mimeType = attachment.mimeType
            isSending = true
        } else {
            url = null
            width = 0
            height = 0
        }

        val senderName = if (log.isBot) {
            context.resources.getString(R.string.chat_bubble_manager_name_chatbot)
        } else {
            context.resources.getString(R.string.chat_bubble_manager_name_postfix, log.displayName)
        }
        V.name.text = senderName
        val printDate = DateUtil.getPrintableDateForChatLog(log.sendAt)
        V.chatInfo.time.text = printDate
        V.dim.visibility = View.GONE
        V.expiredIcon.visibility = View.GONE
        // Matches any MIME type containing "gif", for example "image/gif".
        V.gifIcon.visibility = if (mimeType?.contains("gif") == true) View.VISIBLE else View.GONE

        // A missing dimension short-circuits to 0x0, so ImageUtils is only called with both sides
        // nonzero.
        val adjustedThumbSize = if (width == 0 || height == 0) {
            Point(0, 0)
        } else {
            val thumbSize = ImageUtils.calculateThumbnailViewSize(width, height)
            ImageUtils.getAdjustedThumbnailSize(thumbSize.x, thumbSize.y)
        }

        val params = V.photo.layoutParams
        val dimParams = V.dim.layoutParams
        dimParams.width = adjustedThumbSize.x
        // The photo and the dim overlay always get the same size, so the overlay covers exactly
        // the photo.
        params.width = dimParams.width
        dimParams.height = adjustedThumbSize.y
        params.height = dimParams.height

        // Only delivered photos with a nonzero size get their thumbnail URL rewritten to request
        // that size.
        if (!isSending && thumbUrl != null && adjustedThumbSize.x > 0 && adjustedThumbSize.y > 0) {
            thumbUrl = PhotoAttachment.convertThumbUriWithSize(thumbUrl!!, adjustedThumbSize.x, adjustedThumbSize.y)
        }

        // The params are reassigned rather than only mutated so the views lay out again with the
        // new size.
        V.photo.layoutParams = params
        V.dim.layoutParams = dimParams

        if (isSending) {
            loadImage(
                V.photo, uri,
                R.drawable.chat_photo_secret_icon,
                R.drawable.icon_photo_expired,
                true,
                ImageSizeTransformation(adjustedThumbSize.x, adjustedThumbSize.y)
            )
        } else {
            loadThumbnail(log, adjustedThumbSize.x, adjustedThumbSize.y)
        }
    }

    private fun loadThumbnail(log: ChatLog, width: Int, height: Int) {
        // Set before any async work; the download callback compares it with log.id to detect that
        // this holder was rebound.
        itemView.tag = log.id

        // A cached full-size photo under the PHOTO key is preferred over any thumbnail.
        val localUri = Repository.getFileInContent(
            Attachment.getUriForKey("PHOTO", log.chatRoomId.toString(), log.id.toString(), url),
            log.chatRoomId.toString()
        )

        if (FileUtils.isFileExist(localUri)) {
            loadImage(
                V.photo, localUri.absolutePath,
                R.drawable.chat_photo_secret_icon, 0,
                false, ImageSizeTransformation(width, height)
            )
            return
        }

        val localThumbUri = Repository.getFileInContent(
            Attachment.getUriForKey("PHOTO_THUMB", log.chatRoomId.toString(), log.id.toString(), thumbUrl),
            log.chatRoomId.toString()
        )
        // Expired attachments never trigger a download: a cached thumbnail is shown if present,
        // and the dim overlay and expired icon are always shown.
        if (log.vField.isAttachmentExpired()) {
            if (FileUtils.isFileExist(localThumbUri)) {
                loadImage(
                    V.photo, localThumbUri.absolutePath,
                    0, 0, false, ImageSizeTransformation(width, height)
                )
            } else {
                // With no cached thumbnail, this load uses no file path, no placeholder and
                // Glide's no-op UnitTransformation.
                loadImage(
                    V.photo, "",
                    0, 0, false, UnitTransformation.get()
                )
            }
            V.dim.visibility = View.VISIBLE
            V.expiredIcon.visibility = View.VISIBLE
            return
        }

        if (FileUtils.isFileExist(localThumbUri)) {
            loadImage(
                V.photo, localThumbUri.absolutePath,
                R.drawable.chat_photo_secret_icon, 0,
                false, ImageSizeTransformation(width, height)
            )
            return
        }

        // Cancels an earlier download still running for this holder before starting a new one.
        if (downloadSubscription != null && downloadSubscription?.isDisposed == false) {
            downloadSubscription?.dispose()
            downloadSubscription = null
        }

        val downloadUri = Attachment.getUriForKey("PHOTO_THUMB", log.chatRoomId.toString(), log.id.toString(), thumbUrl)
        val params = FileUtils.FileParams(downloadUri, thumbUrl, log.chatRoomId, 0L)
        // The download writes to localThumbUri, so a later bind of the same log takes the cached
        // branch above. Results are observed on the main thread because the callback touches
        // views.
        Downloader.download(params, localThumbUri)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ApiSingle.result({ file: File ->
                // The view may have been rebound to another log while downloading
                if (itemView.tag is Long && itemView.tag == log.id) {
                    loadImage(
                        V.photo, file.absolutePath,
                        R.drawable.chat_photo_secret_icon, 0,
                        false, ImageSizeTransformation(width, height)
                    )
                }
            }, { error: ApiException ->
                if (error.httpErrorCode == HttpURLConnection.HTTP_NOT_FOUND || error.httpErrorCode == HttpURLConnection.HTTP_GONE) {
                    // A 404 or 410 means the server no longer has the file, so the log is handed
                    // to onAttachmentExpired; other errors are ignored and leave the view as it
                    // is.
                    onAttachmentExpired(log)
                }
            }, { disposable: Disposable ->
                downloadSubscription = disposable
            }))
    }

    override fun onBindForChatLog(
        log: ChatLog?,
        types: EnumSet<GroupingHelper.ChatLogGroupingType>?,
        isLastChat: Boolean,
        animation: Boolean
    ) {
        // A recycled view may still show a sending or failed state, so a delivered log resets the
        // status views before binding.
        V.chatInfo.resendView.visibility = View.GONE
        V.chatInfo.indicator.visibility = View.GONE
        V.chatInfo.time.visibility = View.VISIBLE
        V.chatInfo.infoView.visibility = View.VISIBLE

        onBind(log, types, animation)
    }

    override fun onBindForSendingChatLog(
        log: SendingChatLog?,
        types: EnumSet<GroupingHelper.ChatLogGroupingType>?,
        animation: Boolean
    ) {
        // SENDING shows the progress indicator, and FAIL hides the info view and shows resend. Any
        // other status leaves these views as the previous bind left them.
        if (log!!.status == ChatLog.Status.SENDING) {
            V.chatInfo.infoView.visibility = View.VISIBLE
            V.chatInfo.indicator.visibility = View.VISIBLE
            V.chatInfo.resendView.visibility = View.GONE
        } else if (log.status == ChatLog.Status.FAIL) {
            V.chatInfo.indicator.visibility = View.GONE
            V.chatInfo.infoView.visibility = View.GONE
            V.chatInfo.resendView.visibility = View.VISIBLE
        }

        onBind(log, types, animation)
    }

    /**
     * First in a group shows the name unless minimized and hides the time, which is only shown on
     * the last message.
     */
    override fun onGroupingFirst(log: ChatLog?, minimize: Boolean) {
        V.name.visibility = if (!minimize) View.VISIBLE else View.GONE
        V.chatInfo.time.visibility = View.GONE
    }

    override fun onGroupingFirstAndLast(log: ChatLog?, minimize: Boolean) {
        V.name.visibility = if (!minimize) View.VISIBLE else View.GONE
        V.chatInfo.time.visibility = View.VISIBLE
    }

    override fun onGroupingLast(log: ChatLog?, minimize: Boolean) {
        V.name.visibility = View.GONE
        V.chatInfo.time.visibility = View.VISIBLE
    }

    /**
     * A middle message in a group shows neither name nor time.
     */
    override fun onGroupingNormal(log: ChatLog?, minimize: Boolean) {
        V.name.visibility = View.GONE
        V.chatInfo.time.visibility = View.GONE
    }
}
