/*
 * Sends Android log output only while a process-wide debug flag is on, and that flag starts off.
 * The short overloads of each level fill in the default tag and pass the message as the argument
 * of a "%s" format to the tag, format and args form. That form builds the text with
 * java.util.Formatter and URL-decodes it as UTF-8. If decoding throws, it logs the undecoded text.
 * Errors skip formatting and decode msg directly, while println logs its text without decoding.
 */
package com.kakao.tv.player.utils

import android.util.Log
import java.net.URLDecoder
import java.util.Formatter

object PlayerLog {

    private const val TAG = "sampletv"

    /**
     * Read by every output path, so nothing is logged until setDebug(true) is called.
     */
    private var isDebug = false

    @JvmStatic
    fun setDebug(isDebugMode: Boolean) {
        isDebug = isDebugMode
    }

    @JvmStatic
    fun isDebug() : Boolean = isDebug

    @JvmStatic
    fun v(msg: String) = v(TAG, msg)

    @JvmStatic
    fun println(msg: String, priority: Int = Log.VERBOSE, tag: String = TAG) {
        if(isDebug)
            Log.println(priority, tag, msg)
    }

    @JvmStatic
    fun println(format: String, vararg args: Any, priority: Int = Log.VERBOSE, tag: String = TAG) {
        println(Formatter().format(format, *args).toString(), priority, tag)
    }

    @JvmStatic
    fun v(tag: String, msg: String) = v(tag, "%s", msg)

    @JvmStatic
    fun d(msg: String) = d(TAG, msg)

    @JvmStatic
    fun d(tag: String, msg: String) = d(tag,"%s", msg)

    @JvmStatic
    fun i(msg: String) = i(TAG, msg)


    @Suppress("unused")
    @JvmStatic
    fun i(tag: String, msg: String) = i(tag, "%s", msg)

    @JvmStatic
    fun w(msg: String) = w(TAG, msg)

    @JvmStatic
    fun w(tag: String, msg: String) = w(tag,"%s",  msg)

    /**
     * Logs under the default tag, with the tag text plus " player error" as the message.
     */
    @JvmStatic
    fun e(t: Throwable) = e(TAG, "$TAG player error", t)

    @JvmStatic
    fun e(msg: String) = e(TAG, msg, null)

    @JvmStatic
    fun e(tag: String, msg: String) = e(tag, msg, null)

    @JvmStatic
    fun e(tag: String, t: Throwable) = e(tag,"", t)

    @JvmStatic
    fun d(tag: String, format: String, vararg args: Any) {
        if (isDebug) {
            // Decoding turns "a%20b" and "a+b" into "a b". A stray "%", as in "100%", throws
            // IllegalArgumentException, and then the text is formatted again and logged undecoded.
            try {
                Log.d(tag, URLDecoder.decode(Formatter().format(format, *args).toString(), "UTF-8"))
            } catch ( e: IllegalArgumentException ) {
                Log.d(tag, Formatter().format(format, *args).toString())
            }

        }
    }

    @JvmStatic
    fun e(tag: String, msg: String, e: Throwable?) {
        if (isDebug) {
            try {
                Log.e(tag, URLDecoder.decode(msg, "UTF-8"), e)
            } catch ( e1: IllegalArgumentException ) {
                Log.e(tag, msg, e)
            }

        }
    }

    @Suppress("unused")
    @JvmStatic
    fun i(tag: String, format: String, vararg args: Any) {
        if (isDebug) {
            try {
                // Same decode-then-fallback steps as d, at info level.
                Log.i(tag, URLDecoder.decode(Formatter().format(format, *args).toString(), "UTF-8"))
            }  catch ( e: IllegalArgumentException ) {
                Log.i(tag, Formatter().format(format, *args).toString())
            }
        }
    }

    @JvmStatic
    fun v(tag: String, format: String, vararg args: Any) {
        if (isDebug) {
            try {
                // Same decode-then-fallback steps as d, at verbose level.
                Log.v(tag, URLDecoder.decode(Formatter().format(format, *args).toString(), "UTF-8"))
            } catch ( e: IllegalArgumentException ) {
                Log.v(tag, Formatter().format(format, *args).toString())
            }
        }
    }

    @Suppress("unused")
    @JvmStatic
    fun w(tag: String, format: String, vararg args: Any) {
        if (isDebug) {
            try {
                // Same decode-then-fallback steps as d, at warn level.
                Log.w(tag, URLDecoder.decode(Formatter().format(format, *args).toString(), "UTF-8"))
            } catch ( e: IllegalArgumentException ) {
                Log.w(tag, Formatter().format(format, *args).toString())
            }
        }
    }
}
