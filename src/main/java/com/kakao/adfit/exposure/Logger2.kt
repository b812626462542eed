package com.kakao.adfit.exposure

import android.util.Log

/**
 * The exposure code's debug log, written to logcat when the tag's debug level is on.
 */
internal object Logger2 {
    private const val TAG = "AdFit"

    fun isDebugEnabled(): Boolean = Log.isLoggable(TAG, Log.DEBUG)

    val isEnabled: Boolean
        get() = isDebugEnabled()

    fun log(message: String) {
        d(message)
    }

    fun d(message: String) {
        if (isDebugEnabled()) {
            Log.d(TAG, message)
        }
    }

    fun debug(message: String) {
        d(message)
    }

    fun info(message: String) {
        Log.i(TAG, message)
    }

    fun warn(message: String) {
        Log.w(TAG, message)
    }

    fun error(message: String) {
        Log.e(TAG, message)
    }
}
