package com.kakao.adfit.exposure

import android.util.Log

/**
 * The exposure helpers' log, written to logcat.
 */
internal object Logger {
    private const val TAG = "AdFit"

    val isDebugEnabled: Boolean
        get() = Log.isLoggable(TAG, Log.DEBUG)

    /**
     * A step of an ad's life (a request, a load), logged as info.
     */
    fun event(message: String) {
        Log.i(TAG, message)
    }

    fun log(message: String) {
        Log.d(TAG, message)
    }

    fun debug(message: String) {
        Log.d(TAG, message)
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
