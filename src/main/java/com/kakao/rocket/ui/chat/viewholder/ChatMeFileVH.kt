/*
 * Renders a chat bubble for a file attachment, showing its name, expiry date, size, type icon and
 * a progress bar, and reacts to taps on it. For a FileAttachment it builds a FileInfo to find the
 * local copy. A tap either opens that copy through FileProvider or asks RocketApi for a download
 * URL and hands it to DownloadMediaManager, whose listener updates the bubble for the matching
 * chat log id. For a SendingAttachment it shows upload progress reported by UploadMediaManager.
 * Each bind first drops the upload watcher from the previous bind, resets visibility and then
 * calls onBind; the grouping callbacks afterwards decide whether the name and time show.
 */
package com.kakao.rocket.ui.chat.viewholder

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.webkit.MimeTypeMap
import android.widget.Toast
import androidx.core.content.FileProvider
import androidx.core.view.isVisible
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonPrimitive
import com.kakao.rocket.R
import com.kakao.rocket.api.ApiException
import com.kakao.rocket.api.ApiSingle
import com.kakao.rocket.api.RocketApi
import com.kakao.rocket.application.GlobalApplication
import com.kakao.rocket.chat.ChatLog
import com.kakao.rocket.chat.SendingChatLog
import com.kakao.rocket.chat.attachment.Attachment
import com.kakao.rocket.chat.attachment.FileAttachment
import com.kakao.rocket.chat.attachment.SendingAttachment
import com.kakao.rocket.databinding.ChatMeFileItemBinding
import com.kakao.rocket.extension.Views
import com.kakao.rocket.message.DownloadMediaManager
import com.kakao.rocket.message.UploadMediaManager
import com.kakao.rocket.ui.chat.GroupingHelper
import com.kakao.rocket.util.DateUtil
import com.kakao.rocket.util.KakaoFileUtils
import com.kakao.rocket.util.Repository
import com.kakao.rocket.util.StringUtils
import org.apache.commons.io.FilenameUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.EnumSet
import java.util.Locale
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus
import io.reactivex.disposables.Disposable

/**
 * The context is force-unwrapped, so constructing the holder with a null context throws
 * NullPointerException.
 */
class ChatMeFileVH(context: Context?, private val V: ChatMeFileItemBinding) : ChatLogVH(context!!, V.root) {

    /**
     * Filled by the appComponent.inject call in init; the field is unset until then, so it must
     * not be read before init runs.
     */
    @Inject
    lateinit var api: RocketApi

    @Inject
    lateinit var uploadMediaManager: UploadMediaManager

    /**
     * These fields are overwritten by onBind on every bind, so they always describe the chat log
     * the holder currently shows.
     */
    private var chatRoomId = 0L
    private var chatLogId = 0L
    /**
     * Chat log id whose upload watcher this holder registered, with 0 meaning none; the bind
     * methods read it to unregister before reusing the holder.
     */
    private var sendingAttachmentKey = 0L
    private var chatLog: ChatLog? = null
    private var isChatBot = false

    private var fileAttachment: FileAttachment? = null
    private var fileInfo: FileInfo? = null
    private var fileExt: String? = null
    /**
     * Together these two flags choose the tap action: ignore the tap, open the file, or start a
     * download.
     */
    private var isDownloading = false
    private var isDownloaded = false
    private var downloadSubscription: Disposable? = null

    /**
     * Locates where a downloaded attachment is stored, using a key built from the chat room id,
     * chat log id and URL; existFile records whether that file existed when the FileInfo was
     * created.
     */
    class FileInfo(val chatId: Long, val chatLogId: Long, val url: String, val ext: String?, val size: Long) {
        private var existFile = false
        /**
         * Assigned only when Repository returns a file; otherwise reading file or fileSize throws
         * UninitializedPropertyAccessException.
         */
        lateinit var file: File

        init {
            val uri = Attachment.getUriForKey("FILE", chatId.toString(), chatLogId.toString(), url)
            val file = Repository.getFileInContent(uri, "default", ext)
            if (file != null) {
                this.file = file
                existFile = this.file.exists()
            }
        }

        /**
         * Unlike existFile, this re-reads the file on every call, so it reflects bytes written
         * after construction.
         */
        val fileSize: Long
            get() = if (file.exists()) file.length() else 0L

        fun isExistFile(): Boolean {
            return existFile
        }

        fun setExistFile(existFile: Boolean) {
            this.existFile = existFile
        }
    }

    init {
        GlobalApplication.getInstance().appComponent.inject(this)
        // The name starts hidden; the grouping callbacks decide when it is shown.
        Views.gone(V.name)
        V.contents.setOnClickListener {
            // Ignoring taps while a download runs prevents a second download from starting for the
            // same file.
            if (isDownloading) {
                return@setOnClickListener
            }

            if (isDownloaded && fileInfo != null) {
                val mimeTypeMap = MimeTypeMap.getSingleton()
                // If the extension has no known MIME type, a wildcard application type lets any
                // viewer offer to open the file.
                val mimeType = mimeTypeMap.getMimeTypeFromExtension(fileInfo!!.ext) ?: "application/*"

                val intent = Intent(Intent.ACTION_VIEW)
                // Granting URI permission lets the receiving app read the content URI created by
                // FileProvider.
                intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                intent.setDataAndType(
                    FileProvider.getUriForFile(GlobalApplication.getInstance(), "com.kakao.yellowid.provider", fileInfo!!.file),
                    mimeType
                )

                if (context != null) {
                    try {
                        context.startActivity(intent)
                    } catch (e: ActivityNotFoundException) {
                        Toast.makeText(context, R.string.file_open_error, Toast.LENGTH_SHORT).show()
                    }
                }

            } else {
                downloadFile()
            }
        }

        V.chatInfo.resendView.setOnClickListener {
            // Resending is not handled here; the event carries the adapter position, and the
            // subscriber resolves which chat log to resend.
            EventBus.getDefault().post(ChatLogClickEvent(ChatLogClickEvent.Type.resendClick, adapterPosition))
        }

        V.name.setOnClickListener {
            // Bot messages post a different click type so the subscriber can handle them
            // separately.
            val type = if (isChatBot) ChatLogClickEvent.Type.nameClickForChatBot else ChatLogClickEvent.Type.nameClick
            EventBus.getDefault().post(ChatLogClickEvent(type, adapterPosition))
        }
    }

    /**
     * This holder may be rebound to another chat log while a download runs, so every callback
     * drops events whose id is not the current chatLogId.
     */
    private val downloadListener = object : DownloadMediaManager.OnDownloadEventListener {
        override fun onDownloading(id: Long, downloaded: Long, total: Long) {
            if (chatLogId != id) return

            displayDownloading(downloaded, total)
        }

        override fun onCompleted(id: Long) {
            if (chatLogId != id) return

            isDownloaded = true
            isDownloading = false
            Views.gone(V.downloadProgress)
            // Now that isDownloaded is true, setIcon swaps the download icon for the file-type
            // icon.
            setIcon(fileExt ?: "")
        }

        override fun onError(id: Long, type: Int, code: Int) {
            if (chatLogId != id) return

            isDownloading = false
            Views.gone(V.downloadProgress)
            // A 404 is handled as an expired attachment; other codes get a generic error toast.
            if (code == 404 && chatLog != null) {
                onAttachmentExpired(chatLog!!)
            } else {
                Toast.makeText(context, R.string.error_message_for_unknown_server_code, Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * The percentage uses integer math, for example 100 * 512 / 2048 = 25. The total must be above
     * zero, because Long division by zero throws.
     */
    private fun displayDownloading(downloaded: Long, total: Long) {
        V.downloadProgress.progress = (100 * downloaded / total).toInt()
        // Once the download is complete, only the total is shown instead of the downloaded/total
        // pair.
        if (downloaded >= total) {
            val downloadedText = StringUtils.displayBytesSize(total)
            V.txtSize.text = context.getString(R.string.size_for_bubble_file_with_length, downloadedText)
        } else {
            val downloadedText = StringUtils.displayBytesSize(downloaded)
            val totalText = StringUtils.displayBytesSize(total)
            V.txtSize.text = context.getString(R.string.size_for_bubble_file_with_sending_length, downloadedText, totalText)
        }
    }

    /**
     * Works in two steps: it first asks the API for a download URL, then passes that URL and the
     * target file to DownloadMediaManager on the main thread.
     */
    private fun downloadFile() {
        isDownloading = true
        Views.visible(V.downloadProgress)
        fileInfo?.run {
            isExistFile()

            api.getFileDownloadUrl(url)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ApiSingle.result({ result: JsonObject ->
                    if (downloadSubscription != null && !downloadSubscription!!.isDisposed) {
                        downloadSubscription!!.dispose()
                        downloadSubscription = null
                    }

                    // getValue throws NoSuchElementException if the response has no "url" key.
                    val downloadUrl = result.getValue("url").jsonPrimitive.content
                    DownloadMediaManager.downloadChatLogForFile(this@run.chatId, this@run.chatLogId, downloadUrl, size, file)
                    // The listener is registered under the chat log id, which is the same id the
                    // listener callbacks compare against.
                    DownloadMediaManager.putWatcherListener(this@run.chatLogId, downloadListener)
                }, { e: ApiException ->
                    isDownloading = false
                    Views.gone(V.downloadProgress)
                    Toast.makeText(context, R.string.error_message_for_unknown_server_code, Toast.LENGTH_SHORT).show()
                }))
        }
    }

    /**
     * The extension is lowercased with Locale.US before each lookup, and the sets are checked in a
     * fixed order. An extension found in several sets gets the first match's icon, and an
     * unmatched one gets the generic icon.
     */
    private fun getFileExtensionIconRes(ext: String?): Int {
        if (KakaoFileUtils.IMAGE_EXTENSIONS.contains(ext?.lowercase(Locale.US))) {
            return R.drawable.chatmsg_file_ico_image
        }

        if (KakaoFileUtils.VIDEO_EXTENSIONS.contains(ext?.lowercase(Locale.US))) {
            return R.drawable.chatmsg_file_ico_video
        }

        if (KakaoFileUtils.SOUND_EXTENSIONS.contains(ext?.lowercase(Locale.US))) {
            return R.drawable.chatmsg_file_ico_audio
        }

        if (KakaoFileUtils.DOCUMENT_EXTENSIONS.contains(ext?.lowercase(Locale.US))) {
            return R.drawable.chatmsg_file_ico_document
        }

        if (KakaoFileUtils.ARCHIVE_EXTENSIONS.contains(ext?.lowercase(Locale.US))) {
            return R.drawable.chatmsg_file_ico_archive
        }

        if (KakaoFileUtils.PDF_EXTENSIONS.contains(ext?.lowercase(Locale.US))) {
            return R.drawable.chatmsg_file_ico_pdf
        }

        if (KakaoFileUtils.SLIDESHOW_EXTENSIONS.contains(ext?.lowercase(Locale.US))) {
            return R.drawable.chatmsg_file_ico_pptx
        }

        if (KakaoFileUtils.SPREADSHEET_EXTENSIONS.contains(ext?.lowercase(Locale.US))) {
            return R.drawable.chatmsg_file_ico_sheet
        }

        return R.drawable.chatmsg_file_ico_etcfile
    }

    private fun onBind(chatLog: ChatLog?, type: EnumSet<GroupingHelper.ChatLogGroupingType>?, isLast: Boolean) {
        // The flags are reset first because the holder is recycled and would otherwise keep the
        // previous chat log's state.
        isDownloaded = false
        isDownloading = false
        this.chatLog = chatLog
        isChatBot = chatLog?.isBot ?: false

        var fileAttachment: FileAttachment? = null
        if (chatLog?.attachmentObj is FileAttachment) {
            this.chatRoomId = chatLog.chatRoomId
            this.chatLogId = chatLog.id

            (chatLog.attachmentObj as? FileAttachment)?.let { attachment ->
                fileAttachment = attachment
                // With commons-io, a name without a dot yields an empty extension, which leads to
                // the generic icon.
                fileExt = FilenameUtils.getExtension(attachment.name)
                V.txtName.text = attachment.name
                V.txtExpire.text = context.getString(
                    R.string.text_for_file_expiration_date,
                    SimpleDateFormat("yyyy.MM.dd", Locale.US).format(Date(attachment.expire))
                )
                V.txtSize.text = context.getString(R.string.size_for_bubble_file) + ": " + StringUtils.displayBytesSize(attachment.size)

                fileInfo = FileInfo(chatRoomId, chatLogId, attachment.url, fileExt, attachment.size)
                // The file counts as downloaded only if it existed when FileInfo was created and
                // its current length equals the attachment size. A partial file, such as 1000 of
                // 2048 bytes, stays undownloaded, so a tap downloads it again.
                if (fileInfo!!.isExistFile()) {
                    if (fileInfo!!.fileSize == attachment.size) {
                        isDownloaded = true
                    }
                }

                setIcon(fileExt ?: "")
            }
            this.fileAttachment = fileAttachment

            // Drops any watcher under this id before re-registering this holder's listener below,
            // and only if a download is still running.
            if (chatLogId > 0L) {
                DownloadMediaManager.removeWatcherListener(chatLogId)
            }

            if (!isDownloaded) {
                // The pair holds downloaded and total bytes, which lets a rebound holder resume
                // showing a download that was already running.
                val downloadingInfo = DownloadMediaManager.getDownloadingInfo(chatLogId)
                if (downloadingInfo != null) {
                    isDownloading = true
                    Views.visible(V.downloadProgress)
                    DownloadMediaManager.putWatcherListener(chatLogId, downloadListener)
                    displayDownloading(downloadingInfo.first, downloadingInfo.second)
                }
            }

        } else if (chatLog?.attachmentObj is SendingAttachment) {
            (chatLog.attachmentObj as SendingAttachment).let { attachment ->
                val fileSize = attachment.size ?: 0L
                this.chatRoomId = chatLog.chatRoomId
                this.chatLogId = chatLog.id
                fileInfo = null
                fileExt = FilenameUtils.getExtension(attachment.fileName)
                V.txtName.text = attachment.fileName ?: ""
                // An upload has no expiry yet, so a fixed "unknown" text and an upload icon are
                // shown.
                V.txtExpire.text = context.getString(R.string.text_for_file_expiration_date_unknown)
                V.txtSize.text = context.getString(R.string.size_for_bubble_file_with_length, StringUtils.displayBytesSize(fileSize))
                V.icon.setImageResource(R.drawable.chatmsg_file_ico_upload)

                if (chatLog.status == ChatLog.Status.SENDING) {
                    // Upload progress in percent (0..100)
                    sendingAttachmentKey = chatLog.id
                    // The key is stored so the next bind can unregister this watcher before the
                    // holder shows another log.
                    uploadMediaManager.putWatcherListener(chatLog.id) { _, _, progressInfo, _ ->
                        val percent = progressInfo.percent
                        if (percent == 100) {
                            V.txtSize.text = context.getString(R.string.size_for_bubble_file_with_length, StringUtils.displayBytesSize(fileSize))

                        } else {
                            // Estimates the bytes sent from the percent, for example 2000 bytes at
                            // 40 percent gives 800.
                            val downloadedSize = (fileSize * (percent / 100.0f)).toLong()
                            val downloadedText = StringUtils.displayBytesSize(downloadedSize)
                            val totalText = StringUtils.displayBytesSize(fileSize)
                            V.txtSize.text = context.getString(R.string.size_for_bubble_file_with_sending_length, downloadedText, totalText)
                        }
                        V.downloadProgress.progress = percent
                    }
                }
            }
        }

        // Bot messages get a fixed bot label; others get the sender's display name with a suffix,
        // or an empty name when there is none.
        val chatLogsManagerName = if (chatLog?.isBot == true) {
            context.resources.getString(R.string.chat_bubble_manager_name_chatbot)
        } else {
            context.resources.getString(R.string.chat_bubble_manager_name_postfix, chatLog?.displayName ?: "")
        }
        V.name.text = chatLogsManagerName
        V.chatInfo.time.text = DateUtil.getPrintableDateForChatLog(chatLog?.sendAt ?: 0L)
    }

    private fun setIcon(fileExt: String) {
        // The download icon stays until the file is known to be downloaded.
        V.icon.setImageResource(if (isDownloaded) getFileExtensionIconRes(fileExt) else R.drawable.chatmsg_file_ico_download)
    }

    override fun onBindForChatLog(chatLog: ChatLog?, type: EnumSet<GroupingHelper.ChatLogGroupingType>?, isTyping: Boolean, isLast: Boolean) {
        // Removing the previous upload watcher first stops an old upload from updating this
        // recycled holder.
        if (sendingAttachmentKey > 0L) {
            uploadMediaManager.removeWatcherListener(sendingAttachmentKey)
            sendingAttachmentKey = 0L
        }

        // Resets every status view, since a sent chat log shows no progress, indicator or resend
        // button.
        V.downloadProgress.isVisible = false
        V.chatInfo.resendView.isVisible = false
        V.chatInfo.indicator.isVisible = false
        V.chatInfo.time.isVisible = true
        V.chatInfo.infoView.isVisible = true
        onBind(chatLog, type, isLast)
    }

    override fun onBindForSendingChatLog(sch: SendingChatLog?, type: EnumSet<GroupingHelper.ChatLogGroupingType>?, isLast: Boolean) {
        if (sendingAttachmentKey > 0L) {
            uploadMediaManager.removeWatcherListener(sendingAttachmentKey)
            sendingAttachmentKey = 0L
        }

        when {
            // The sending log is force-unwrapped, so null throws. A status other than SENDING or
            // FAIL leaves the status views as the previous bind set them.
            sch!!.status === ChatLog.Status.SENDING -> {
                V.downloadProgress.isVisible = true
                V.chatInfo.infoView.isVisible = true
                V.chatInfo.indicator.isVisible = true
                V.chatInfo.resendView.isVisible = false
            }
            sch.status === ChatLog.Status.FAIL -> {
                V.downloadProgress.isVisible = false
                V.chatInfo.indicator.isVisible = false
                V.chatInfo.infoView.isVisible = false
                V.chatInfo.resendView.isVisible = true
            }
        }
        // Sending logs go through the same onBind as sent logs; the attachment type decides which
        // branch runs there.
        onBind(sch, type, isLast)
    }

    override fun onGroupingFirst(chatLog: ChatLog?, isSameSender: Boolean) {
        // The name shows only on the first bubble of a group, and only when the sender differs
        // from the previous group.
        V.name.isVisible = !isSameSender
        V.chatInfo.time.isVisible = false
    }

    /**
     * A single-bubble group shows both the time and, for a new sender, the name.
     */
    override fun onGroupingFirstAndLast(chatLog: ChatLog?, isSameSender: Boolean) {
        V.name.isVisible = !isSameSender
        V.chatInfo.time.isVisible = true
    }

    /**
     * The time shows only on the group's last bubble.
     */
    override fun onGroupingLast(chatLog: ChatLog?, isSameSender: Boolean) {
        V.name.isVisible = false
        V.chatInfo.time.isVisible = true
    }

    /**
     * Middle bubbles of a group show neither name nor time.
     */
    override fun onGroupingNormal(chatLog: ChatLog?, isSameSender: Boolean) {
        V.name.isVisible = false
        V.chatInfo.time.isVisible = false
    }

}
