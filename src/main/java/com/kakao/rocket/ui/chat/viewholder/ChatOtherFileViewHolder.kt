/*
 * Shows a file sent by another chat member and lets the user download it, then open it. bind()
 * fills the name, size and expiry text from the FileAttachment, builds a FileInfo for the local
 * copy and works out whether the file is already on disk or still downloading in
 * DownloadMediaManager. A tap on the contents either opens the local file through a FileProvider
 * URI or calls downloadFile, which asks the API for a download URL and hands it to
 * DownloadMediaManager. Progress, completion and errors come back through downloadListener, which
 * ignores events for any chat log other than the one bound now.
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
import com.kakao.rocket.api.RocketApi
import com.kakao.rocket.application.GlobalApplication
import com.kakao.rocket.chat.ChatLog
import com.kakao.rocket.chat.ChatLogClickEvent
import com.kakao.rocket.chat.attachment.FileAttachment
import com.kakao.rocket.databinding.ChatOtherFileItemBinding
import com.kakao.rocket.di.AppModuleAccessor
import com.kakao.rocket.extension.Views
import com.kakao.rocket.message.DownloadMediaManager
import com.kakao.rocket.ui.chat.viewholder.delegates.EmptyChatLogLayoutBinder
import com.kakao.rocket.ui.chat.viewholder.delegates.FileSearchBinder
import com.kakao.rocket.ui.chat.viewholder.delegates.OtherFileGroupBinder
import com.kakao.rocket.util.KakaoFileUtils
import com.kakao.rocket.util.StringUtils

import io.reactivex.android.schedulers.AndroidSchedulers

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import io.reactivex.disposables.Disposable

import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonPrimitive

import com.kakao.rocket.extension.getExtension

class ChatOtherFileViewHolder
constructor(context: Context, private val binding: ChatOtherFileItemBinding, onChatLogClick: ((ChatLogClickEvent) -> Unit)?)
    : ChatLogOtherViewHolder(context, binding.root, onChatLogClick) {

    override val chatLogLayoutBinder = EmptyChatLogLayoutBinder

    override val highlightBinder = FileSearchBinder(binding.txtName, binding.txtSize, binding.txtExpire)

    override val groupBinder = OtherFileGroupBinder(binding.profile, binding.name, binding.friendStatus, binding.time) {
        loadProfileImage(it.author, binding.profile)
    }

    private var chatLogId = 0L
    private var chatRoomId = 0L
    private var chatLog: ChatLog? = null
    // Together with isDownloaded this drives the click handler: taps are ignored while a download
    // runs, open the file once it is downloaded, and start a download otherwise.
    private var isDownloading = false
    // Holds the pending download-URL request so that bind() can cancel it when the holder shows
    // another chat log.
    private var downloadSubscription: Disposable? = null
    private var isDownloaded = false
    private var fileExt: String? = null
    private var fileAttachment: FileAttachment? = null
    private var fileInfo: ChatMeFileViewHolder.FileInfo? = null

    private fun displayDownloading(downloadedLength: Long, totalLength: Long) {
        // The percentage uses integer division, so 512 of 2048 bytes gives 100*512/2048 = 25.
        binding.downloadProgress.progress = (100 * downloadedLength / totalLength).toInt()
        // When the download is finished, only the total size is shown; before that, both the
        // downloaded and total sizes are shown.
        if (downloadedLength >= totalLength) {
            binding.txtSize.text = context.getString(R.string.size_for_bubble_file_with_length, StringUtils.displayBytesSize(totalLength))
        } else {
            binding.txtSize.text = context.getString(R.string.size_for_bubble_file_with_sending_length, StringUtils.displayBytesSize(downloadedLength), StringUtils.displayBytesSize(totalLength))
        }
    }

    private val downloadListener = object : DownloadMediaManager.OnDownloadEventListener {
        override fun onCompleted(chatLogId: Long) {
            // Events are keyed by chat log id, and this holder may have been rebound to another
            // log since the download started, so events for other ids must not touch these views.
            if (this@ChatOtherFileViewHolder.chatLogId != chatLogId) return
            isDownloaded = true
            isDownloading = false
            Views.gone(binding.downloadProgress)
            // isDownloaded is already true here, so the icon switches from the download arrow to
            // the file-type icon.
            setIcon(fileExt ?: "")
        }

        override fun onDownloading(chatLogId: Long, downloadedLength: Long, totalLength: Long) {
            if (this@ChatOtherFileViewHolder.chatLogId != chatLogId) return
            displayDownloading(downloadedLength, totalLength)
        }

        override fun onError(chatLogId: Long, errorCode: Int, httpErrorCode: Int) {
            if (this@ChatOtherFileViewHolder.chatLogId != chatLogId) return
            isDownloaded = false
            isDownloading = false
            Views.gone(binding.downloadProgress)

            val log = chatLog
            // A 404 for a bound log is treated as an expired attachment rather than a generic
            // failure.
            if (httpErrorCode == 404 && log != null) {
                onAttachmentExpired(log)
                return
            }

            // overall download failed
            Toast.makeText(context, R.string.error_message_for_unknown_server_code, Toast.LENGTH_SHORT).show()
        }
    }

    init {
        binding.contents.setOnClickListener {
            if (isDownloading) return@setOnClickListener
            // Opening needs both the downloaded flag and a FileInfo for the local file; in every
            // other case a tap starts a download.
            if (isDownloaded && fileInfo != null) {
                // open
                val intent = Intent(Intent.ACTION_VIEW)
                // The receiving app gets access through the content URI only, so it needs these
                // grant flags.
                intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                val mimeType: String? = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileInfo!!.ext)
                // If the extension has no known MIME type, a generic application type lets any app
                // that accepts application files be offered.
                val type = mimeType
                        ?: "application/*"

                // The authority must match a FileProvider the app registers, or getUriForFile
                // throws.
                intent.setDataAndType(FileProvider.getUriForFile(GlobalApplication.getInstance(), "com.kakao.yellowid.provider", fileInfo!!.file), type)

                try {
                    context.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    Toast.makeText(context, R.string.file_open_error, Toast.LENGTH_SHORT).show()
                }
            } else {
                // download
                downloadFile()
            }
        }
    }

    private fun downloadFile() {
        // The flag and the progress bar are set before the request goes out, so further taps are
        // ignored while it is pending.
        isDownloading = true
        Views.visible(binding.downloadProgress)
        fileInfo?.let { info ->
            info.isExistFile

            // Results are observed on the main thread because both callbacks update views and show
            // toasts; the third callback stores the Disposable in downloadSubscription.
            api.getFileDownloadUrl(info.url)
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(ApiSingle.result<JsonObject>({
                        // When the result arrives, the stored request subscription is no longer
                        // needed, so it is disposed and cleared.
                        downloadSubscription?.let {
                            if (!it.isDisposed()) {
                                it.dispose()
                                downloadSubscription = null
                            }
                        }

                        // The "url" field of the JSON response is passed to the download manager
                        // with the destination file and expected size, and then the listener is
                        // registered under this chat log id to receive progress.
                        it["url"]?.jsonPrimitive?.content?.let { fileUrl ->
                            DownloadMediaManager.downloadChatLogForFile(
                                chatRoomId = this.chatRoomId,
                                chatLogId = this.chatLogId,
                                url = fileUrl,
                                fileSize = info.size,
                                descFile = info.file)

                            DownloadMediaManager.putWatcherListener(this.chatLogId, downloadListener)
                        }
                    }, {
                        // When the URL request fails, the state and progress bar are reset so that
                        // a later tap can retry.
                        isDownloading = false
                        Views.gone(binding.downloadProgress)
                        Toast.makeText(context, R.string.chat_bubble_media_load_failed, Toast.LENGTH_SHORT).show()
                    }, { downloadSubscription = it }))
        }
    }

    // Resolved on each access rather than cached in the holder.
    private val api: RocketApi
        get() = AppModuleAccessor.getRocketApi()


    private fun getFileExtensionIconRes(ext: String?): Int {
        // Lowercased with Locale.US so that, for example, "PDF" matches "pdf" whatever the device
        // locale; the lists are checked in order, the first match wins, and a null or unknown
        // extension falls through to the generic icon.
        val e = ext?.lowercase(Locale.US)
        if (KakaoFileUtils.IMAGE_EXTENSIONS.contains(e)) {
            return R.drawable.chatmsg_file_ico_image
        } else if (KakaoFileUtils.VIDEO_EXTENSIONS.contains(e)) {
            return R.drawable.chatmsg_file_ico_video
        } else if (KakaoFileUtils.SOUND_EXTENSIONS.contains(e)) {
            return R.drawable.chatmsg_file_ico_audio
        } else if (KakaoFileUtils.DOCUMENT_EXTENSIONS.contains(e)) {
            return R.drawable.chatmsg_file_ico_document
        } else if (KakaoFileUtils.ARCHIVE_EXTENSIONS.contains(e)) {
            return R.drawable.chatmsg_file_ico_archive
        } else if (KakaoFileUtils.PDF_EXTENSIONS.contains(e)) {
            return R.drawable.chatmsg_file_ico_pdf
        } else if (KakaoFileUtils.SLIDESHOW_EXTENSIONS.contains(e)) {
            return R.drawable.chatmsg_file_ico_pptx
        } else if (KakaoFileUtils.SPREADSHEET_EXTENSIONS.contains(e)) {
            return R.drawable.chatmsg_file_ico_sheet
        } else {
            return R.drawable.chatmsg_file_ico_etcfile
        }
    }

    private fun setIcon(ext: String) {
        // Until the file is downloaded, the download icon is shown whatever the file type.
        binding.icon.setImageResource(when (isDownloaded) {
            true -> getFileExtensionIconRes(ext)
            else -> R.drawable.chatmsg_file_ico_download
        })
    }

    override fun bind(chatLog: ChatLog, isFriend: Boolean, userLastSeenLogId: Long) {
        setChatLogOtherInfo(chatLog, isFriend)
        this.chatLog = chatLog
        this.chatRoomId = chatLog.chatRoomId
        this.chatLogId = chatLog.id
        // All state from the previous binding is reset, and any pending URL request from it is
        // cancelled.
        isDownloaded = false
        downloadSubscription?.dispose()

        (chatLog.attachmentObj as? FileAttachment)?.let { attachment ->
            fileExt = attachment.name.getExtension()
            binding.txtName.text = attachment.name
            // attachment.expire is used as epoch milliseconds by Date and formatted as a fixed
            // year.month.day pattern.
            binding.txtExpire.text = context.getString(R.string.text_for_file_expiration_date, SimpleDateFormat("yyyy.MM.dd", Locale.US).format(Date(attachment.expire)))
            binding.txtSize.text = context.getString(R.string.size_for_bubble_file_with_length, StringUtils.displayBytesSize(attachment.size))

            val info = ChatMeFileViewHolder.FileInfo(chatRoomId, chatLogId, attachment.url, fileExt, attachment.size)
            fileInfo = info
            // The file counts as downloaded only if the local file exists and its size equals the
            // attachment size, so a partial file still shows the download icon.
            if (info.isExistFile && info.fileSize == attachment.size) {
                isDownloaded = true
            }
            setIcon(fileExt ?: "")
            fileAttachment = attachment
        }


        if (chatLogId > 0) {
            // This drops any listener registered for this chat log id; it is added again below
            // only while a download is in progress.
            DownloadMediaManager.removeWatcherListener(chatLogId)
        }

        isDownloading = false
        Views.gone(binding.downloadProgress)

        if (!isDownloaded) {
            // If the manager is still downloading this log, the progress view resumes from the
            // stored pair of downloaded and total lengths.
            val downloadingInfo = DownloadMediaManager.getDownloadingInfo(chatLogId)
            if (downloadingInfo != null) {
                isDownloading = true
                Views.visible(binding.downloadProgress)
                DownloadMediaManager.putWatcherListener(chatLogId, downloadListener)
                displayDownloading(downloadingInfo.first, downloadingInfo.second)
            }
        }

        // The long-click handler is attached to the contents on every bind.
        setLongClickListenerForChatLog(binding.contents)
    }
}
