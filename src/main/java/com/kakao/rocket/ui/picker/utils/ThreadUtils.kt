/*
 * Formats part of the calling thread's stack trace as text, one tab-indented "class.method
 * (file:line)" frame per line, starting with a newline.
 */
package com.kakao.rocket.ui.picker.utils

object ThreadUtils {
    @JvmStatic
    fun getCurrentStackTraces(maxStackNum: Int): String {
        // Start index 2 drops the leading frames of the trace.
        return getCurrentStackTraces(2, maxStackNum)
    }

    @JvmStatic
    fun getCurrentStackTraces(startIdx: Int, maxStackNum: Int): String {
        val stringBuilder = StringBuilder("\n")
        val stackTraces: Array<StackTraceElement> = Thread.currentThread().stackTrace
        // maxStackNum caps the end index, not the number of lines: start 2 with max 10 prints
        // frames 2 to 9. A start past the cap yields just "\n".
        val stackLen = minOf(maxStackNum, stackTraces.size)
        var i = if(startIdx > stackLen) stackLen else startIdx
        while(i < stackLen) {
            stringBuilder.append("\t")
            appendStackElementInfo(stringBuilder, stackTraces[i]).append("\n")
            i++
        }
        return stringBuilder.toString()
    }

    private fun appendStackElementInfo(sb: StringBuilder, e: StackTraceElement): StringBuilder {
        sb.append(e.className + ".").append(e.methodName).append(" (").append(e.fileName)
                .append(":").append(e.lineNumber.toString() + ")")
        return sb
    }
}
