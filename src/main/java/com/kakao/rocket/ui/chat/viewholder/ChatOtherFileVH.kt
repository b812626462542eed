/*
 * Displays a chat message carrying a file sent by another user, and either opens the local copy or
 * downloads it when the bubble is tapped. onBind reads the file attachment into the chatLogId,
 * fileInfo, fileExt and isDownloaded fields, and it picks up a download still running in
 * DownloadMediaManager. A tap while not downloaded goes through downloadFile: it asks the api for
 * a URL, hands that URL to DownloadMediaManager, and receives progress through downloadListener. A
 * tap once downloaded opens the file through a FileProvider content URI. The grouping callbacks
 * only toggle the visibility of the sender header.
 */
package com.kakao.rocket.ui.chat.viewholder

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.view.View
import android.webkit.MimeTypeMap
import android.widget.Toast

import androidx.core.content.FileProvider

import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonPrimitive
import com.kakao.rocket.R
import com.kakao.rocket.api.ApiException
import com.kakao.rocket.api.ApiSingle
import com.kakao.rocket.api.RocketApi
import com.kakao.rocket.application.GlobalApplication
import com.kakao.rocket.chat.ChatLog
import com.kakao.rocket.chat.SendingChatLog
import com.kakao.rocket.chat.attachment.FileAttachment
import com.kakao.rocket.databinding.ChatOtherFileItemBinding
import com.kakao.rocket.extension.Views
import com.kakao.rocket.message.DownloadMediaManager
import com.kakao.rocket.ui.chat.GroupingHelper
import com.kakao.rocket.util.DateUtil
import com.kakao.rocket.util.KakaoFileUtils
import com.kakao.rocket.util.StringUtils

import org.apache.commons.io.FilenameUtils

import io.reactivex.android.schedulers.AndroidSchedulers

import java.text.SimpleDateFormat
import java.util.Date
import java.util.EnumSet
import java.util.Locale

import javax.inject.Inject

import io.reactivex.disposables.Disposable

class ChatOtherFileVH(context: Context, val V: ChatOtherFileItemBinding) : ChatLogVH(context, V.root) {

    /**
     * Filled in by the injection call in init, which must run before any tap reaches downloadFile.
     */
    @Inject lateinit var api: RocketApi

    /**
     * Holds the pending download-URL request so a rebind or an arriving result can dispose of it.
     */
    private var downloadSubscription: Disposable? = null
    private var chatRoomId: Long = 0
    /**
     * Listener callbacks and the local file path are keyed by this id, so it must change on every
     * bind.
     */
    private var chatLogId: Long = 0
    private var isDownloaded: Boolean = false
    private var isDownloading: Boolean = false
    private var fileAttachment: FileAttachment? = null
    private var fileInfo: ChatMeFileVH.FileInfo? = null
    private var fileExt: String? = null
    private var chatLog: ChatLog? = null

    /**
     * Each callback compares logId with the currently bound chatLogId and ignores events for a
     * message this recycled holder no longer shows.
     */
    private val downloadListener = object : DownloadMediaManager.OnDownloadEventListener {
        override fun onCompleted(logId: Long) {
            if(chatLogId != logId) return
            isDownloaded = true
            isDownloading = false
            Views.gone(V.downloadProgress)
            // isDownloaded is already true here, so setIcon switches from the download icon to the
            // file-type icon.
            setIcon(fileExt ?: "")
        }

        override fun onDownloading(logId: Long, downloaded: Long, total: Long) {
            if(chatLogId != logId) return
            displayDownloading(downloaded, total)
        }

        override fun onError(logId: Long, errorCode: Int, statusCode: Int) {
            if(chatLogId != logId) return
            // Clearing both flags lets the next tap start the download again.
            isDownloaded = false
            isDownloading = false
            Views.gone(V.downloadProgress)
            // A 404 means the attachment has expired on the server
            if(statusCode == 404 && chatLog != null) {
                onAttachmentExpired(chatLog!!)
            } else {
                Toast.makeText(context, R.string.error_message_for_unknown_server_code, Toast.LENGTH_SHORT).show()
            }
        }
    }
    
    /**
     * Multiplying by 100 before dividing keeps integer precision, e.g. 512 of 2048 bytes gives
     * 51200 / 2048 = 25 percent.
     */
    private fun displayDownloading(downloaded: Long, total: Long) {
        V.downloadProgress.progress = ((downloaded * 100) / total).toInt()
        // Once the downloaded count reaches the total, only the total size is shown instead of the
        // "downloaded / total" pair.
        if(downloaded>=total) {
            V.txtSize.text = context.getString(R.string.size_for_bubble_file_with_length, StringUtils.displayBytesSize(total))
        } else {
            V.txtSize.text = context.getString(R.string.size_for_bubble_file_with_sending_length,
                StringUtils.displayBytesSize(downloaded), StringUtils.displayBytesSize(total))
        }
    }

    init {
        GlobalApplication.getInstance().appComponent.inject(this@ChatOtherFileVH)
        // Taps made while a download is in progress do nothing.
        V.contents.setOnClickListener {
            if (!isDownloading) {
                if (isDownloaded && fileInfo != null) {
                    val openFileIntent = Intent(Intent.ACTION_VIEW).apply {
                        // These flags let the receiving app read and write the content URI without
                        // holding storage permissions itself.
                        flags = Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                    }

                    // An extension the platform does not recognise, or a null one, falls back to a
                    // generic application type.
                    val mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileInfo!!.ext) ?: "application/*"

                    val authority = "com.kakao.yellowid.provider"
                    val appContext = GlobalApplication.getInstance()
                    // FileProvider throws if the file lies outside the paths configured for this
                    // authority.
                    openFileIntent.setDataAndType(
                        FileProvider.getUriForFile(appContext, authority, fileInfo!!.file),
                        mime
                    )

                    // With no app registered for the MIME type, startActivity throws, and a toast
                    // is shown instead of crashing.
                    try {
                        context.startActivity(openFileIntent)
                    } catch (e: ActivityNotFoundException) {
                        Toast.makeText(context, R.string.file_open_error, Toast.LENGTH_SHORT).show()
                    }
                } else {
                    downloadFile()
                }
            }
        }
    }
    
    private fun downloadFile() {
        // The flag is set and progress shown before the request, so further taps are ignored until
        // a result or an error arrives.
        isDownloading = true
        Views.visible(V.downloadProgress)

        fileInfo?.let { fileInfo ->
            fileInfo.isExistFile()

            // The finished request is disposed first, then the "url" field of the response starts
            // the real download into fileInfo.file, with the expected size, watched by
            // downloadListener.
            val onResult: (JsonObject) -> Unit = {
                if (downloadSubscription != null && !downloadSubscription!!.isDisposed) {
                    downloadSubscription!!.dispose()
                    downloadSubscription = null
                }
                val url = it.getValue("url").jsonPrimitive.content
                DownloadMediaManager.downloadChatLogForFile(chatRoomId, chatLogId, url, fileInfo.size, fileInfo.file)
                DownloadMediaManager.putWatcherListener(chatLogId, downloadListener)
            }
            // Undoes the state set at the start of downloadFile so the bubble returns to its
            // tappable, not-downloading look.
            val onError: (ApiException) -> Unit = {
                isDownloading = false
                Views.gone(V.downloadProgress)
                Toast.makeText(context, R.string.error_message_for_unknown_server_code, Toast.LENGTH_SHORT).show()
            }

            // Results are observed on the main thread because both callbacks update views, and the
            // last lambda stores the Disposable for later disposal.
            api.getFileDownloadUrl(fileInfo.url).observeOn(AndroidSchedulers.mainThread()).subscribe(ApiSingle.result(onResult, onError) { downloadSubscription = it })
        }
    }

    /**
     * The extension is lowercased with a fixed locale, so "PDF" matches "pdf". The categories are
     * checked in order and the first match wins. A null or unknown extension gets the generic file
     * icon.
     */
    private fun getFileExtensionIconRes(ext: String?): Int {
        var ext = ext
        ext = ext?.lowercase(Locale.US)
        val id: Int
        if (KakaoFileUtils.IMAGE_EXTENSIONS.contains(ext))
            id = R.drawable.chatmsg_file_ico_image
        else if (KakaoFileUtils.VIDEO_EXTENSIONS.contains(ext))
            id = R.drawable.chatmsg_file_ico_video
        else if (KakaoFileUtils.SOUND_EXTENSIONS.contains(ext))
            id = R.drawable.chatmsg_file_ico_audio
        else if (KakaoFileUtils.DOCUMENT_EXTENSIONS.contains(ext))
            id = R.drawable.chatmsg_file_ico_document
        else if (KakaoFileUtils.ARCHIVE_EXTENSIONS.contains(ext))
            id = R.drawable.chatmsg_file_ico_archive
        else if (KakaoFileUtils.PDF_EXTENSIONS.contains(ext))
            id = R.drawable.chatmsg_file_ico_pdf
        else if (KakaoFileUtils.SLIDESHOW_EXTENSIONS.contains(ext))
            id = R.drawable.chatmsg_file_ico_pptx
        else if (KakaoFileUtils.SPREADSHEET_EXTENSIONS.contains(ext))
            id = R.drawable.chatmsg_file_ico_sheet
        else
            id = R.drawable.chatmsg_file_ico_etcfile
        return id
    }

    private fun loadProfileImage(chatLog: ChatLog) {
        val profileImageUrl: String?
        val author = chatLog.author

        // A missing author or an empty URL leaves profileImageUrl null, so loadImage shows the
        // default profile drawable.
        if (author != null &&
            org.apache.commons.lang3.StringUtils.isNoneEmpty(author.profileImageUrl)) {
            profileImageUrl = author.profileImageUrl
        } else {
            profileImageUrl = null
        }

        val profileView = V.profile
        loadImage(profileView, profileImageUrl,
                R.drawable.img_default_profile, R.drawable.img_default_profile, true)
    }

    private fun onBind(chatLog: ChatLog, groupingTypes: EnumSet<GroupingHelper.ChatLogGroupingType>?, isFriend: Boolean, showTime: Boolean) {
        val timeString = DateUtil.getPrintableDateForChatLog(chatLog.sendAt)

        V.name.text = chatLog.displayName
        V.time.text = timeString
        V.friendStatus.setText(if (isFriend) R.string.chat_log_friend_status_friend else R.string.chat_log_friend_status_no_friend)

        this.chatLog = chatLog
        chatRoomId = chatLog.chatRoomId
        chatLogId = chatLog.id
        // The state of the previous message is reset and its pending URL request dropped before
        // the new attachment is read.
        isDownloaded = false
        downloadSubscription?.dispose()
        (chatLog.attachmentObj as? FileAttachment)?.let { it ->
            fileAttachment = it
            fileExt = FilenameUtils.getExtension(it.name)
            V.txtName.text = it.name
            // expire is turned into a Date as epoch milliseconds and formatted as year.month.day.
            V.txtExpire.text = context.getString(R.string.text_for_file_expiration_date, SimpleDateFormat("yyyy.MM.dd", Locale.US).format(Date(it.expire)))
            V.txtSize.text = context.getString(R.string.size_for_bubble_file) + ": " + StringUtils.displayBytesSize(it.size)

            fileInfo = ChatMeFileVH.FileInfo(chatRoomId, chatLogId, it.url, fileExt, it.size)
            fileInfo?.let { fInfo ->
                if(fInfo.isExistFile() && fInfo.fileSize == it.size) {
                    isDownloaded = true
                }
            }
            setIcon(fileExt ?: "")
        }

        // Any watcher registered under this log id is cleared, and re-added below only if a
        // download is still running.
        if(chatLogId > 0)
            DownloadMediaManager.removeWatcherListener(chatLogId)

        isDownloading = false
        Views.gone(V.downloadProgress)
        if(!isDownloaded) {
            // A download started earlier for this log, perhaps from another holder, is resumed on
            // screen with its current progress.
            DownloadMediaManager.getDownloadingInfo(chatLogId)?.let { (downloaded, total) ->
                isDownloading = true
                Views.visible(V.downloadProgress)
                DownloadMediaManager.putWatcherListener(chatLogId, downloadListener)
                displayDownloading(downloaded, total)
            }
        }
    }

    private fun setIcon(ext: String) {
            // Until the file is present locally, the download icon replaces the type icon.
            V.icon.setImageResource(if(isDownloaded) getFileExtensionIconRes(ext) else R.drawable.chatmsg_file_ico_download)
    }

    override fun onBindForChatLog(chatLog: ChatLog?, groupingTypes: EnumSet<GroupingHelper.ChatLogGroupingType>?, isFriend: Boolean, showTime: Boolean) {
        if (chatLog != null) {
            onBind(chatLog, groupingTypes, isFriend, showTime)
        }
    }

    override fun onBindForSendingChatLog(sendingChatLog: SendingChatLog?, groupingTypes: EnumSet<GroupingHelper.ChatLogGroupingType>?, showTime: Boolean) {
        // Messages still being sent are bound as from a non-friend.
        if (sendingChatLog != null) {
            onBind(sendingChatLog, groupingTypes, false, showTime)
        }
    }

    /**
     * The first message of a group shows the full header: profile, name, friend status and time.
     */
    override fun onGroupingFirst(chatLog: ChatLog?, isGroupingLast: Boolean) {
        if (chatLog != null) {
            loadProfileImage(chatLog)
            V.profile.visibility = View.VISIBLE
            V.name.visibility = View.VISIBLE
            V.friendStatus.visibility = View.VISIBLE
            V.time.visibility = View.VISIBLE
        }
    }

    /**
     * A message that is both first and last in its group gets the same full header as
     * onGroupingFirst.
     */
    override fun onGroupingFirstAndLast(chatLog: ChatLog?, isGroupingLast: Boolean) {
        if (chatLog != null) {
            loadProfileImage(chatLog)

            V.profile.visibility = View.VISIBLE
            V.name.visibility = View.VISIBLE
            V.friendStatus.visibility = View.VISIBLE
            V.time.visibility = View.VISIBLE
        }
    }

    override fun onGroupingLast(chatLog: ChatLog?, isGroupingLast: Boolean) {
        // INVISIBLE keeps the profile's space so the bubble stays aligned with the messages above
        // it, while GONE removes the name lines entirely.
        V.profile.visibility = View.INVISIBLE
        V.name.visibility = View.GONE
        V.friendStatus.visibility = View.GONE
        V.time.visibility = View.VISIBLE

    }

    override fun onGroupingNormal(chatLog: ChatLog?, isGroupingLast: Boolean) {
        V.profile.visibility = View.VISIBLE
        V.name.visibility = View.GONE
        V.friendStatus.visibility = View.GONE
        // Within a group, time is hidden but keeps its layout space.
        V.time.visibility = View.INVISIBLE
    }

}
