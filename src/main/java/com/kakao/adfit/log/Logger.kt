package com.kakao.adfit.log

import android.util.Log

/**
 * The SDK's plain log, written to logcat.
 */
object Logger {
    private const val TAG = "AdFit"

    @JvmStatic
    fun log(message: String) {
        Log.d(TAG, message)
    }
}
