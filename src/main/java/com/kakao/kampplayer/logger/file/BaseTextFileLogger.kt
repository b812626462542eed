/*
 * Appends text lines to one log file on the IO dispatcher and prunes older files that share the
 * filename prefix. Each write launches a coroutine that starts the lazy collector, waits for its
 * subscription, then emits into the shared flow. The collector resolves the directory once through
 * getDirectory and appends every message it receives. clearFiles depends on that directory, so it
 * finds nothing until the collector has run.
 */
package com.kakao.kampplayer.logger.file

import java.io.File
import java.io.FileWriter
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

abstract class BaseTextFileLogger : CoroutineScope {
    override val coroutineContext = Dispatchers.IO + Job()

    abstract val filename: Filename
    abstract val maxFileCount: Int

    private var directory: File? = null

    private val sharedLog = MutableSharedFlow<String>()

    private val collector = run {
        launch(start = CoroutineStart.LAZY) {
            directory = getDirectory()
            sharedLog.collect { writeImpl(it) }
        }
    }

    @Throws(IOException::class)
    open fun write(msg: String) {
        launch {
            collector.start()
            // The flow has no replay, so an emit with no subscriber would drop the message;
            // waiting here keeps the first lines.
            sharedLog.subscriptionCount.first { it > 0 }
            sharedLog.emit(msg)
        }
    }

    abstract suspend fun getDirectory(): File

    data class Filename(
        var prefix: String = "",
        var postfix: String = "",
        var name: String = "",
        var extension: String = ".txt"
    ) {
        override fun toString() = "$prefix$name$postfix$extension"
    }

    private suspend fun getFiles() = withContext(coroutineContext) {
        val targetDir = directory ?: return@withContext null
        // Sorted newest first, so indices from maxFileCount on are the oldest; with 12 files and a
        // maximum of 10, clearFiles deletes the last two.
        targetDir.listFiles()?.filter { it.name.startsWith(filename.prefix) }
            ?.sortedByDescending { it.lastModified() }
    }

    private fun writeImpl(msg: String) {
        val file = File(directory, filename.toString())
        val writer = FileWriter(file, true)
        writer.write(msg)
        writer.write(System.lineSeparator())
        writer.close()
    }

    // Deletes the oldest files beyond maxFileCount; null when there was nothing to delete.
    suspend fun clearFiles() = getFiles()?.takeIf { it.size > maxFileCount }?.let { files ->
        files.subList(maxFileCount, files.size).forEach { it.absoluteFile.delete() }
    }
}
