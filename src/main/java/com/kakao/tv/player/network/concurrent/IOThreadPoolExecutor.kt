package com.kakao.tv.player.network.concurrent

import java.util.concurrent.BlockingQueue
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException
import java.util.concurrent.ExecutorService
import java.util.concurrent.Future
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadFactory
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

class IOThreadPoolExecutor(
    corePoolSize: Int,
    maximumPoolSize: Int,
    keepAliveTime: Long,
    unit: TimeUnit,
    workQueue: BlockingQueue<Runnable>,
    threadFactory: ThreadFactory
) : ThreadPoolExecutor(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue, threadFactory) {
    /**
     * Tasks given to submit() are wrapped in a Future that stores their exception instead of
     * throwing it, so throwable is null here for them. get() reads that stored outcome.
     * Cancellation, execution failure and interruption are all caught and ignored.
     */
    override fun afterExecute(runnable: Runnable, throwable: Throwable?) {
        super.afterExecute(runnable, throwable)
        if (throwable == null && runnable is Future<*>) {
            try {
                val future = runnable as Future<*>
                // The isDone check keeps get() from blocking the worker thread.
                if (future.isDone) {
                    future.get()
                }
            } catch (ce: CancellationException) {
            } catch (ee: ExecutionException) {
            } catch (ie: InterruptedException) {
            }
        }
    }

    companion object {
        /**
         * Creates a thread pool that creates new threads as needed, but
         * will reuse previously constructed threads when they are available.
         * These pools will typically improve the performance
         * of programs that execute many short-lived asynchronous tasks.
         * Calls to `execute` will reuse previously constructed
         * threads if available. If no existing thread is available, a new
         * thread will be created and added to the pool. Threads that have not been
         * used for sixty seconds are terminated and removed from the cache.
         * Thus, a pool that remains idle for long enough will not
         * consume any resources. Note that pools with similar properties
         * but different details (for example, timeout parameters) may be
         * created using [ThreadPoolExecutor] constructors.
         *
         * @return A new thread pool
         */
        @JvmStatic
        fun newCachedThreadPool(name: String): ExecutorService {
            // With a core size of 0 and a SynchronousQueue, no task waits in a queue. Each one
            // goes to an idle thread or to a new thread, with no upper limit.
            return IOThreadPoolExecutor(
                0, Integer.MAX_VALUE,
                60L, TimeUnit.SECONDS,
                SynchronousQueue(),
                IOThreadFactory(name)
            )
        }

        /**
         * Fixed pool of 4 threads, with the same core and maximum sizes. Keep-alive 0 never
         * removes a thread. Extra tasks wait in the unbounded LinkedBlockingQueue.
         */
        @JvmStatic
        fun newMultiThreadPool(name: String): ExecutorService {

            return IOThreadPoolExecutor(
                4,
                4,
                0L,
                TimeUnit.MILLISECONDS,
                LinkedBlockingQueue(),
                IOThreadFactory(name)
            )
        }

        /**
         * Creates an Executor that uses a single worker thread operating
         * off an unbounded queue. (Note however that if this single
         * thread terminates due to a failure during execution prior to
         * shutdown, a new one will take its place if needed to execute
         * subsequent tasks.)  Tasks are guaranteed to execute
         * sequentially, and no more than one task will be active at any
         * given time.
         *
         * @return the newly created single-threaded Executor
         */
        @JvmStatic
        fun newSingleThreadExecutor(name: String): ExecutorService {
            return IOThreadPoolExecutor(
                1, 1,
                0L, TimeUnit.MILLISECONDS,
                LinkedBlockingQueue(),
                IOThreadFactory(name)
            )
        }
    }
}
