package com.kakao.adfit.common.matrix

import android.util.Log

/**
 * Records errors the SDK caught and carried on from. They go to logcat; nothing is sent anywhere.
 */
object ErrorReporter {
    private const val TAG = "AdFit"

    @JvmStatic
    fun report(error: Throwable) {
        Log.w(TAG, "Caught error", error)
    }
}
