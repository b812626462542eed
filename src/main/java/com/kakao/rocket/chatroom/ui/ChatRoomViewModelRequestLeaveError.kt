/*
 * Passes a leave-request error's message to Logger.e and emits nothing to the UI.
 */
package com.kakao.rocket.chatroom.ui

import com.kakao.rocket.log.Logger
import com.kakao.rocket.v4.Error

fun logRequestLeaveError(error: Error) {
    Logger.e(error.message)
}
