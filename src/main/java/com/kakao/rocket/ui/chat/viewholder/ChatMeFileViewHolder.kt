/*
 * Renders an outgoing file bubble, showing the name, size, expiry and a type icon, for both sent
 * files and files still uploading. For a sent FileAttachment, bind builds a FileInfo that finds a
 * local copy. The bubble counts as downloaded only if that copy's length matches the attachment
 * size; otherwise bind reattaches to any download DownloadMediaManager already has in progress.
 * Tapping the bubble either opens the local copy in another app through a FileProvider URI, or
 * gets a download URL from the API and hands it to DownloadMediaManager, whose listener updates
 * progress, icon and flags. A SendingAttachment instead shows an upload icon and follows upload
 * progress while the log is SENDING.
 */
package com.kakao.rocket.ui.chat.viewholder

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.webkit.MimeTypeMap
import android.widget.Toast
import androidx.core.content.FileProvider
import com.kakao.rocket.R
import com.kakao.rocket.api.ApiSingle
import com.kakao.rocket.application.GlobalApplication
import com.kakao.rocket.chat.ChatLog
import com.kakao.rocket.chat.ChatLogClickEvent
import com.kakao.rocket.chat.SendingChatLog
import com.kakao.rocket.chat.attachment.Attachment
import com.kakao.rocket.chat.attachment.FileAttachment
import com.kakao.rocket.chat.attachment.SendingAttachment
import com.kakao.rocket.databinding.ChatMeFileItemBinding
import com.kakao.rocket.di.AppModuleAccessor
import com.kakao.rocket.extension.Views
import com.kakao.rocket.message.DownloadMediaManager
import com.kakao.rocket.ui.chat.viewholder.delegates.FileSearchBinder
import com.kakao.rocket.ui.chat.viewholder.delegates.MeDefaultGroupBinder
import com.kakao.rocket.ui.chat.viewholder.delegates.MeFileChatLogLayoutBinder
import com.kakao.rocket.util.KakaoFileUtils
import com.kakao.rocket.util.Repository
import com.kakao.rocket.util.StringUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import io.reactivex.disposables.Disposable
import kotlinx.serialization.json.jsonPrimitive
import org.greenrobot.eventbus.EventBus
import com.kakao.rocket.extension.extension

/**
 * The context is force-unwrapped when passed to the superclass, so constructing this holder with a
 * null context throws before any binding happens.
 */
class ChatMeFileViewHolder(
    context: Context?,
    private val binding: ChatMeFileItemBinding,
    onChatLogClick: ((ChatLogClickEvent) -> Unit)?
) : ChatLogMeViewHolder(context!!, binding.root, onChatLogClick) {

    override val chatLogLayoutBinder = MeFileChatLogLayoutBinder(
        binding.chatInfo.indicator,
        binding.chatInfo.infoView,
        binding.chatInfo.resendView,
        binding.chatInfo.time,
        binding.chatInfo.unreadCount,
        binding.downloadProgress
    )

    /**
     * Receives the name, size and expiry text views, the same three views that bind fills with
     * text.
     */
    override val highlightBinder = FileSearchBinder(
        binding.txtName,
        binding.txtSize,
        binding.txtExpire
    )

    override val groupBinder = MeDefaultGroupBinder(binding.name, binding.chatInfo.time)

    private var chatLog: ChatLog? = null
    private var fileAttachment: FileAttachment? = null

    /**
     * These ids are overwritten on each bind of a file or sending attachment; callbacks compare
     * against chatLogId to tell whether an event still belongs to the bubble currently shown.
     */
    private var chatRoomId: Long = 0
    private var chatLogId: Long = 0
    private var fileExt: String? = null
    private var fileInfo: FileInfo? = null
    /**
     * Zero means no upload watcher is registered; any positive value is the chat log id to
     * unregister once the holder shows a log that is not a SendingChatLog.
     */
    private var sendingAttachmentKey: Long = 0
    /**
     * Both flags are cleared at the start of every bind and then recomputed, so state from a
     * previously shown chat log does not carry over to a reused holder.
     */
    private var isDownloaded: Boolean = false
    private var isDownloading: Boolean = false
    private var downloadSubscription: Disposable? = null

    /**
     * Registered with DownloadMediaManager under a chat log id, once the download is started or
     * when bind finds one already in progress; every callback first returns early if the reported
     * id no longer matches this holder's current chatLogId.
     */
    private val downloadListener: DownloadMediaManager.OnDownloadEventListener =
        object : DownloadMediaManager.OnDownloadEventListener {
            override fun onCompleted(chatLogId: Long) {
                if (this@ChatMeFileViewHolder.chatLogId != chatLogId) return
                isDownloaded = true
                isDownloading = false
                Views.gone(binding.downloadProgress)
                // Because isDownloaded is now true, setIcon switches from the download icon to the
                // icon for the file's type.
                setIcon(fileExt ?: "")
            }

            override fun onDownloading(
                chatLogId: Long,
                downloadedLength: Long,
                totalLength: Long
            ) {
                if (this@ChatMeFileViewHolder.chatLogId != chatLogId) return
                displayDownloading(downloadedLength, totalLength)
            }

            override fun onError(chatLogId: Long, errorCode: Int, httpErrorCode: Int) {
                if (this@ChatMeFileViewHolder.chatLogId != chatLogId) return

                isDownloading = false
                Views.gone(binding.downloadProgress)

                // A 404 while a chat log is bound is treated as an expired attachment and passed
                // to onAttachmentExpired instead of showing the generic error toast.
                if (httpErrorCode == 404 && chatLog != null) {
                    onAttachmentExpired(chatLog!!)
                    return
                }
                Toast.makeText(
                    context,
                    R.string.error_message_for_unknown_server_code,
                    Toast.LENGTH_SHORT
                ).show()
            }
        }

    init {
        // Own messages do not show a sender name, so the name view is hidden once here instead of
        // on every bind.
        Views.gone(binding.name)
        binding.contents.setOnClickListener {
            // Taps during a download are ignored, so a second URL request and download are not
            // started for the same file.
            if (isDownloading) return@setOnClickListener

            if (isDownloaded && fileInfo != null) {
                val extension = MimeTypeMap.getSingleton()
                    .getMimeTypeFromExtension(fileInfo!!.ext)
                    ?: "application/*"

                // A content URI from FileProvider, with URI grant flags, lets the receiving app
                // read the file; the authority string must match a provider declared for this app,
                // or getUriForFile throws.
                val intent = Intent(Intent.ACTION_VIEW).apply {
                    flags = Intent.FLAG_GRANT_READ_URI_PERMISSION or
                            Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                    setDataAndType(
                        FileProvider.getUriForFile(
                            GlobalApplication.instance,
                            "com.kakao.yellowid.provider",
                            fileInfo!!.file
                        ), extension
                    )
                }
                if (context != null) {
                    try {
                        context.startActivity(intent)
                    } catch (e: ActivityNotFoundException) {
                        Toast.makeText(
                            context,
                            R.string.file_open_error,
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            } else {
                downloadFile()
            }
        }

        // A non-null callback receives the resend event with bindingAdapterPosition; without a
        // callback, the event is posted on the default EventBus with adapterPosition.
        binding.chatInfo.resendView.setOnClickListener {
            if (onChatLogClick != null) {
                onChatLogClick.invoke(ChatLogClickEvent.ResendViewClickEvent(bindingAdapterPosition))
            } else {
                EventBus.getDefault().post(
                    ChatLogViewHolder.ChatLogViewClickEvent(
                        ChatLogViewHolder.ChatLogViewClickEvent.Type.resendViewClick,
                        adapterPosition
                    )
                )
            }
        }
    }

    /**
     * Progress is a whole percent, for example 512 of 2048 bytes gives 512*100/2048 = 25. Once
     * downloaded reaches total, only the total size is shown; before that, the text shows both
     * sizes.
     */
    private fun displayDownloading(downloadedLength: Long, totalLength: Long) {
        val progress = (downloadedLength * 100 / totalLength).toInt()
        binding.downloadProgress.progress = progress
        if (downloadedLength >= totalLength) {
            binding.txtSize.text = context.getString(
                R.string.size_for_bubble_file_with_length,
                StringUtils.displayBytesSize(totalLength)
            )
        } else {
            binding.txtSize.text = context.getString(
                R.string.size_for_bubble_file_with_sending_length,
                StringUtils.displayBytesSize(downloadedLength),
                StringUtils.displayBytesSize(totalLength)
            )
        }
    }

    /**
     * Runs in two stages: the API returns a download URL for fileInfo.url, then
     * DownloadMediaManager fetches it into fileInfo.file. The watcher listener is added for the
     * same chat log id once the download starts, and results are observed on the main thread
     * because the callbacks touch views.
     */
    private fun downloadFile() {
        isDownloading = true
        Views.visible(binding.downloadProgress)
        fileInfo?.run {
            api.getFileDownloadUrl(url)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ApiSingle.result({ data ->
                    if (downloadSubscription?.isDisposed == false) {
                        downloadSubscription?.dispose()
                        downloadSubscription = null
                    }
                    // The URL is read from the "url" field of the JSON response; when it is
                    // missing, no download is started and no listener is registered.
                    val url = data["url"]?.jsonPrimitive?.content
                    url?.let {
                        DownloadMediaManager.downloadChatLogForFile(
                            chatId,
                            this@run.chatLogId,
                            it,
                            size,
                            file,
                        )
                        DownloadMediaManager.putWatcherListener(
                            this@run.chatLogId,
                            downloadListener
                        )
                    }
                }) { throwable ->
                    isDownloading = false
                    Views.gone(binding.downloadProgress)
                    Toast.makeText(
                        context,
                        R.string.chat_bubble_media_load_failed,
                        Toast.LENGTH_SHORT
                    ).show()
                })
        }
    }

    /**
     * Read from AppModuleAccessor on each access rather than kept in a field.
     */
    private val api get() = AppModuleAccessor.rocketApi
    /**
     * The extension is lowercased with Locale.US, so "JPG" matches like "jpg". The sets are
     * checked in order and the first match wins; anything unmatched gets the generic file icon.
     */
    private fun getFileExtensionIconRes(ext: String?): Int {
        val iconResId = if (ext?.lowercase(Locale.US) in KakaoFileUtils.IMAGE_EXTENSIONS) {
            R.drawable.chatmsg_file_ico_image
        } else if (ext?.lowercase(Locale.US) in KakaoFileUtils.VIDEO_EXTENSIONS) {
            R.drawable.chatmsg_file_ico_video
        } else if (ext?.lowercase(Locale.US) in KakaoFileUtils.SOUND_EXTENSIONS) {
            R.drawable.chatmsg_file_ico_audio
        } else if (ext?.lowercase(Locale.US) in KakaoFileUtils.DOCUMENT_EXTENSIONS) {
            R.drawable.chatmsg_file_ico_document
        } else if (ext?.lowercase(Locale.US) in KakaoFileUtils.ARCHIVE_EXTENSIONS) {
            R.drawable.chatmsg_file_ico_archive
        } else if (ext?.lowercase(Locale.US) in KakaoFileUtils.PDF_EXTENSIONS) {
            R.drawable.chatmsg_file_ico_pdf
        } else if (ext?.lowercase(Locale.US) in KakaoFileUtils.SLIDESHOW_EXTENSIONS) {
            R.drawable.chatmsg_file_ico_pptx
        } else if (ext?.lowercase(Locale.US) in KakaoFileUtils.SPREADSHEET_EXTENSIONS) {
            R.drawable.chatmsg_file_ico_sheet
        } else {
            R.drawable.chatmsg_file_ico_etcfile
        }
        return iconResId
    }

    private val uploadMediaManager
        get() = AppModuleAccessor.uploadMediaManager

    /**
     * Until the file is known to be on disk, the download icon is shown, whatever the extension.
     */
    private fun setIcon(ext: String) {
        binding.icon.setImageResource(
            if (isDownloaded) {
                getFileExtensionIconRes(ext)
            } else {
                R.drawable.chatmsg_file_ico_download
            }
        )
    }

    override fun bind(chatLog: ChatLog, isFriend: Boolean, userLastSeenLogId: Long) {
        // When the holder now shows a log that is not sending, the upload watcher from an earlier
        // sending log is removed, so its progress no longer rewrites this bubble's size text.
        if (chatLog !is SendingChatLog && sendingAttachmentKey > 0) {
            uploadMediaManager.removeWatcherListener(sendingAttachmentKey)
            sendingAttachmentKey = 0
        }
        isDownloaded = false
        isDownloading = false
        this.chatLog = chatLog
        val attachment = chatLog.attachmentObj
        if (attachment is FileAttachment) {
            chatRoomId = chatLog.chatRoomId
            chatLogId = chatLog.id
            attachment?.run {
                fileExt = name.extension
                binding.txtName.text = name
                binding.txtExpire.text =
                    context.getString(
                        R.string.text_for_file_expiration_date,
                        SimpleDateFormat("yyyy.MM.dd", Locale.US).format(Date(expire))
                    )
                binding.txtSize.text =
                    context.getString(
                        R.string.size_for_bubble_file_with_length,
                        StringUtils.displayBytesSize(size)
                    )
                // Building FileInfo looks up the local copy; a file whose length differs from the
                // attachment size, such as a partial download, keeps the bubble in the
                // not-downloaded state.
                fileInfo = FileInfo(chatRoomId, chatLogId, url, fileExt, size).apply {
                    if (isExistFile && fileSize == size) isDownloaded = true
                }
                setIcon(fileExt ?: "")
            }
            fileAttachment = attachment
            if (chatLogId > 0) {
                // Clears the watcher under this chat log id before deciding below whether to
                // attach downloadListener again.
                DownloadMediaManager.removeWatcherListener(chatLogId)
            }
            if (!isDownloaded) {
                // A non-null result means a download is already running; its pair gives downloaded
                // and total bytes, so the bubble resumes showing progress instead of offering a
                // new download.
                val downloadingInfo = DownloadMediaManager.getDownloadingInfo(chatLogId)
                if (downloadingInfo != null) {
                    isDownloading = true
                    Views.visible(binding.downloadProgress)
                    DownloadMediaManager.putWatcherListener(chatLogId, downloadListener)
                    displayDownloading(downloadingInfo.first, downloadingInfo.second)
                }
            }
        } else if (attachment is SendingAttachment) {
            val file = attachment
            // Clearing fileInfo keeps a tap from opening a local file left over from the log shown
            // earlier.
            fileInfo = null
            val size = file.size ?: 0L
            chatRoomId = chatLog.chatRoomId
            chatLogId = chatLog.id
            fileExt = attachment.fileName?.extension
            binding.txtName.text = attachment.fileName ?: ""
            binding.txtExpire.text =
                context.getString(R.string.text_for_file_expiration_date_unknown)
            binding.txtSize.text =
                context.getString(
                    R.string.size_for_bubble_file_with_length,
                    StringUtils.displayBytesSize(size)
                )
            binding.icon.setImageResource(R.drawable.chatmsg_file_ico_upload)
            // Only logs still in SENDING state get an upload watcher, and their id is kept in
            // sendingAttachmentKey so a later bind can remove it.
            if (chatLog.status == ChatLog.Status.SENDING) {
                sendingAttachmentKey = chatLog.id
                uploadMediaManager.putWatcherListener(
                    chatLog.id
                ) { chatLogId, _, progressInfo, _ ->
                    if (chatLog.attachmentObj is SendingAttachment && chatLog.id == chatLogId) {
                        // At 100 percent, only the total size is shown; below it, the text shows
                        // completed and total sizes.
                        if (progressInfo.percent == 100) {
                            binding.txtSize.text = context.getString(
                                R.string.size_for_bubble_file_with_length,
                                StringUtils.displayBytesSize(progressInfo.totalSize)
                            )
                        } else {
                            binding.txtSize.text = context.getString(
                                R.string.size_for_bubble_file_with_sending_length,
                                StringUtils.displayBytesSize(progressInfo.completedSize),
                                StringUtils.displayBytesSize(progressInfo.totalSize)
                            )
                        }
                        binding.downloadProgress.progress = progressInfo.percent
                    }
                }
            }
        }

        // Runs after either branch, so the shared info row and long-click handling are set for
        // every bind.
        setChatLogMeInfo(chatLog, userLastSeenLogId)
        setLongClickListenerForChatLog(binding.contents)
    }

    /**
     * Resolves where a file attachment lives on disk: a key URI built from the "FILE" type, chat
     * id, chat log id and url is passed to Repository with the "default" location and the
     * extension.
     */
    class FileInfo(
        val chatId: Long,
        val chatLogId: Long,
        val url: String,
        val ext: String?,
        val size: Long
    ) {
        lateinit var file: File
        var isExistFile = false

        init {
            val attachmentUri = Attachment.getUriForKey(
                "FILE",
                chatId.toString(),
                chatLogId.toString(),
                url
            )
            val fileInContent = Repository.getFileInContent(attachmentUri, "default", ext)
            // When Repository returns no file, file stays uninitialized and isExistFile stays
            // false.
            if (fileInContent != null) {
                file = fileInContent
                isExistFile = file.exists()
            }
        }

        /**
         * Re-reads the length on each access and returns 0 when the file is absent, so bind
         * compares against the file's size at that moment.
         */
        val fileSize: Long get() = if (file.exists()) file.length() else 0
    }

}
