/*
 * Handles uncaught coroutine exceptions by only printing their stack trace; registering under
 * CoroutineExceptionHandler.Key lets it be placed in a coroutine context.
 */
package com.kakao.rocket.ui.activity

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

private class ChatRoomActivitySendFileExceptionHandler : CoroutineExceptionHandler, AbstractCoroutineContextElement(CoroutineExceptionHandler.Key) {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        exception.printStackTrace()
    }
}
