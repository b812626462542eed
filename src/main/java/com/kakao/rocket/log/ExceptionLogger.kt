/*
 * Limits how many exception reports reach CrashReporter. Each throwable is keyed by the file and
 * line of its top stack frame, and at most one throwable per key and 25 in total are reported,
 * because the counters are never reset here. Throwables logged before CrashReporter is initialized
 * are buffered and sent on the first logException call after it is. Any error raised while logging
 * is caught and written to Logger.
 */
package com.kakao.rocket.log

import com.kakao.rocket.util.CrashReporter
import io.reactivex.processors.PublishProcessor
import java.util.concurrent.CopyOnWriteArrayList

object ExceptionLogger {
    private var processor: PublishProcessor<Throwable>? = null

    private const val MAX_LOG_COUNT = 25

    private const val MAX_LOG_COUNT_PER_THROWABLE = 1

    private var totalLogCount = 0

    private val throwablesCountMap = HashMap<String, Int>()

    private val throwablesBeforeCrashReporterInitialize = CopyOnWriteArrayList<Throwable>()

    private fun generateKey(elements: Array<StackTraceElement>): String {
        val firstElement = elements.first()
        return firstElement.fileName + ":" + firstElement.lineNumber
    }

    fun logException(throwable: Throwable) {
        runCatching {
            if (CrashReporter.isInitialized()) {
                synchronized(throwablesCountMap) {
                    throwablesBeforeCrashReporterInitialize.forEach { CrashReporter.report(it) }
                    throwablesBeforeCrashReporterInitialize.clear()
                }
            }
            val stackTrace = throwable.stackTrace ?: emptyArray()
            // Throwables with an empty stack trace are never counted or reported.
            if (totalLogCount < MAX_LOG_COUNT && stackTrace.isNotEmpty()) {
                val key = generateKey(stackTrace)
                var count = 0
                synchronized(throwablesCountMap) {
                    count = throwablesCountMap[key] ?: 0
                    // With a per-key limit of 1, a second throwable from the same frame finds
                    // count 1 and is dropped.
                    if (count < MAX_LOG_COUNT_PER_THROWABLE) {
                        totalLogCount++
                        count++
                        throwablesCountMap[key] = count
                        if (CrashReporter.isInitialized()) {
                            CrashReporter.report(throwable)
                        } else {
                            throwablesBeforeCrashReporterInitialize.add(throwable)
                        }

                        Logger.d("Log Exception : $key - $count")
                        Logger.d("Total Log Exception Count : $totalLogCount")
                    }
                }
            }
        }.onFailure {
            Logger.e(it)
        }
        processor = null
    }
}
