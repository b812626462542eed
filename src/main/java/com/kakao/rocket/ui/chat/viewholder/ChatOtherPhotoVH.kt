/*
 * Binds a photo message sent by another user into a chat list row. onBind copies the photo
 * attachment's URLs, size and MIME type into fields, sizes the photo and dim views, and rewrites
 * the thumbnail URL to that size. loadThumbnail then picks an image source in a fixed order: the
 * locally stored original, then the expired state, then a stored thumbnail, and finally a
 * thumbnail download. The row's tag holds the bound log id so that a download finishing after the
 * row is reused draws nothing. The grouping callbacks only switch which of profile, name, friend
 * status and time are visible.
 */
package com.kakao.rocket.ui.chat.viewholder

import android.content.Context
import android.graphics.Point
import android.view.View
import com.kakao.rocket.R
import com.kakao.rocket.api.ApiException
import com.kakao.rocket.api.ApiSingle
import com.kakao.rocket.chat.ChatLog
import com.kakao.rocket.chat.SendingChatLog
import com.kakao.rocket.chat.attachment.PhotoAttachment
import com.kakao.rocket.databinding.ChatOtherPhotoItemBinding
import com.kakao.rocket.ui.chat.GroupingHelper
import com.kakao.rocket.util.DateUtil
import com.kakao.rocket.util.Downloader
import com.kakao.rocket.util.FileUtils
import com.kakao.rocket.util.ImageUtils
import com.kakao.rocket.util.Repository
import com.bumptech.glide.load.resource.UnitTransformation
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.EnumSet
import org.apache.commons.lang3.StringUtils
import org.greenrobot.eventbus.EventBus
import io.reactivex.disposables.Disposable
import com.kakao.rocket.chat.attachment.Attachment

class ChatOtherPhotoVH(context: Context, val V: ChatOtherPhotoItemBinding) : ChatLogVH(context, V.root) {
    /**
     * Holds the running thumbnail download; it is set from the subscribe callback and disposed
     * before a new download starts in this holder.
     */
    private var downloadSubscription: Disposable? = null
    /**
     * Set on every bind from the attachment; loadThumbnail uses it to find a stored original.
     */
    private var url: String? = null
    /**
     * First set to the attachment's thumbnail URL, then replaced in onBind by a URL converted to
     * the view's thumbnail size.
     */
    private var thumbUrl: String? = null
    private var width = 0
    private var height = 0
    private var mimeType: String? = null

    init {
        // adapterPosition is read when the click happens, so the event names the row this holder
        // shows at that moment.
        V.photo.setOnClickListener { EventBus.getDefault().post(ChatLogClickEvent(ChatLogClickEvent.Type.photoClick, adapterPosition)) }
    }

    override fun onBindForChatLog(chatLog: ChatLog?, groupingTypes: EnumSet<GroupingHelper.ChatLogGroupingType>?, isFriend: Boolean, displayProgress: Boolean) {
        // A null log is ignored, so the views keep whatever the previous bind put in them.
        chatLog?.let { log -> onBind(log, groupingTypes, isFriend, displayProgress) }
    }

    override fun onBindForSendingChatLog(log: SendingChatLog?, groupingTypes: EnumSet<GroupingHelper.ChatLogGroupingType>?, displayProgress: Boolean) {
        // Logs still being sent are always bound with isFriend set to false.
        log?.let { sendingLog -> onBind(sendingLog, groupingTypes, false, displayProgress) }
    }

    override fun onGroupingNormal(log: ChatLog?, isFriend: Boolean) {
        // Middle of a group: INVISIBLE keeps the profile's space so photos stay aligned, while
        // GONE removes the name and status rows.
        V.profile.visibility = View.INVISIBLE
        V.name.visibility = View.GONE
        V.friendStatus.visibility = View.GONE
        V.time.visibility = View.INVISIBLE
    }

    override fun onGroupingFirst(log: ChatLog?, isFriend: Boolean) {
        // Only the first row of a group loads the author's picture; the other cases hide it.
        loadProfileImage(log)
        V.profile.visibility = View.VISIBLE
        V.name.visibility = View.VISIBLE
        V.friendStatus.visibility = View.VISIBLE
        V.time.visibility = View.INVISIBLE
    }

    override fun onGroupingLast(log: ChatLog?, isFriend: Boolean) {
        V.profile.visibility = View.INVISIBLE
        V.name.visibility = View.GONE
        V.friendStatus.visibility = View.GONE
        V.time.visibility = View.VISIBLE
    }

    override fun onGroupingFirstAndLast(log: ChatLog?, isFriend: Boolean) {
        loadProfileImage(log)
        V.profile.visibility = View.VISIBLE
        V.name.visibility = View.VISIBLE
        V.friendStatus.visibility = View.VISIBLE
        V.time.visibility = View.VISIBLE
    }

    private fun loadProfileImage(log: ChatLog?) {
        val user = log?.author
        var profileImageUrl: String? = null
        // A missing author or an empty profile URL leaves the URL null, which is passed along with
        // the default profile drawable.
        if (user != null && StringUtils.isNoneEmpty(user.profileImageUrl)) {
            profileImageUrl = user.profileImageUrl
        }
        loadImage(V.profile, profileImageUrl, R.drawable.img_default_profile, R.drawable.img_default_profile, true)
    }

    private fun onBind(chatLog: ChatLog, groupingTypes: EnumSet<GroupingHelper.ChatLogGroupingType>?, isFriend: Boolean, isSending: Boolean) {
        val attachment = chatLog.attachmentObj
        if (attachment is PhotoAttachment) {
            url = attachment.url
            thumbUrl = attachment.thumbnailUrl
            width = attachment.width
            height = attachment.height
            mimeType = attachment.mimeType
        } else {
            // Non-photo attachments clear the URLs and size so the sizing branch below yields an
            // empty Point; mimeType keeps its previous value.
            width = 0
            height = 0
            url = null
            thumbUrl = null
        }
        val timeByString = DateUtil.getPrintableDateForChatLog(chatLog.sendAt)
        V.name.text = chatLog.displayName
        V.friendStatus.setText(if (isFriend) R.string.chat_log_friend_status_friend else R.string.chat_log_friend_status_no_friend)
        V.time.text = timeByString
        V.dim.visibility = View.GONE
        V.expiredIcon.visibility = View.GONE
        // The GIF badge depends only on the MIME type text containing "gif".
        V.gifIcon.visibility = if (mimeType?.contains("gif") == true) View.VISIBLE else View.GONE


        // newSize is the adjusted thumbnail size, or (0, 0) when there is no URL.
        val newSize = if (url != null) {
            val maxSize = ImageUtils.calculateThumbnailViewSize(width, height)
            // 텀네일 파라미터 또한 thumbSize로 생성한다. 이미지 서버에 요청할때 이 파라미터로 변환후 전달한다.
            val thumbSize = ImageUtils.getAdjustedThumbnailSize(maxSize.x, maxSize.y)

            val buttonRay = V.photo.layoutParams
            val dimParam = V.dim.layoutParams
            // The photo and dim views get the same size so the dim overlay covers the photo
            // exactly.
            dimParam.width = thumbSize.x
            buttonRay.width = thumbSize.x
            dimParam.height = thumbSize.y
            buttonRay.height = thumbSize.y

            val isPhotoAttachment = chatLog.attachmentObj is PhotoAttachment
            val profileThumbnailUrl = thumbUrl
            // With a size of 0 in either direction the thumbnail URL stays as the attachment gave
            // it.
            if (isPhotoAttachment && profileThumbnailUrl != null && thumbSize.x > 0 && thumbSize.y > 0) {
                thumbUrl = PhotoAttachment.convertThumbUriWithSize(profileThumbnailUrl, thumbSize.x, thumbSize.y)
            }

            // Assigning the layout params back makes the views request a new layout with the
            // changed size.
            V.photo.layoutParams = buttonRay
            V.dim.layoutParams = dimParam
            thumbSize
        } else {
            Point()
        }
        // Must run after the fields above are set, since loadThumbnail reads url and thumbUrl.
        loadThumbnail(chatLog, newSize.x, newSize.y)
    }

    private fun loadThumbnail(chatLog: ChatLog, thumbnailWidth: Int, thumbnailHeight: Int) {
        // The id is set before any asynchronous work so the download callback can tell whether
        // this row still shows the same log.
        itemView.tag = chatLog.id

        val uri = Attachment.getUriForKey("PHOTO", chatLog.chatRoomId.toString(), chatLog.id.toString(), url)
        val file = Repository.getFileInContent(uri, chatLog.chatRoomId.toString())
        // The original is checked first, so a stored original is shown even when the attachment
        // has expired.
        if (FileUtils.isFileExist(file)) { // 원본 이미지가 있으면 원본 이미지를 채팅 리스트에 사용한다.
            loadImage(V.photo, file.getAbsolutePath(), R.drawable.chat_photo_secret_icon, 0, false,
                      ImageSizeTransformation(thumbnailWidth, thumbnailHeight))
            return
        }

        val thumbUri = Attachment.getUriForKey("PHOTO_THUMB", chatLog.chatRoomId.toString(), chatLog.id.toString(), thumbUrl)
        val thumbnail = Repository.getFileInContent(thumbUri, chatLog.chatRoomId.toString())
        // Expired attachments never start a download; they show a stored thumbnail if there is
        // one, plus the dim overlay and expired icon.
        if (chatLog.vField.isAttachmentExpired()) {
            if (FileUtils.isFileExist(thumbnail)) {
                loadImage(V.photo, thumbnail.getAbsolutePath(), 0, 0, false,
                          ImageSizeTransformation(thumbnailWidth, thumbnailHeight))
            } else {
                loadImage(V.photo, "", 0, 0, false, UnitTransformation.get())
            }
            V.dim.visibility = View.VISIBLE
            V.expiredIcon.visibility = View.VISIBLE
        } else if (FileUtils.isFileExist(thumbnail)) {
            loadImage(V.photo, thumbnail.getAbsolutePath(), R.drawable.chat_photo_secret_icon, 0, false,
                      ImageSizeTransformation(thumbnailWidth, thumbnailHeight))
        } else {
            // The placeholder stays until the download succeeds; a failure other than 404 or 410
            // leaves it in place.
            V.photo.setImageResource(R.drawable.chat_photo_secret_icon)

            // Disposing the earlier download keeps two downloads from one holder racing to set its
            // image.
            if (downloadSubscription?.isDisposed == false) {
                downloadSubscription?.dispose()
                downloadSubscription = null
            }

            val params = FileUtils.FileParams(thumbUri, thumbUrl, chatLog.chatRoomId, 0L)
            Downloader.download(params, thumbnail)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ApiSingle.result(
                    { listener ->
                        itemView.tag?.let { tag ->
                            if (tag is Long && tag == chatLog.id) {
                                loadImage(V.photo, listener.getAbsolutePath(), R.drawable.chat_photo_secret_icon, 0, false,
                                          ImageSizeTransformation(thumbnailWidth, thumbnailHeight))
                            }
                        }
                    },
                    { error: ApiException ->
                        when (error.httpErrorCode) {
                            // 404 and 410 are handled as an expired attachment; all other HTTP
                            // codes are ignored.
                            404, 410 -> onAttachmentExpired(chatLog)
                            else -> {
                            }
                        }
                    },
                    { listener -> downloadSubscription = listener }))
        }
    }

    companion object {
        private const val isTrue = false
    }
}
