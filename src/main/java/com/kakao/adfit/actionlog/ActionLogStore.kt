/*
 * Persists action counts in one US-ASCII text file. The file starts with a five-line header
 * (magic, format version, log header, SDK version, blank) followed by "unitId actionId count"
 * lines. open() recovers from an interrupted rotation, then parses the file into an in-memory
 * ActionLog, or starts a new one when the file is missing or unreadable. Each append writes a
 * count-1 line through a buffered append-mode writer and raises the in-memory total, so one action
 * can repeat in the file. rotate rewrites the file with one line per action through a temp file
 * and a backup rename.
 */
package com.kakao.adfit.actionlog

import com.kakao.adfit.exposure.LineReader
import com.kakao.adfit.exposure.Logger
import java.io.BufferedWriter
import java.io.Closeable
import java.io.EOFException
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.Writer
import java.nio.charset.Charset

internal class ActionLogStore(directory: File) : Closeable {

    private val logFile = File(directory, LOG_FILE_NAME)
    private val tmpFile = File(directory, LOG_FILE_NAME_TMP)
    private val backupFile = File(directory, LOG_FILE_NAME_BACKUP)

    /**
     * Set by readLog or initLog before open returns; it holds the summed count for each action.
     */
    lateinit var log: ActionLog
        private set
    /**
     * Counts lines whose action was already in the log, which are the lines a rotate would merge;
     * rotate resets it to 0.
     */
    private var entryCount = 0
    /**
     * Append-mode writer on logFile. After close it is null, and append and flush then throw
     * IllegalStateException.
     */
    private var writer: Writer? = null

    private fun initLog() {
        log = ActionLog.create()
        rotate()
    }

    private fun readLog() {
        // EOFException is an IOException, so a file that ends inside the header escapes the inner
        // catch and reaches open's handler, which deletes the file.
        val logChanged =
            LineReader(logFile.inputStream(), charset).use { reader ->
                val magic: String = reader.readLine()
                val version: String = reader.readLine()
                val headerLine: String = reader.readLine()
                val header = LogHeader.parse(headerLine)
                val sdkVersion: String = reader.readLine()
                val blank: String = reader.readLine()
                if (
                    magic != LOG_FILE_MAGIC ||
                    version != LOG_FILE_VERSION ||
                    header == null ||
                    sdkVersion.isBlank() ||
                    !blank.isBlank()
                ) {
                    throw IOException("Unexpected header: [$magic, $version, $headerLine, $sdkVersion, $blank]")
                }
                log = ActionLog.create(header, sdkVersion)
                entryCount = 0
                try {
                    var line: String
                    while (true) {
                        line = reader.readLine()
                        // Fields are split at the first two spaces and the count is the rest of
                        // the line. Example: "u1 click 3" gives unitId "u1", actionId "click" and
                        // count 3, while a count that is not a number becomes -1.
                        val firstSpaceIndex = line.indexOf(' ')
                        if (firstSpaceIndex == -1) {
                            throw IOException("Unexpected line: $line")
                        }
                        val secondSpaceIndex = line.indexOf(' ', firstSpaceIndex + 1)
                        if (secondSpaceIndex == -1) {
                            throw IOException("Unexpected line: $line")
                        }
                        val unitId = line.substring(0, firstSpaceIndex)
                        val actionId = line.substring(firstSpaceIndex + 1, secondSpaceIndex)
                        val count = line.substring(secondSpaceIndex + 1).toIntOrNull() ?: -1
                        // An empty field or a count of 0 or less ends the loop, and the throw
                        // after it then rejects the whole file.
                        if (unitId.isEmpty() || actionId.isEmpty() || count <= 0) {
                            break
                        }
                        val action = LogAction(unitId, actionId)
                        if (log.actions.contains(action)) {
                            entryCount++
                        }
                        // Repeated lines add up, so two "u1 click 1" lines give a count of 2.
                        log.actions[action] = log.actions[action] + count
                    }
                    // Reached only through break; otherwise the loop ends when readLine throws
                    // EOFException.
                    throw IOException("Unexpected line: $line")
                } catch (e: EOFException) {
                    // EOF 에러는 실제 에러가 아닌 로그 파일의 끝을 알리는 예외이다.
                    // 마지막 라인이 개행 문자 없이 끝났다면 로그 파일을 다시 작성한다.
                    reader.isTruncated
                }
            }
        // A truncated last line is rewritten from the parsed counts; otherwise new lines are
        // appended after the existing content.
        if (logChanged) {
            rotate()
        } else {
            writer =
                BufferedWriter(
                    FileOutputStream(logFile, true).writer(charset),
                )
        }
    }

    @Throws(IOException::class)
    fun append(action: LogAction) {
        val w = writer ?: throw IllegalStateException("Log is closed.")
        if (log.actions.contains(action)) {
            entryCount++
        }
        log.actions[action] = log.actions[action] + 1
        // Writes a count of 1 for each call rather than the new total; readLog adds these lines
        // back together.
        w.append(action.unitId).append(ITEM_SEPARATOR)
            .append(action.actionId).append(ITEM_SEPARATOR)
            .append('1').append(LINE_SEPARATOR)
    }

    @Throws(IOException::class)
    fun delete() {
        // The writer is closed before the log, temp and backup files are removed; the in-memory
        // log is left unchanged.
        close()
        logFile.delete()
        tmpFile.delete()
        backupFile.delete()
    }

    override fun close() {
        writer?.also { w ->
            w.close()
            writer = null
        }
    }

    /**
     * Order matters here. The complete new file is written to tmp first, then the old log becomes
     * the backup, then tmp becomes the log. A stop at any step leaves either the log or the backup
     * on disk for open() to use.
     */
    @Throws(IOException::class)
    fun rotate() {
        // 기존 writer 해제
        writer?.close()
        // 임시 로그 파일 작성
        BufferedWriter(
            tmpFile.outputStream().writer(charset),
        ).let { w ->
            w.use {
                w.append(LOG_FILE_MAGIC).append(LINE_SEPARATOR)
                w.append(LOG_FILE_VERSION).append(LINE_SEPARATOR)
                w.append(log.header.toString()).append(LINE_SEPARATOR)
                w.append(log.sdkVersion).append(LINE_SEPARATOR)
                // This blank line ends the header, and readLog requires it to be blank.
                w.append(LINE_SEPARATOR)
                for ((action, count) in log.actions) {
                    w.append(action.unitId).append(ITEM_SEPARATOR)
                        .append(action.actionId).append(ITEM_SEPARATOR)
                        .append(count.toString()).append(LINE_SEPARATOR)
                }
            }
        }
        if (logFile.exists()) {
            // 기존 백업 로그 파일 삭제
            if (backupFile.exists() && !backupFile.delete()) {
                throw IOException("Failed to delete the backup log file.")
            }
            // 기존 로그 파일 백업
            if (!logFile.renameTo(backupFile)) {
                throw IOException("Failed to rename the log file to backup log file.")
            }
        }
        // 임시 로그 파일 이름 변경
        if (!tmpFile.renameTo(logFile)) {
            throw IOException("Failed to rename the new log file.")
        }
        // 백업 로그 파일 삭제
        try {
            backupFile.delete()
        } catch (ignored: IOException) {
        }
        // The new file holds one line per action, so no repeated lines remain.
        entryCount = 0
        writer =
            BufferedWriter(
                FileOutputStream(logFile, true).writer(charset),
            )
    }

    @Throws(IOException::class)
    fun flush() {
        val w = writer ?: throw IllegalStateException("Log is closed.")
        w.flush()
    }

    companion object {

        private const val LOG_FILE_NAME = "com.kakao.adfit.sdk.sal.log"
        private const val LOG_FILE_NAME_TMP = "$LOG_FILE_NAME.tmp"
        private const val LOG_FILE_NAME_BACKUP = "$LOG_FILE_NAME.bkp"
        private const val LOG_FILE_MAGIC = "com.kakao.adfit.ads"
        private const val LOG_FILE_VERSION = "1"
        private const val LINE_SEPARATOR = '\n'
        private const val ITEM_SEPARATOR = ' '

        /**
         * Used both to read and to write the file.
         */
        val charset: Charset
            get() = Charsets.US_ASCII

        @Throws(IOException::class)
        fun open(directory: File): ActionLogStore {
            val logFile = File(directory, LOG_FILE_NAME)
            // A backup next to a log means a rotate finished its renames, so the log is current. A
            // backup with no log means rotate stopped between its two renames, and the backup
            // holds the last complete file.
            val backupFile = File(directory, LOG_FILE_NAME_BACKUP)
            // 백업로그 파일이 있으면
            if (backupFile.exists()) {
                // 로그파일이 존재할 경우 백업로그 파일 삭제
                if (logFile.exists()) {
                    try {
                        backupFile.delete()
                    } catch (ignored: IOException) {
                    }
                } else { // 로그파일이 존재하지 않으면 백업로그 파일의 이름을 로그파일로 변경
                    if (!backupFile.renameTo(logFile)) {
                        throw IOException("Failed to restore the backup file.")
                    }
                }
            }
            // 기존 로그가 있으면
            if (logFile.exists()) {
                // 로그 오픈 시도
                try {
                    // A parse failure deletes the file and falls through to a new log, so
                    // unreadable counts are lost but logging can go on.
                    return ActionLogStore(directory).apply {
                        readLog()
                    }
                } catch (e: IOException) {
                    // 로그를 읽지 못하면 기존 로그 초기화
                    Logger.error("Failed to read the log file: $e")
                    try {
                        logFile.delete()
                    } catch (ignored: IOException) {
                    }
                }
            }
            // 로그 저장 경로 생성
            directory.mkdirs()
            // 로그 초기화
            return ActionLogStore(directory).apply {
                // The directory is created just before this because rotate writes the temp file
                // there.
                initLog()
            }
        }
    }
}
