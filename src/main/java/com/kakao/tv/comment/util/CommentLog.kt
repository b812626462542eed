/*
 * Writes tagged logcat lines only while isDebug is set, and prefixes each line with the file, line
 * number and method of the calling code, found by walking the current thread's stack. The v, d, i
 * and w helpers format their arguments and then pass the text to log(message, priority). The e
 * helpers append a printed stack trace and end in the same call, so isDebug gates every path.
 */
package com.kakao.tv.comment.util

import android.util.Log
import java.io.PrintWriter
import java.io.StringWriter

object CommentLog {
    private const val TAG = "KTV_LOG"

    @JvmStatic
    var isDebug: Boolean = false

    private fun getDescription(element: StackTraceElement): String {
        return "(" + element.fileName+ ":" + element.lineNumber + ") [" + element.methodName + "]"
    }

    // Describes the first stack frame that follows the frames of this logger.
    private fun getPrefix(): String {
        val stackTrace = Thread.currentThread().stackTrace
        // If no frame of this object is found, index stays -1 and the second scan starts at frame
        // 0.
        var index = -1
        for (i in stackTrace.indices) {
            if (stackTrace[i].className == javaClass.name) {
                index = i
                break
            }
        }
        for (i in index + 1 until stackTrace.size) {
            if (stackTrace[i].className != javaClass.name) {
                return getDescription(stackTrace[i])
            }
        }
        return ""
    }

    /**
     * Renders the whole trace, causes included, into one string; a null throwable gives an empty
     * string.
     */
    private fun getStackTraceMessage(t: Throwable?): String {
        return t?.run {
            val out = StringWriter(256)
            val pw = PrintWriter(out, false)
            printStackTrace(pw)
            pw.flush()
            out.toString()
        } ?: ""
    }

    @JvmStatic
    fun log(message: String, priority: Int) {
        // Checked before getPrefix, so the stack walk only runs while debugging.
        if (isDebug) {
            Log.println(priority, TAG, "${getPrefix()} $message")
        }
    }

    @JvmStatic
    fun log(message: String, priority: Int, vararg args: Any) {
        // Without args the message is kept as is, so a literal '%' survives. With args, a format
        // that throws (for example "%d %d" with one argument) falls back to the raw message.
        val formatted = if (args.isEmpty()) {
            message
        } else {
            try {
                String.format(message, *args)
            } catch (e: Exception) {
                message
            }
        }
        log(formatted, priority)
    }

    @JvmStatic
    fun v(message: String = "", vararg args: Any) = log(message, Log.VERBOSE, *args)
    @JvmStatic
    fun d(message: String = "", vararg args: Any) = log(message, Log.DEBUG, *args)
    @JvmStatic
    fun i(message: String = "", vararg args: Any) = log(message, Log.INFO, *args)
    @JvmStatic
    fun w(message: String = "", vararg args: Any) = log(message, Log.WARN, *args)
    @JvmStatic
    @JvmOverloads
    fun e(message: String, t: Throwable? = null) {
        // A blank message leaves only the trace. Otherwise the text is "message : trace", so a
        // null throwable yields "message : ".
        val throwableMessage = getStackTraceMessage(t).let {
            if (message.isBlank()) {
                it
            } else {
                "$message : $it"
            }
        }
        log(throwableMessage, Log.ERROR)
    }
    @JvmStatic
    fun e(t: Throwable) = e("kakaotv player error", t)
}
