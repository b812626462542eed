/*
 * Exports one chat room's conversation as a text file. exportChatLogs clears the shared log list
 * and paging cursor, then loads every page forward while fetching the room's profile in parallel.
 * Once both finish, it writes a title block to a content URI, then a date header whenever the day
 * advances, then one line per supported message. chatLogList and sinceChatLogId live on the
 * instance, so each export depends on that reset happening before loading starts.
 */
package com.kakao.rocket.manager

import android.net.Uri
import android.util.Pair
import com.kakao.rocket.application.GlobalApplication
import com.kakao.rocket.chat.ChatLog
import com.kakao.rocket.chat.ChatMessageType
import com.kakao.rocket.chat.ChatRoom
import com.kakao.rocket.core.common.util.DateUtil
import com.kakao.rocket.db.plusfriend.PlusFriendDaoHelper
import com.kakao.rocket.model.Profile
import com.kakao.rocket.service.PlusFriendService
import com.kakao.rocket.util.Repository
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import java.io.BufferedWriter
import java.io.File
import java.io.FileWriter
import java.io.IOException
import java.io.OutputStream
import java.util.ArrayList
import java.util.Calendar
import com.kakao.rocket.extension.closeQuietly

class BackupManager(
    private val plusfriendService: PlusFriendService,
    private val chatLogLoader: ChatLogLoader
) {

    /**
     * Collects every page that loadChatLogs fetches, in load order; writing reads it only after
     * loading completes.
     */
    private val chatLogList: ChatLogList<ChatLog> = ChatLogList()
    /**
     * Forward paging cursor: 0 at the start of each export, then the id of the last log in the
     * most recent non-empty page.
     */
    private var sinceChatLogId: Long = 0

    /**
     * Writes "date, name : message" for the listed types and nothing for any other type; unlike
     * the stream overload, PlusLeverage is not in this list.
     */
    private fun writeToChatLog(writer: BufferedWriter, chatLog: ChatLog) {
        when (chatLog.chatMessageType) {
            ChatMessageType.Text,
            ChatMessageType.Photo,
            ChatMessageType.MultiPhoto,
            ChatMessageType.Video,
            ChatMessageType.Audio,
            ChatMessageType.Link,
            ChatMessageType.Leverage,
            -> {
                writer.write(DateUtil.getDateStringForChatLogExport(chatLog.sendAt) + ", ")
                writer.write(chatLog.displayName)
                writer.write(" : ")
                // Message text is chosen only when isNotCustomType accepts the type.
                writer.write(if (ChatMessageType.isNotCustomType(chatLog.chatMessageType)) chatLog.message else null)
                writer.write("\r\n")
            }
            else -> {}
        }
    }

    private fun writeToTitle(writer: BufferedWriter, chatRoom: ChatRoom) {
        writer.write(chatRoom.talkUser?.nickname + " 님과의 상담\r\n")
        writer.write("저장한 날짜 : ")
        DateUtil.apply {
            // The saved date is the moment of writing, not any log's time.
            writer.write(getDateStringForChatLogExport(Calendar.getInstance().timeInMillis))
        }
        writer.write("\r\n")
    }

    @Throws(IOException::class)
    private fun writeToTitle(outputStream: OutputStream, chatRoom: ChatRoom) {
        // Same title as the writer overload; Kotlin's toByteArray encodes as UTF-8 by default.
        outputStream.write((chatRoom.talkUser?.nickname + " 님과의 상담\r\n").toByteArray())
        outputStream.write("저장한 날짜 : ".toByteArray())
        DateUtil.apply {
            outputStream.write(getDateStringForChatLogExport(Calendar.getInstance().timeInMillis).toByteArray())
        }
        outputStream.write("\r\n".toByteArray())
    }

    @Throws(IOException::class)
    private fun writeToChatLog(outputStream: OutputStream, chatLog: ChatLog) {
        when (chatLog.chatMessageType) {
            ChatMessageType.Text,
            ChatMessageType.Photo,
            ChatMessageType.MultiPhoto,
            ChatMessageType.Video,
            ChatMessageType.Audio,
            ChatMessageType.Link,
            ChatMessageType.Leverage,
            ChatMessageType.PlusLeverage,
            -> {
                outputStream.write((DateUtil.getDateStringForChatLogExport(chatLog.sendAt) + ", ").toByteArray())
                outputStream.write((chatLog.displayName ?: "").toByteArray())
                outputStream.write(" : ".toByteArray())
                outputStream.write(((if (ChatMessageType.isNotCustomType(chatLog.chatMessageType)) chatLog.message else null) ?: "").toByteArray())
                outputStream.write("\r\n".toByteArray())
            }
            else -> {}
        }
    }

    /**
     * Recursively fetches up to LOAD_COUNT logs after sinceChatLogId until the response reports no
     * more, then emits true. For example, 250 logs returned as full pages arrive as 99, 99 and 52,
     * with the cursor moving to each page's last id.
     */
    private fun loadChatLogs(chatRoom: ChatRoom): Single<Boolean> {
        return chatLogLoader.loadChatLog(
            chatRoom.profileId,
            chatRoom.id,
            sinceChatLogId,
            -1L,
            -1L,
            ChatLogLoader.LoadDirection.forward,
            LOAD_COUNT
        ).flatMap { response ->
            val chatLogs = response.chatLogList

            if (chatLogs.isNotEmpty()) {
                // Only api-sourced pages are inserted locally; other pages are just appended.
                if (response.type == ChatLogLoader.ChatLogResponse.Type.api) {
                    PlusFriendDaoHelper.insertChatLogs(chatLogs)
                }
                chatLogList.addAll(chatLogs)
                sinceChatLogId = chatLogs[chatLogs.size - 1].id

            }

            // An empty page that still reports more recurses with an unchanged cursor.
            if (response.isHasMore)
                loadChatLogs(chatRoom)
            else
                Single.just(true)
        }
    }

    /**
     * Writes to a plain File and emits a fixed label on success, or a BackupException wrapping the
     * IOException.
     */
    private fun writeChatLogs(chatLogList: ChatLogList<ChatLog>, chatRoom: ChatRoom, file: File): Single<String> {
        var writer: BufferedWriter? = null
        try {
            writer = BufferedWriter(FileWriter(file))
            writeToTitle(writer, chatRoom)

            var prevCalendar: Calendar? = null
            // Iterates over a copy of the list.
            for (chatLog in ArrayList(chatLogList)) {
                val curCalendar = DateUtil.getDayOfTimeInMillis(chatLog.sendAt)
                // A header is written before the first log and whenever a log's day is later than
                // the last header's. For logs on the 3rd, 3rd and 4th, headers precede the first
                // and third logs only.
                if (prevCalendar == null ||
                    curCalendar.compareTo(prevCalendar) > 0
                ) {
                    writer.write(DateUtil.getDateStringForChatLogExportGroup(curCalendar.timeInMillis) + "\r\n")
                    prevCalendar = curCalendar
                }
                writeToChatLog(writer, chatLog)
            }
            writer.closeQuietly()
        } catch (e: IOException) {
            writer.closeQuietly()
            return Single.error(BackupException(e))
        }

        return Single.just("Plusfriend > Backup")
    }

    private fun writeChatLogsNew(chatLogList: ChatLogList<ChatLog>, chatRoom: ChatRoom, uri: Uri): Single<String> {
        // When the resolver yields no stream, an empty string is emitted and nothing is written.
        val outputStream = GlobalApplication.instance.contentResolver.openOutputStream(uri) ?: return Single.just("")
        try {
            writeToTitle(outputStream, chatRoom)

            var prevCalendar: Calendar? = null
            for (chatLog in ArrayList(chatLogList)) {
                val curCalendar = DateUtil.getDayOfTimeInMillis(chatLog.sendAt)
                if (prevCalendar == null ||
                    curCalendar.compareTo(prevCalendar) > 0
                ) {
                    outputStream.write((DateUtil.getDateStringForChatLogExportGroup(curCalendar.timeInMillis) + "\r\n").toByteArray())
                    prevCalendar = curCalendar
                }
                writeToChatLog(outputStream, chatLog)
            }
            outputStream.closeQuietly()
        } catch (e: IOException) {
            outputStream.closeQuietly()
            return Single.error(BackupException(e))
        }

        // Label emitted after a successful write.
        return Single.just("Download > Plusfriend > Backup")
    }

    /**
     * Public entry point: the returned Single loads and writes on the io scheduler and delivers
     * the label or error on the main thread.
     */
    fun exportChatLogs(chatRoom: ChatRoom): Single<String> {
        chatLogList.clear()
        sinceChatLogId = 0
        return Single.zip(
            loadChatLogs(chatRoom),
            plusfriendService.getProfileWithMembershipsBySingle(chatRoom.profileId, true),
            BiFunction<Boolean, Profile, Pair<Boolean, Profile>> { loaded, profile -> Pair.create(loaded, profile) }
        )
        .flatMap {
            // Replaces each forbidden character in the room name with "_", so "a/b:c" becomes
            // "a_b_c". The file is then named "<profile name>_<sanitized name>" with extension
            // txt.
            with(fileNameRegex.toRegex().replace(chatRoom.name, "_")) {
                val uri = Repository.getFileInBackupNew("${it.second.name}_$this", "txt")
                // If Repository returns null, the !! throws inside flatMap, and RxJava delivers
                // that as an error.
                writeChatLogsNew(chatLogList, chatRoom, uri!!)
            }
        }
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Carries write failures through the Single's error channel.
     */
    class BackupException : Exception {
        constructor(detailMessage: String, throwable: Throwable) : super(detailMessage, throwable)
        constructor(detailMessage: String) : super(detailMessage)
        constructor(throwable: Throwable) : super(throwable)

        companion object {
            private const val serialVersionUID = -5386197480739037176L
        }
    }

    companion object {
        /**
         * Character class of file-name characters to replace: colon, backslash, slash, percent,
         * asterisk, question mark, pipe, double quote and angle brackets.
         */
        private const val fileNameRegex = "[:\\\\/%*?:|\"<>]"
        /**
         * Maximum number of logs requested per page.
         */
        const val LOAD_COUNT = 99
    }
}
