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
}
