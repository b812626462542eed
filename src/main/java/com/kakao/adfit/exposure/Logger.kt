package com.kakao.adfit.exposure

import android.util.Log

/**
 * The exposure helpers' log, written to logcat.
 */
internal object Logger {
    private const val TAG = "AdFit"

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
