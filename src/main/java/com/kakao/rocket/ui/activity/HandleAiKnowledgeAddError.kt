/*
 * Routes a failed AI knowledge add into the activity's common API error handling, skipping
 * cancellations.
 */
package com.kakao.rocket.ui.activity

import com.kakao.rocket.v4.Error
import java.util.concurrent.CancellationException

fun ChatRoomActivity.handleAiKnowledgeAddError(error: Error) {
    if (error.throwable is CancellationException) return
    commonApiErrorProcess(error.toApiException(error.message()))
}
