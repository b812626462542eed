/*
 * Writes log lines to the Android log under the tag "KTV", with the calling site in front of each
 * line. The calling site is found by walking the current thread's stack trace past the frames of L
 * and its companion. Exceptions are written at ERROR priority with their full stack trace.
 */
package com.kakao.tv.tool.util

import android.util.Log

internal class DefaultLogger : Logger {

    override fun log(priority: Int, text: String) {
        Log.println(priority, "KTV", "${getLogHeader()} $text")
    }

    override fun logException(throwable: Throwable?) {
        Log.println(Log.ERROR, "KTV", Log.getStackTraceString(throwable))
    }

    private fun getLogHeader(): String {
        val stackTrace = Thread.currentThread().stackTrace

        val ktvLogName = L::class.java.name
        val ktvLogInnerName = L.Companion::class.java.name

        // If no companion frame is found, this gives -1, so the scan starts at index 0.
        val ktvLogIndex =  stackTrace.indexOfFirst { it.className == ktvLogInnerName }

        for (i in (ktvLogIndex+1) until stackTrace.size) {
            val item = stackTrace[i]
            // The first frame below the logging calls that belongs to neither L class becomes the
            // header. The method returns "" if every remaining frame belongs to them.
            return if(item.className == ktvLogName || item.className == ktvLogInnerName) {
                continue
            } else {
                description(item)
            }
        }
        return ""
    }

    private fun description(stackTraceElement: StackTraceElement): String {
        return "(${stackTraceElement.fileName}:${stackTraceElement.lineNumber})::${stackTraceElement.methodName}%"
    }
}
