package com.kakao.adfit.n

import android.util.Log

/**
 * The SDK's log, written to logcat under one tag.
 */
internal object AdLogger {
    private const val TAG = "AdFit"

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
