/*
 * Tags gateway messages with one fixed tag and forwards them to the shared Logger.
 */
package com.kakao.rocket.v4

import com.kakao.rocket.log.Logger

// Only errors are written to the log; the other levels are no-ops.
object BizGatewayLogger {
    private const val TAG = "BizGateway"

    fun d(message: String, throwable: Throwable? = null) {
    }

    /**
     * Picks the Logger overload by whether a throwable was given, so a null cause is never passed
     * on.
     */
    fun e(message: String, throwable: Throwable? = null) {
        if (throwable == null) {
            Logger.e(TAG, message)
        } else {
            Logger.e(TAG, message, throwable)
        }
    }

    fun i(message: String, throwable: Throwable? = null) {
    }

    fun v(message: String, throwable: Throwable? = null) {
    }

    fun w(message: String, throwable: Throwable? = null) {
    }
}
