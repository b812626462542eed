/*
 * Writes a leave-room error's message to the logger without notifying the UI.
 */
package com.kakao.rocket.chatroom.ui

import com.kakao.rocket.log.Logger
import com.kakao.rocket.v4.Error

internal fun logLeaveError(error: Error) {
    Logger.e(error.message)
}
