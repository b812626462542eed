/*
 * Builds thread pools whose tasks are timed and whose failures are filtered before being logged
 * and passed to an optional ExceptionListener. Each factory method picks pool sizes, keep-alive
 * and queue for one pattern of use, and returns an InnerThreadPoolExecutor or
 * InnerScheduledThreadPoolExecutor. Both forward their beforeExecute and afterExecute hooks to a
 * private ExecutionJobs. ExecutionJobs records a start time per worker thread and logs tasks
 * running over 50 ms. It reports only ThreadPoolException failures, whether thrown by a plain
 * Runnable or wrapped in an ExecutionException by a Future task.
 */
package com.kakao.rocket.ui.picker.thread

import android.annotation.SuppressLint
import com.kakao.rocket.log.Logger
import java.util.concurrent.BlockingQueue
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException
import java.util.concurrent.ExecutorService
import java.util.concurrent.Future
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadFactory
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

object ThrowableExecutors {
    @SuppressLint("NewApi")
    fun newCachedThreadPool(threadFactory: ThreadFactory, maximumPoolSize: Int): ExecutorService {
        // Passing maximumPoolSize as the core size with an unbounded queue means the pool never
        // grows past it, because ThreadPoolExecutor adds threads above core only when the queue
        // refuses a task. For example, 4 gives at most 4 threads with the rest queued, and
        // allowCoreThreadTimeOut lets all of them exit after 60 s idle.
        val executor = InnerThreadPoolExecutor(maximumPoolSize, Int.MAX_VALUE, 60, TimeUnit.SECONDS, LinkedBlockingQueue(), threadFactory, null)
        executor.allowCoreThreadTimeOut(true)
        return executor
    }

    fun newSingleThreadExecutor(threadFactory: ThreadFactory): ExecutorService {
        return InnerThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS, LinkedBlockingQueue(), threadFactory, null)
    }

    fun newSingleThreadExecutor(threadFactory: ThreadFactory, queue: BlockingQueue<Runnable>): ExecutorService {
        return InnerThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS, queue, threadFactory, null)
    }

    @JvmStatic
    fun newCachedThreadPool(threadFactory: ThreadFactory): ExecutorService {
        // SynchronousQueue holds no tasks, so each task goes to an idle thread or a new one with
        // no upper bound, and idle threads exit after 60 s.
        return InnerThreadPoolExecutor(0, Int.MAX_VALUE, 60L, TimeUnit.SECONDS, SynchronousQueue(), threadFactory, null)
    }

    /**
     * Among these factory methods only this one passes an ExceptionListener; the others report
     * failures to the log only.
     */
    fun newSingleThreadExecutor(threadFactory: ThreadFactory, exceptionListener: ExceptionListener?): ExecutorService {
        return InnerThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS, LinkedBlockingQueue(), threadFactory, exceptionListener)
    }

    @JvmStatic
    fun newCachedSingleThreadExecutor(threadFactory: ThreadFactory): ExecutorService {
        // With core size 0 and an unbounded queue, the executor starts one worker when none is
        // running and runs queued tasks one at a time in order. That worker exits after 10 s idle.
        return InnerThreadPoolExecutor(0, 1, 10L, TimeUnit.SECONDS, LinkedBlockingQueue(), threadFactory, null)
    }

    @JvmStatic
    fun newFixedThreadPool(nThreads: Int, threadFactory: ThreadFactory): ExecutorService {
        return InnerThreadPoolExecutor(nThreads, nThreads, 0L, TimeUnit.MILLISECONDS, LinkedBlockingQueue(), threadFactory, null)
    }

    @JvmStatic
    fun newScheduledThreadPool(corePoolSize: Int, threadFactory: ThreadFactory): ScheduledExecutorService {
        return InnerScheduledThreadPoolExecutor(corePoolSize, threadFactory, null)
    }

    fun newCoreCachedThreadPool(threadFactory: ThreadFactory, corePoolSize: Int): ExecutorService {
        // corePoolSize threads stay alive while idle; tasks beyond them start extra threads
        // through the SynchronousQueue, and those extras exit after 60 s idle.
        return InnerThreadPoolExecutor(corePoolSize, Int.MAX_VALUE, 60L, TimeUnit.SECONDS, SynchronousQueue(), threadFactory, null)
    }

    interface ExceptionListener {
        fun doJobAtException(cause: Throwable)
    }

    /**
     * Constructing any instance sets the process-wide flag isTaskTimeoutError to true, and nothing
     * in this file resets it.
     */
    class TaskTimeoutError(stackTraceElements: Array<StackTraceElement>) : Error() {
        init {
            stackTrace = stackTraceElements
            isTaskTimeoutError = true
        }

        companion object {
            @JvmField
            var isTaskTimeoutError: Boolean = false
        }
    }

    class ThreadPoolException(message: String?) : RuntimeException(message)

    class InnerThreadPoolExecutor(corePoolSize: Int,
                                  maximumPoolSize: Int,
                                  keepAliveTime: Long,
                                  unit: TimeUnit?,
                                  workQueue: BlockingQueue<Runnable>?,
                                  factory: ThreadFactory?,
                                  private val exceptionListener: ExceptionListener?) :
        ThreadPoolExecutor(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue, factory) {

        private val jobs = ExecutionJobs()

        override fun afterExecute(r: Runnable, t: Throwable?) {
            super.afterExecute(r, t)
            jobs.afterExecuteJob(r, t, exceptionListener)
        }

        override fun beforeExecute(t: Thread, r: Runnable) {
            super.beforeExecute(t, r)
            jobs.beforeExecuteJob(t, r)
            if (maximumPoolSize == 0) {
                val counts = activeCount
                if (counts > 1) {
                    Logger.d("%s-activeCounts %s", t.name, counts)
                }
            }
        }
    }

    private class InnerScheduledThreadPoolExecutor constructor(corePoolSize: Int,
                                                               threadFactory: ThreadFactory,
                                                               private val exceptionListener: ExceptionListener?) :
        ScheduledThreadPoolExecutor(corePoolSize, threadFactory) {
        private val jobs = ExecutionJobs()

        init {
            setKeepAliveTime(60L, TimeUnit.SECONDS)
        }

        override fun afterExecute(r: Runnable, t: Throwable?) {
            super.afterExecute(r, t)
            jobs.afterExecuteJob(r, t, exceptionListener)
        }

        override fun beforeExecute(t: Thread, r: Runnable) {
            super.beforeExecute(t, r)
            jobs.beforeExecuteJob(t, r)
            val counts = activeCount
            if (counts > 1) {
                Logger.d("%s-activeCounts %s", t.name, counts)
            }
        }

    }

    private class ExecutionJobs {
        /**
         * Thread-local because beforeExecute and afterExecute for one task run on the same worker,
         * so concurrent workers each keep their own start time.
         */
        private val startTime = ThreadLocal<Long>()

        fun beforeExecuteJob(t: Thread, r: Runnable) {
            startTime.set(System.currentTimeMillis())
        }

        fun afterExecuteJob(r: Runnable, t: Throwable?, exceptionListener: ExceptionListener?) {
            val finishTime = System.currentTimeMillis() - (startTime.get() ?: 0L)
            // Only tasks over 50 ms are logged, e.g. 80 ms is logged and exactly 50 ms is not.
            if (finishTime > 50) {
                Logger.d("duration : %s", finishTime)
            }

            var exception = t

            if (exception == null) {
                // A submitted task arrives as a Future that caught its own exception, so t is null
                // and the failure must be read through get. The isDone check keeps get from
                // blocking, e.g. for a periodic scheduled task that is not finished after a normal
                // run.
                if (r is Future<*>) {
                    try {
                        if ((r as Future<*>).isDone) {
                            r.get()
                        }
                    } catch (ce: ExecutionException) {
                        // Every ExecutionException is logged, but it stays reported only when its
                        // cause is a ThreadPoolException. An Error cause is rethrown from
                        // afterExecute on the worker thread, and any other cause is dropped.
                        exception = ce
                        Logger.e(ce)
                        val cause = ce.cause
                        // A ThreadPoolException cause is reported through the wrapping ExecutionException
                        if (cause !is ThreadPoolException) {
                            if (cause is Error) {
                                throw cause
                            }
                            exception = null
                        }
                    } catch (ie: InterruptedException) {
                        // Interruption and cancellation are not treated as task failures.
                        exception = null
                    } catch (ce: CancellationException) {
                        exception = null
                    }
                }
            } else if (exception !is ThreadPoolException) {
                // A throwable from a plain Runnable is reported only when it is a
                // ThreadPoolException; any other type is cleared here.
                exception = null
            }

            if (exception != null) {
                Logger.e(ExecutionJobs::class.java.simpleName, exception)
                exceptionListener?.doJobAtException(exception)
            }
        }
    }
}
