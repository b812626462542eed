/*
 * Implements Logger by tagging each entry with its level and the caller's file, line and method,
 * then handing it to a file writer; constructing it also starts pruning older log files.
 */
package com.kakao.kampplayer.logger.file

import android.content.Context
import android.util.Log
import com.kakao.tv.tool.util.L
import com.kakao.tv.tool.util.Logger
import kotlinx.coroutines.launch

class SdkTextLogger(context: Context) : Logger {

    private val writer = SdkFileWriter(context)

    init {
        writer.launch {
            writer.clearFiles()
        }
    }

    private fun description(element: StackTraceElement): String {
        return "(${element.fileName}:${element.lineNumber})::${element.methodName}%"
    }

    // Locates the first stack frame after the logging classes, i.e. the actual caller.
    private fun getLogHeader(): String {
        val stacks = Thread.currentThread().stackTrace
        val tvToolClassName = L::class.java.name
        val companionClassName = L.Companion::class.java.name
        // Frames after the first L.Companion frame are scanned; when there is none, indexOfFirst
        // gives -1 and the scan starts at index 0.
        val startIndex = stacks.indexOfFirst { it.className == companionClassName } + 1
        return stacks.drop(startIndex).firstOrNull {
            it.className != tvToolClassName && it.className != companionClassName
        }?.run {
            description(this)
        } ?: ""
    }

    override fun log(priority: Int, text: String) {
        val levelText = when (priority) {
            Log.VERBOSE -> "[Verbose]"
            Log.DEBUG -> "[Debug]"
            Log.INFO -> "[Info]"
            Log.WARN -> "[Warn]"
            Log.ERROR -> "[Error]"
            else -> ""
        }

        writer.write("$levelText ${getLogHeader()} $text")
    }

    override fun logException(throwable: Throwable?) {
        writer.write("[Error] ${Log.getStackTraceString(throwable)}")
    }
}
