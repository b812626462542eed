/*
 * Binds a chat row for a video sent by another user: the sender's profile, name, friend status and
 * time, plus a sized thumbnail with a play or expired icon. Both bind entry points go to onBind,
 * which copies the video attachment into the holder's fields, sizes the thumbnail and dim views,
 * then calls loadThumbnail. loadThumbnail uses a cached thumbnail file if one exists. Otherwise it
 * builds one from a cached full video or, if the attachment has not expired, from the remote URL,
 * and delivers it asynchronously. The root view's tag holds the bound log id, so an async result
 * that arrives after the holder was rebound is ignored.
 */
package com.kakao.rocket.ui.chat.viewholder

import android.content.Context
import android.view.View
import com.kakao.rocket.R
import com.kakao.rocket.api.ApiSingle
import com.kakao.rocket.chat.ChatLog
import com.kakao.rocket.chat.SendingChatLog
import com.kakao.rocket.chat.attachment.Attachment
import com.kakao.rocket.chat.attachment.VideoAttachment
import com.kakao.rocket.databinding.ChatOtherVideoItemBinding
import com.kakao.rocket.ui.chat.GroupingHelper
import com.kakao.rocket.util.DateUtil
import com.kakao.rocket.util.Downloader
import com.kakao.rocket.util.FileUtils
import com.kakao.rocket.util.ImageUtils
import com.kakao.rocket.util.Repository
import com.kakao.rocket.util.ThumbnailHelper
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import com.trello.rxlifecycle2.android.RxLifecycleAndroid
import org.apache.commons.lang3.StringUtils
import org.greenrobot.eventbus.EventBus
import java.io.File
import java.util.EnumSet

class ChatOtherVideoVH(context: Context, val V: ChatOtherVideoItemBinding) : ChatLogVH(context, V.root) {
    /**
     * Set from the bound VideoAttachment in onBind before loadThumbnail reads url, thumbUrl and
     * duration.
     */
    private var url: String? = null
    private var thumbUrl: String? = null
    private var width: Int = 0
    private var height: Int = 0
    private var duration: Long = 0

    init {
        V.videoThumbnail.setOnClickListener {
            // Only the adapter position is posted, so the receiver must resolve the log itself;
            // the position is -1 if the holder is no longer bound.
            EventBus.getDefault().post(ChatLogClickEvent(ChatLogClickEvent.Type.videoClick, adapterPosition))
        }
    }

    private fun loadProfileImage(log: ChatLog) {
        // A missing author or empty URL becomes null, and the default profile drawable is passed
        // for both image arguments.
        val profileImgUrl = if (log.author != null && StringUtils.isNoneEmpty(log.author.profileImageUrl)) log.author.profileImageUrl else null
        loadImage(V.profile, profileImgUrl, R.drawable.img_default_profile, R.drawable.img_default_profile, true)
    }

    private fun onBind(log: ChatLog, groupingTypes: EnumSet<GroupingHelper.ChatLogGroupingType>, isFriend: Boolean, isBlink: Boolean) {
        if (log.attachmentObj is VideoAttachment) {
            val videoAttachment = log.attachmentObj as VideoAttachment
            url = videoAttachment.getUrl()
            thumbUrl = videoAttachment.getThumbUrl()
            width = videoAttachment.getWidth()
            height = videoAttachment.getHeight()
            duration = videoAttachment.getDuration()
        } else {
            // With no video attachment, url is null, so the view sizes below are left unchanged
            // and the thumbnail is requested at 0x0.
            url = null
            width = 0
            height = 0
        }

        val time = DateUtil.getPrintableDateForChatLog(log.sendAt)
        V.name.text = log.displayName
        V.friendStatus.setText(if (isFriend) R.string.chat_log_friend_status_friend else R.string.chat_log_friend_status_no_friend)
        V.time.text = time

        // Holders are recycled, so the overlay and icon are hidden first; loadThumbnail shows them
        // again when its case needs them.
        V.dim.visibility = View.GONE
        V.videoIcon.visibility = View.GONE

        var thumbW = width
        var thumbH = height
        if (url != null) {
            // The raw video size is mapped to a view size and then adjusted; the dim overlay gets
            // the same size as the thumbnail so it covers it exactly.
            val viewSize = ImageUtils.calculateThumbnailViewSize(thumbW, thumbH)
            val scaledSize = ImageUtils.getAdjustedThumbnailSize(viewSize.x, viewSize.y)

            val layoutParamsDim = V.dim.layoutParams
            val layoutParamsImage = V.videoThumbnail.layoutParams

            thumbW = scaledSize.x
            layoutParamsDim.width = thumbW
            layoutParamsImage.width = thumbW

            thumbH = scaledSize.y
            layoutParamsDim.height = thumbH
            layoutParamsImage.height = thumbH

            // Assigning layoutParams back makes the view request a new layout; changing the fields
            // alone would not.
            V.videoThumbnail.layoutParams = layoutParamsImage
            V.dim.layoutParams = layoutParamsDim
        }

        loadThumbnail(log, thumbW, thumbH)
    }

    private fun loadThumbnail(log: ChatLog, thumbW: Int, thumbH: Int) {
        // Marks which log this holder now shows; the async callbacks compare against this tag.
        V.root.tag = log.id
        // Cache locations are keyed by type, room, log id and URL, so the thumbnail and the full
        // video ("VIDEO") have separate files.
        val videoMetaData = Attachment.getUriForKey("VIDEO_THUMB", log.chatRoomId.toString(), log.id.toString(), thumbUrl)
        val thumbnailFile = Repository.getFileInContent(videoMetaData, log.chatRoomId.toString())

        // 섬네일 가져오기
        var singleThumb: Single<File>? = null
        when {
            // A cached thumbnail is shown at once, even if the attachment has expired; only the
            // icon differs.
            FileUtils.isFileExist(thumbnailFile) -> {
                loadImage(V.videoThumbnail, thumbnailFile.absolutePath,
                        R.drawable.chat_photo_secret_icon, 0, false,
                        ImageSizeTransformation(thumbW, thumbH))
                if (log.vField.isAttachmentExpired()) {
                    V.dim.visibility = View.VISIBLE
                    V.videoIcon.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.icon_video_expired, 0, 0)
                    V.videoIcon.text = null
                } else {
                    // duration is treated as seconds, e.g. 75 becomes 75000 ms and prints as
                    // 01:15.
                    V.videoIcon.text = DateUtil.getDateString(duration * 1000, "mm:ss")
                    V.videoIcon.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.btn_chat_video_play, 0, 0)
                }
                V.videoIcon.visibility = View.VISIBLE
            }
            else -> {
                val videoFullFile = Repository.getFileInContent(
                        Attachment.getUriForKey("VIDEO", log.chatRoomId.toString(), log.id.toString(), url), log.chatRoomId.toString())
                when {
                    // A locally cached full video is used to build the thumbnail without any
                    // network call.
                    FileUtils.isFileExist(videoFullFile) -> singleThumb = ThumbnailHelper.makeThumbnailByVideo(videoFullFile.absolutePath, thumbnailFile)
                    !log.vField.isAttachmentExpired() -> {
                        V.videoThumbnail.setImageResource(R.drawable.chat_photo_secret_icon)
                        // The remote file is checked first; if it has expired, the stream fails
                        // with a 404 DownloadException so the error handler below treats it as
                        // expired.
                        singleThumb = Downloader.isExpired(url)
                                .flatMap {
                                    if (it)
                                        Single.error(Downloader.DownloadException(404, ""))
                                    else
                                        ThumbnailHelper.makeThumbnailByVideo(url, thumbnailFile)
                                }
                    }
                    else -> {
                        // Expired with nothing cached: only the dim and the expired icon are
                        // shown, and nothing is loaded.
                        V.dim.visibility = View.VISIBLE
                        V.videoIcon.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.icon_video_expired, 0, 0)
                        V.videoIcon.text = null
                        V.videoIcon.visibility = View.VISIBLE
                    }
                }

                if (singleThumb != null) {
                    // bindView ends the subscription when the row view detaches, and observeOn
                    // moves the result onto the main thread for view updates.
                    singleThumb.compose<File>(RxLifecycleAndroid.bindView(V.root))
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                    ApiSingle.result({ file ->
                                        when {
                                            // Applies the result only if the holder still shows
                                            // the same log; otherwise a recycled row would get
                                            // another video's thumbnail.
                                            V.root.tag is Long && V.root.tag as Long == log.id -> {
                                                loadImage(V.videoThumbnail, file.absolutePath,
                                                        R.drawable.chat_photo_secret_icon, 0, false,
                                                        ImageSizeTransformation(thumbW, thumbH))
                                                V.videoIcon.text = DateUtil.getDateString(duration * 1000, "mm:ss")
                                                V.videoIcon.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.btn_chat_video_play, 0, 0)
                                                V.videoIcon.visibility = View.VISIBLE
                                            }
                                        }
                                    },
                                    {
                                        when {
                                            // A 404 calls onAttachmentExpired even if the holder
                                            // was rebound. Other errors only hide the icon, and
                                            // only while the tag still matches.
                                            it.httpErrorCode == 404 -> onAttachmentExpired(log)
                                            V.root.tag is Long && V.root.tag as Long == log.id -> V.videoIcon.visibility = View.GONE
                                        }
                                    }))
                }
            }
        }
    }

    /**
     * A null log leaves the row as it was.
     */
    override fun onBindForChatLog(log: ChatLog?, groupingTypes: EnumSet<GroupingHelper.ChatLogGroupingType>, isFriend: Boolean, isBlink: Boolean) {
        if (log == null)
            return

        onBind(log, groupingTypes, isFriend, isBlink)
    }

    override fun onBindForSendingChatLog(log: SendingChatLog?, groupingTypes: EnumSet<GroupingHelper.ChatLogGroupingType>, isBlink: Boolean) {
        if (log == null)
            return

        // Logs still being sent are always bound as not from a friend.
        onBind(log, groupingTypes, false, isBlink)
    }

    /**
     * First message of a group shows the sender header; time is INVISIBLE so it keeps its space
     * but is shown only on the last message.
     */
    override fun onGroupingFirst(log: ChatLog?, isBlink: Boolean) {
        if (log == null)
            return

        loadProfileImage(log)
        V.profile.visibility = View.VISIBLE
        V.name.visibility = View.VISIBLE
        V.friendStatus.visibility = View.VISIBLE
        V.time.visibility = View.INVISIBLE
    }

    override fun onGroupingNormal(log: ChatLog?, isBlink: Boolean) {
        // INVISIBLE keeps the profile's width so grouped bubbles stay aligned, while name and
        // status are GONE.
        V.profile.visibility = View.INVISIBLE
        V.name.visibility = View.GONE
        V.friendStatus.visibility = View.GONE
        V.time.visibility = View.INVISIBLE
    }

    override fun onGroupingLast(log: ChatLog?, isBlink: Boolean) {
        V.profile.visibility = View.INVISIBLE
        V.name.visibility = View.GONE
        V.friendStatus.visibility = View.GONE
        // Only the last message of a group shows the time.
        V.time.visibility = View.VISIBLE
    }

    override fun onGroupingFirstAndLast(log: ChatLog?, isBlink: Boolean) {
        if (log == null)
            return

        // A single-message group shows both the header and the time.
        loadProfileImage(log)
        V.profile.visibility = View.VISIBLE
        V.name.visibility = View.VISIBLE
        V.friendStatus.visibility = View.VISIBLE
        V.time.visibility = View.VISIBLE
    }
}
