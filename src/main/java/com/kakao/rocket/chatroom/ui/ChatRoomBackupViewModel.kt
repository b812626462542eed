/*
 * Exports one chat room's log to a plain text file for a given profile, and reports progress
 * through two flows. exportChatLogs runs on the IO dispatcher and raises the busy flag. It then
 * picks a File or a content Uri depending on the Android version and hands it to one of two
 * streaming exporters. Each exporter pages through loadChatLogsUseCase and writes every page with
 * writeChatLogsBatch and writeToChatLog. The File and OutputStream variants produce the same
 * layout: a title line, a date header when the day value changes, and one line per supported
 * message. Completion is announced by emitting a directory label or null, followed by clearing the
 * busy flag.
 */
package com.kakao.rocket.chatroom.ui

import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.kakao.rocket.R
import com.kakao.rocket.application.GlobalApplication
import com.kakao.rocket.chat.ChatLog
import com.kakao.rocket.chat.ChatMessageType
import com.kakao.rocket.chatroom.domain.LoadChatLogsUseCase
import com.kakao.rocket.constant.StringKeySet
import com.kakao.rocket.core.Build
import com.kakao.rocket.core.common.util.DateUtil
import com.kakao.rocket.manager.ChatLogList
import com.kakao.rocket.manager.ProfileManager
import com.kakao.rocket.util.Repository
import com.kakao.rocket.v4.BaseViewModel
import com.kakao.rocket.v4.onFailure
import com.kakao.rocket.v4.onSuccess
import org.apache.commons.io.IOUtils.closeQuietly
import java.io.BufferedWriter
import java.io.File
import java.io.FileWriter
import java.io.IOException
import java.io.OutputStream
import java.util.ArrayList
import java.util.Calendar
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * ViewModel behind the backup screen; it exports through the streaming methods and shares one
 * paging cursor between them.
 */
open class ChatRoomBackupViewModel @Inject constructor(
        private val savedStateHandle: SavedStateHandle,
        private val loadChatLogsUseCase: LoadChatLogsUseCase
) : BaseViewModel() {

    /**
     * requireNotNull throws IllegalArgumentException when the saved state has no value under
     * StringKeySet.profile_id, so the view model cannot be built without it.
     */
    val profileId: Long = requireNotNull(savedStateHandle.get<Long>(StringKeySet.profile_id))

    /**
     * True while an export runs; as a StateFlow it hands its current value to each new collector,
     * so a screen that subscribes mid-export still sees true.
     */
    private val backupStatus: MutableStateFlow<Boolean> = MutableStateFlow(false)
    /**
     * Carries each export's result: a directory label on success, null on failure. With no replay
     * or buffer, emit waits for the current collectors, and a value emitted while nobody collects
     * is dropped.
     */
    private val completedBackupStatus: MutableSharedFlow<String?> = MutableSharedFlow()

    /**
     * Paging cursor for the streaming exporters: the chat log id the next page request starts
     * from. Each exporter resets it to 0 before its first page.
     */
    internal var sinceChatLogId: Long = 0

    companion object {
        /**
         * Page size passed to loadChatLogsUseCase for each request.
         */
        const val LOAD_COUNT = 99
        /**
         * These are display labels, not filesystem paths; the one for the branch taken is emitted
         * on completedBackupStatus.
         */
        const val DOWNLOAD_DIRECTORY = "Download > Plusfriend > Backup"
        const val DOWNLOAD_DIRECTORY_UNDER_Q = "Plusfriend > Backup"

        /**
         * Character class. Each listed character in the room name, backslash included, becomes an
         * underscore, e.g. "A/B:C" becomes "A_B_C".
         */
        private const val FILE_NAME_REGEX = "[:\\\\/%*?:|\"<>]"
    }

    /**
     * A StateFlow never completes, so this suspends until the caller's coroutine is cancelled.
     */
    suspend fun collectBackupStatus(collector: FlowCollector<Boolean>) {
        backupStatus.collect(collector)
    }

    /**
     * Like collectBackupStatus, this never returns on its own because a SharedFlow never
     * completes.
     */
    suspend fun collectCompletedBackupStatus(collector: FlowCollector<String?>) {
        completedBackupStatus.collect(collector)
    }

    fun exportChatLogs(chatRoomId: Long, roomNameParam: String, userNickNameParam: String?) {
        viewModelScope.launch(Dispatchers.IO) {
            // Emitted before any work starts; the matching false is emitted after the try/catch,
            // whether the export succeeded or failed.
            backupStatus.emit(true)
            var dirName = ""
            // The profile name prefixes the file title only when this view model's profile is the
            // current one. Otherwise the prefix stays empty and the title begins with an
            // underscore.
            if (profileId == ProfileManager.getCurrentProfileId()) {
                ProfileManager.getName()?.let { dirName = it }
            }
            try {
                // 폴더, 파일 이름으로 사용할 수 없는 문자는 _로 치환한다.
                val safeName = Regex(FILE_NAME_REGEX).replace(roomNameParam, "_")
                // A null nickname is replaced by the string resource for a deactivated user.
                val nickName = userNickNameParam ?: getString(R.string.backup_deactive_user)
                // For example, profile "Shop" and room "A/B" give "Shop_A_B"; the "txt" extension
                // is passed separately.
                val fileTitle = "${dirName}_${safeName}"

                val path = if (Build.isAtLeastQ()) {
                    // A null Uri makes !! throw, and the catch below turns that into a null
                    // completion result like any other failure.
                    val fileUri = Repository.getFileInBackupNew(fileTitle, "txt")!!
                    exportChatLogsStreamingNew(chatRoomId, nickName, fileUri)
                    DOWNLOAD_DIRECTORY
                } else {
                    val file = Repository.getFileInBackup(fileTitle, "txt")
                            ?: throw BackupException("cannot create directory")
                    exportChatLogsStreaming(chatRoomId, nickName, file)
                    DOWNLOAD_DIRECTORY_UNDER_Q
                }

                completedBackupStatus.emit(path)
            } catch (e: Exception) {
                // Any exception from either branch ends here, including BackupException from the
                // exporters. Its cause is not passed on, so collectors only learn that the export
                // failed.
                completedBackupStatus.emit(null)
            }
            backupStatus.emit(false)
        }
    }

    // ============================================================
    // Streaming Export Methods
    // ============================================================

    /**
     * 스트리밍 방식으로 채팅 로그 백업 (Android < Q)
     */
    private suspend fun exportChatLogsStreaming(chatRoomId: Long, userNic: String, file: File) {
        var bw: BufferedWriter? = null
        try {
            bw = BufferedWriter(FileWriter(file))
            writeToTitle(bw, userNic)

            var prevCal: Calendar? = null
            // Starting from id 0 means every export covers the room from its first log,
            // independent of any earlier export.
            sinceChatLogId = 0L
            var hasMore = true

            // Pages until the use case returns an empty list. Each non-empty page moves the cursor
            // past its highest id, so a page with ids 5 to 103 sets the cursor to 104 and that
            // range is not requested again.
            while (hasMore) {
                loadChatLogsUseCase(profileId, chatRoomId, sinceChatLogId, ChatLogDirection.Next, LOAD_COUNT, -1L, -1L)
                    .onSuccess { chatLogs ->
                        if (chatLogs.isEmpty()) {
                            hasMore = false
                        } else {
                            // Sorting makes last() the highest id and writes lines in id order,
                            // whatever order the page arrives in.
                            val batch = chatLogs.sortedBy { it.id }
                            // prevCal is carried across pages, so a day that spans two pages gets
                            // only one header.
                            prevCal = writeChatLogsBatch(bw!!, batch, prevCal)
                            sinceChatLogId = batch.last().id + 1
                        }
                    }
                    .onFailure {
                        // This propagates out of the loop. It is not an IOException, so it passes
                        // the catch below unchanged, and finally still closes the writer.
                        throw BackupException("Error ChatLog Loading!", it.throwable)
                    }
            }
        } catch (ioe: IOException) {
            // Write failures are wrapped so callers only see BackupException from this method.
            throw BackupException(ioe)
        } finally {
            // Runs on every exit path, so the file is released even when a page load fails
            // mid-export.
            closeQuietly(bw)
        }
    }

    /**
     * 스트리밍 방식으로 채팅 로그 백업 (Android >= Q, ScopedStorage)
     */
    private suspend fun exportChatLogsStreamingNew(chatRoomId: Long, userNic: String, uri: Uri) {
        val contentResolver = GlobalApplication.getInstance().contentResolver
        // openOutputStream can return null; that case becomes a BackupException, so the caller
        // reports failure.
        val stream = contentResolver.openOutputStream(uri)
        if (stream == null) {
            throw BackupException("Cannot open output stream")
        }

        try {
            writeToTitle(stream, userNic)

            var prevCal: Calendar? = null
            sinceChatLogId = 0L
            var hasMore = true

            // Same paging rule as the File variant: stop on an empty page, otherwise move the
            // cursor to the page's highest id plus one.
            while (hasMore) {
                loadChatLogsUseCase(profileId, chatRoomId, sinceChatLogId, ChatLogDirection.Next, LOAD_COUNT, -1L, -1L)
                    .onSuccess { chatLogs ->
                        if (chatLogs.isEmpty()) {
                            hasMore = false
                        } else {
                            val batch = chatLogs.sortedBy { it.id }
                            prevCal = writeChatLogsBatch(stream, batch, prevCal)
                            sinceChatLogId = batch.last().id + 1
                        }
                    }
                    .onFailure {
                        throw BackupException("Error ChatLog Loading!", it.throwable)
                    }
            }
        } catch (ioe: IOException) {
            throw BackupException(ioe)
        } finally {
            // Closes the stream on success and on every failure, including a failed page load.
            closeQuietly(stream)
        }
    }

    /**
     * 배치 단위로 채팅 로그 쓰기
     * 날짜가 변경되면 날짜 구분선 추가
     *
     * @param writer BufferedWriter
     * @param sortedList 배치 채팅 로그 리스트
     * @param prevSenderCalendar 이전 메시지의 날짜 (날짜 변경 감지용)
     * @return 다음 배치를 위한 마지막 메시지 날짜
     */
    internal fun writeChatLogsBatch(writer: BufferedWriter, sortedList: List<ChatLog>, prevSenderCalendar: Calendar?): Calendar? {
        val bw = writer
        var currentPrevCal = prevSenderCalendar
        for (chatLog in sortedList) {
            val messageTime = DateUtil.getDayOfTimeInMillis(chatLog.sendAt)
            // A header is written for the first log and whenever the value from
            // getDayOfTimeInMillis differs from the last one seen. Because the check is for
            // inequality, returning to an earlier value also produces a new header. The header is
            // written before writeToChatLog filters by type, so a day holding only skipped types
            // still gets one.
            if (currentPrevCal == null || messageTime.timeInMillis != currentPrevCal.timeInMillis) {
                bw.write(DateUtil.getDateStringForChatLogExportGroup(messageTime.timeInMillis) + "\r\n")
                currentPrevCal = messageTime
            }
            writeToChatLog(bw, chatLog)
        }
        // With an empty list the input is returned unchanged; otherwise this is the value for the
        // last log, which the next page compares against.
        return currentPrevCal
    }

    /**
     * 배치 단위로 채팅 로그 쓰기 (OutputStream 버전)
     * 날짜가 변경되면 날짜 구분선 추가
     *
     * @param outputStream OutputStream
     * @param sortedList 배치 채팅 로그 리스트
     * @param prevSenderCalendar 이전 메시지의 날짜 (날짜 변경 감지용)
     * @return 다음 배치를 위한 마지막 메시지 날짜
     */
    internal fun writeChatLogsBatch(outputStream: OutputStream, sortedList: List<ChatLog>, prevSenderCalendar: Calendar?): Calendar? {
        val stream = outputStream
        var currentPrevCal = prevSenderCalendar
        for (chatLog in sortedList) {
            val messageTime = DateUtil.getDayOfTimeInMillis(chatLog.sendAt)
            if (currentPrevCal == null || messageTime.timeInMillis != currentPrevCal.timeInMillis) {
                val dateGroup = DateUtil.getDateStringForChatLogExportGroup(messageTime.timeInMillis) + "\r\n"
                // Kotlin's toByteArray encodes as UTF-8, so everything written to the Uri is
                // UTF-8.
                stream.write(dateGroup.toByteArray())
                currentPrevCal = messageTime
            }
            writeToChatLog(stream, chatLog)
        }
        return currentPrevCal
    }

    /**
     * 파일에 로그를 쓴다.
     *
     * @param chatLogList 쓸 로그
     * @param userNic 사용자의 닉네임
     * @param file 로그가 저장될 파일
     * @return 파일 쓰기 성공 여부
     */
    @Throws(BackupException::class)
    private fun writeChatLogs(chatLogList: ChatLogList<ChatLog>, userNic: String, file: File): Boolean {
        var bw: BufferedWriter? = null
        var prevCal: Calendar? = null

        try {
            bw = BufferedWriter(FileWriter(file))
            writeToTitle(bw, userNic)

            // Iterates over a copy of chatLogList rather than the list itself.
            for (chatLog in ArrayList(chatLogList)) {
                val messageTime = DateUtil.getDayOfTimeInMillis(chatLog.sendAt)
                // Unlike writeChatLogsBatch, a new header needs a strictly later value, so a log
                // with an earlier day is written under the previous header.
                if (prevCal == null || messageTime.compareTo(prevCal) > 0) {
                    bw.write(DateUtil.getDateStringForChatLogExportGroup(messageTime.timeInMillis) + "\r\n")
                    prevCal = messageTime
                }
                writeToChatLog(bw, chatLog)
            }
            closeQuietly(bw)
            // The method only returns true here; an IOException is closed over and rethrown as
            // BackupException.
            return true
        } catch(ioe: IOException) {
            closeQuietly(bw)
            throw BackupException(ioe)
        }
    }

    /**
     * Uri에 로그를 쓴다.
     *
     * @param chatLogList 쓸 로그
     * @param userNic 사용자의 닉네임
     * @param uri 로그가 저장될 Uri
     * @return 파일 쓰기 성공 여부
     */
    @Throws(BackupException::class)
    private fun writeChatLogsNew(chatLogList: ChatLogList<ChatLog>, userNic: String, uri: Uri): Boolean {
        val context = GlobalApplication.getInstance()
        val contentResolver = context.contentResolver

        var stream = contentResolver.openOutputStream(uri)
        // Unlike exportChatLogsStreamingNew, a null stream here returns false instead of throwing.
        stream ?: return false

        var prevCal: Calendar? = null
        try {
            writeToTitle(stream, userNic)
            for (chatLog in ArrayList(chatLogList)) {
                val messageTime = DateUtil.getDayOfTimeInMillis(chatLog.sendAt)
                if (prevCal == null || messageTime.compareTo(prevCal) > 0) {
                    val dateGroup = DateUtil.getDateStringForChatLogExportGroup(messageTime.timeInMillis) + "\r\n"
                    stream.write(dateGroup.toByteArray())
                    prevCal = messageTime
                }
                writeToChatLog(stream, chatLog)
            }
            closeQuietly(stream)
            return true
        } catch (ioe: IOException) {
            closeQuietly(stream)
            throw BackupException(ioe)
        }
    }

    private fun writeToChatLog(bw: BufferedWriter, chatLog: ChatLog) {
        // Only these eight message types are exported; any other type returns without writing
        // anything.
        if (chatLog.chatMessageType != ChatMessageType.Text &&
            chatLog.chatMessageType != ChatMessageType.Photo &&
            chatLog.chatMessageType != ChatMessageType.MultiPhoto &&
            chatLog.chatMessageType != ChatMessageType.Video &&
            chatLog.chatMessageType != ChatMessageType.Audio &&
            chatLog.chatMessageType != ChatMessageType.Link &&
            chatLog.chatMessageType != ChatMessageType.Leverage &&
            chatLog.chatMessageType != ChatMessageType.PlusLeverage) {
            return
        }

        // Line layout: timestamp, ", ", display name (empty if null), " : ", message text, then
        // CRLF.
        bw.write(DateUtil.getDateStringForChatLogExport(chatLog.sendAt) + ", ")
        bw.write(chatLog.displayName ?: "")
        bw.write(" : ")
        // The body is written only when isNotCustomType is true; otherwise the line ends right
        // after " : ".
        val message = if (ChatMessageType.isNotCustomType(chatLog.chatMessageType)) {
            chatLog.message
        } else {
            null
        }
        bw.write(message ?: "")
        bw.write("\r\n")
    }

    private fun writeToChatLog(stream: OutputStream, chatLog: ChatLog) {
        if (chatLog.chatMessageType != ChatMessageType.Text &&
            chatLog.chatMessageType != ChatMessageType.Photo &&
            chatLog.chatMessageType != ChatMessageType.MultiPhoto &&
            chatLog.chatMessageType != ChatMessageType.Video &&
            chatLog.chatMessageType != ChatMessageType.Audio &&
            chatLog.chatMessageType != ChatMessageType.Link &&
            chatLog.chatMessageType != ChatMessageType.Leverage &&
            chatLog.chatMessageType != ChatMessageType.PlusLeverage) {
            return
        }

        stream.write((DateUtil.getDateStringForChatLogExport(chatLog.sendAt) + ", ").toByteArray())
        stream.write((chatLog.displayName ?: "").toByteArray())
        stream.write(" : ".toByteArray())
        // Same rule as the BufferedWriter version, with null folded into an empty string before
        // encoding.
        val message = if (ChatMessageType.isNotCustomType(chatLog.chatMessageType)) {
            chatLog.message
        } else {
            null
        } ?: ""
        stream.write(message.toByteArray())
        stream.write("\r\n".toByteArray())
    }

    private fun writeToTitle(bw: BufferedWriter, userNic: String) {
        // The nickname-formatted string, the save-date label and the current time are written back
        // to back with no separator, ending in CRLF.
        bw.write(getString(R.string.backup_main_subscribe, userNic))
        bw.write(getString(R.string.backup_save_date_string))
        bw.write(DateUtil.getDateStringForChatLogExport(Calendar.getInstance().timeInMillis))
        bw.write("\r\n")
    }

    private fun writeToTitle(stream: OutputStream, userNic: String) {
        stream.write((getString(R.string.backup_main_subscribe, userNic)).toByteArray())
        stream.write((getString(R.string.backup_save_date_string)).toByteArray())
        stream.write(DateUtil.getDateStringForChatLogExport(Calendar.getInstance().timeInMillis).toByteArray())
        stream.write("\r\n".toByteArray())
    }

    private fun getString(id: Int, vararg str: String): String {
        // Looks up the resource on the application instance and fills its format placeholders from
        // str.
        return GlobalApplication.getInstance().getString(id, *str)
    }

    /**
     * Single failure type for the export path. It can wrap an IOException, carry a message, or
     * both, and exportChatLogs catches it like any other exception.
     */
    open class BackupException : Exception {
        companion object {
            private const val serialVersionUID = -5386197480739037176L
        }

        constructor(throwable: Throwable) : super(throwable)
        constructor(msg: String) : super(msg)
        constructor(msg: String, throwable: Throwable?) : super(msg, throwable)
    }

}
