/*
 * Builds three lazily created app-wide coroutine scopes from ktvCoroutineContext, which differ
 * only in name and dispatcher. Each context pairs a SupervisorJob, so one failing child cancels
 * neither its siblings nor the scope, with an exception handler that passes uncaught exceptions to
 * an optional callback and then logs them through L.e.
 */
package com.kakao.tv.tool.coroutines

import com.kakao.tv.tool.util.L
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * limitedParallelism(1) runs this scope's IO work one task at a time, so its tasks never overlap.
 */
val kampScope: CoroutineScope by lazy {
    CoroutineScope(
        ktvCoroutineContext(
            CoroutineName("kampScope"),
            Dispatchers.IO.limitedParallelism(1)
        )
    )
}

val ktvCoroutineScope: CoroutineScope by lazy {
    CoroutineScope(
        ktvCoroutineContext(
            CoroutineName("ktvSession"),
            Dispatchers.Main,
        )
    )
}

/**
 * At most two tasks run at once on the IO pool.
 */
val ktvSessionScope: CoroutineScope by lazy {
    CoroutineScope(
        ktvCoroutineContext(
            CoroutineName("ktvSession"),
            Dispatchers.IO.limitedParallelism(2)
        )
    )
}

/**
 * None of the scopes above passes exceptionHandler, so their failures are only logged.
 */
private fun ktvCoroutineContext(
    name: CoroutineName,
    dispatcher: CoroutineDispatcher = Dispatchers.Default,
    exceptionHandler: ((CoroutineContext, Throwable) -> Unit)? = null
): CoroutineContext = SupervisorJob() + name + dispatcher +
    object : AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {

        // Reached only for exceptions that no coroutine caught; the log line is prefixed with the
        // coroutine name, or "null" if the context has none.
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            exceptionHandler?.invoke(context, exception)
            L.e(
                exception,
                "${context[CoroutineName]?.name}::handleException() ${exception.stackTraceToString()}"
            )
        }
    }
