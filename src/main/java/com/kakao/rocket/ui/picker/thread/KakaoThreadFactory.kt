/*
 * Builds non-daemon worker threads named from the prefix plus a running counter, e.g. prefix "io"
 * gives "io-1", "io-2". They use the thread group chosen when the factory was created, and
 * optionally get a set priority and a handler that logs uncaught exceptions as warnings.
 */
package com.kakao.rocket.ui.picker.thread

import com.kakao.rocket.log.Logger
import java.util.Locale
import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicInteger

class KakaoThreadFactory @JvmOverloads constructor(threadPoolPrefix: String, private val priority : Int = 0, private val catchUncaughtException : Boolean = true) : ThreadFactory {

    constructor(threadPoolPrefix: String, catchUncaughtException: Boolean) : this(threadPoolPrefix, 0, catchUncaughtException)

    private val threadNumber = AtomicInteger(1)
    private val group: ThreadGroup = System.getSecurityManager().let { securityManager ->
        if (securityManager != null) securityManager.threadGroup else Thread.currentThread().threadGroup
    }
    private val namePrefix: String = "$threadPoolPrefix-"

    override fun newThread(r: Runnable) : Thread {
        val thread = Thread(this.group, r, this.namePrefix + this.threadNumber.getAndIncrement(), 0)

        if (thread.isDaemon) {
            thread.isDaemon = false
        }

        // Zero keeps the priority inherited from the creating thread; any other value must lie in
        // Thread.MIN_PRIORITY..MAX_PRIORITY or the setter throws IllegalArgumentException.
        if (priority != 0) {
            thread.priority = priority
        }

        if (catchUncaughtException) {
            thread.uncaughtExceptionHandler = Thread.UncaughtExceptionHandler { t, e ->
                val message = String.format(Locale.US, "Thread:%s, Desc:%s", t.name, e.message)
                Logger.w(message, e)
            }
        }

        return thread
    }
}
