/*
 * Gives a coroutine scope on the main dispatcher by default; its supervisor job keeps one failed
 * child from cancelling the others, and uncaught exceptions are logged.
 */
package com.kakao.tv.net.common

import com.kakao.tv.tool.util.L
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlin.coroutines.CoroutineContext

class HttpCoroutineScope(private val dispatcher: CoroutineDispatcher = Dispatchers.Main) : CoroutineScope {
    private val job = SupervisorJob()

    override val coroutineContext: CoroutineContext
        get() = dispatcher + job + CoroutineExceptionHandler { _, exception ->
            L.e(exception)
        }
}
